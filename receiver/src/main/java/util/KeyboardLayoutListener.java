package util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Keeps the content view above the soft keyboard in a full-screen window, where the window
 * itself is not resized: the view's height follows the visible part of the window.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LayoutHolder holder;

    public KeyboardLayoutListener(LayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (!holder.enabled || holder.targetView == null || holder.layoutParams == null) return;
        Rect visible = new Rect();
        holder.targetView.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == holder.previousHeight) return;
        int fullHeight = holder.targetView.getRootView().getHeight();
        // A keyboard covers more than a quarter of the screen; anything less is a bar change.
        if (fullHeight - usableHeight > fullHeight / 4) {
            holder.layoutParams.height = usableHeight;
        } else {
            holder.layoutParams.height = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
        }
        holder.targetView.requestLayout();
        holder.previousHeight = usableHeight;
    }

}
