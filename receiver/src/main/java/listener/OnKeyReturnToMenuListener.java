package listener;

/**
 * A settings page hands D-pad focus back to the menu; true when the key was used.
 */
public interface OnKeyReturnToMenuListener {
    boolean onKeyReturnToMenu();
}
