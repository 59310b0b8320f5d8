/*
 * Lists the three outcomes an operation can report.
 */
package app.mirror3;

public enum OperationResult {
    SUCCESS,
    NEED_INSTALL_RECEIVER,
    FAILED;

    private OperationResult() {
    }
}
