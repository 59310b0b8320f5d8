package util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window modes of the receiver's screens: full screen with the system bars hidden.
 */
public class WindowUtil {

    public static void setupWindow(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        applyImmersive(window);
    }

    public static void applyImmersive(Window window) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller == null) return;
        controller.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * Back to a full-screen layout after a dialog changed it.
     */
    public static void resetLayout(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        applyImmersive(window);
    }

    /**
     * After the soft keyboard closes: drop any pan and hide the bars again.
     */
    public static void adjustWindow(Window window) {
        View content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.requestLayout();
        }
        applyImmersive(window);
    }
}
