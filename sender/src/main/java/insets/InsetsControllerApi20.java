package insets;

import android.view.View;
import android.view.Window;

/** Before API 26 only the status bar icons can be dark (from API 23, by the system UI flag). */
public class InsetsControllerApi20 extends InsetsController {
    public final Window window;
    public final View decorView;

    public InsetsControllerApi20(Window window, View decorView) {
        this.window = window;
        this.decorView = decorView;
    }

    protected final void setFlag(int flag, boolean on) {
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    @Override
    public void setStatusBarLight(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setNavigationBarLight(boolean light) {
    }
}
