/*
 * Four mirroring states; declaration order sets each ordinal, with DISCONNECTED as zero.
 */
package mirror;

public enum MirrorState {
    DISCONNECTED, PREPARING, CONNECTING, MIRRORING;
}
