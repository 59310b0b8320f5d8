/*
 * Three outcomes: success, cancellation by the user, or failure.
 */
package app.result;

public enum ResultCode {
    SUCCESS,
    USER_CANCELLED,
    FAILED
}
