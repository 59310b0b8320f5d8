/*
 * Lists the four states a mirroring session can be in.
 */
package app.mirror3;

public enum SessionState {
    CONNECTING,
    OPENING,
    DISCONNECTED,
    MIRRORING;

    private SessionState() {
    }
}
