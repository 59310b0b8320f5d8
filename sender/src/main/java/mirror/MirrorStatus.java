package mirror;

/**
 * Only two outcomes exist: success, or a receiver must be installed first.
 */
public enum MirrorStatus {
    SUCCESS,
    NEED_INSTALL_RECEIVER
}
