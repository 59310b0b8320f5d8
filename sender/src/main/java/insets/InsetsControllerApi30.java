package insets;

import android.view.Window;
import android.view.WindowInsetsController;

/** API 30+: through the window's WindowInsetsController. window is set by the caller. */
public class InsetsControllerApi30 extends InsetsController {
    public final WindowInsetsController controller;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller) {
        this.controller = controller;
    }

    @Override
    public void setStatusBarLight(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    @Override
    public void setNavigationBarLight(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
