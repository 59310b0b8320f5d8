/*
 * Session states. MirrorManager starts at DISCONNECTED, and stop() checks for that state.
 */
package app.mirror2;

public enum MirrorState {
    DISCONNECTED,
    CONNECTING,
    MIRRORING,
    RECEIVER_READY,
    CAPTURE_READY
}
