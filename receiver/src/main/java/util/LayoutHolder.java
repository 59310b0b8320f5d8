package util;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The content view a KeyboardLayoutListener resizes while the soft keyboard is open.
 */
public class LayoutHolder {
    public boolean enabled;
    public View targetView;
    public FrameLayout.LayoutParams layoutParams;
    public int previousHeight;
}
