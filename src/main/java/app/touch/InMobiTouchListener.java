/*
 * Touch listener that routes each event by kind. Kinds 0 to 3 cast owner to InMobiAdActivity and
 * return the result of its static method a, b, c or d respectively. Any other kind defers to
 * TouchHelper.handleTouch. The boolean returned tells the view whether the event was consumed.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

import ads.ui.TouchHelper;
import ads.ui.TouchListener;

public final class InMobiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public InMobiTouchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return InMobiAdActivity.a((InMobiAdActivity) owner, view, event);
            case 1:
                return InMobiAdActivity.b((InMobiAdActivity) owner, view, event);
            case 2:
                return InMobiAdActivity.c((InMobiAdActivity) owner, view, event);
            case 3:
                return InMobiAdActivity.d((InMobiAdActivity) owner, view, event);
        }
        // Every kind outside 0 to 3, negatives included, reaches here, so owner must then be a
        // TouchListener or the cast throws ClassCastException.
        return TouchHelper.handleTouch((TouchListener) owner, view, event);
    }
}
