/*
 * Names which button was clicked when a dialog callback runs.
 */
package app.dialog;

public enum DialogButton {
    NEGATIVE,
    POSITIVE
}
