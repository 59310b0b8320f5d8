/*
 * Enumerates four mirroring error kinds as plain constants carrying no extra data.
 */
package mirror;

public enum MirrorError {
    RECEIVER_START_FAILED, RECEIVER_OCCUPIED, CLOSED, SEND_FAILED;
}
