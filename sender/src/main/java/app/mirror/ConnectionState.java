/*
 * Lists five states of a mirroring connection, from DISCONNECTED to MIRRORING.
 */
package app.mirror;

public enum ConnectionState {
   DISCONNECTED,
   CONNECTING,
   CONNECTED,
   PREPARING,
   MIRRORING;

   private ConnectionState() {
   }
}
