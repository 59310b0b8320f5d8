/*
 * Lists the reasons a device connection can fail or end.
 */
package app.mirror.device;

public enum ConnectError {
    CONNECT_FAILED,
    PIN_VERITY_FAILED,
    CLOSED,
    CUSTOM_ERROR,
    BLOCKED,
    TOO_MANY_PAIRED_DEVICES,
    UNAUTHORIZED,
    TIME_OUT;

}
