package listener;

public interface PermissionDialogListener {
    /** "Go to settings" was chosen. */
    default void onConfirm() {
    }

    /** The dialog was closed without granting. */
    default void onCancel() {
    }
}
