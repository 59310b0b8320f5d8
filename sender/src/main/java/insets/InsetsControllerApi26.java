package insets;

import android.view.View;
import android.view.Window;

public class InsetsControllerApi26 extends InsetsControllerApi20 {
    public InsetsControllerApi26(Window window, View decorView) {
        super(window, decorView);
    }

    @Override
    public void setNavigationBarLight(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
