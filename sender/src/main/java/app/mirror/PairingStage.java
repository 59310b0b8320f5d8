/*
 * Lists two stages as enum constants: PAIRING and CAPTURE_PREPARING.
 */
package app.mirror;

public enum PairingStage {
   PAIRING,
   CAPTURE_PREPARING;

   private PairingStage() {
   }
}
