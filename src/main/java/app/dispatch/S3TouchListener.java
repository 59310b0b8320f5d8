/*
 * Routes each touch on a view to one of four static s3 calls, chosen by selector, and returns that
 * call's result.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.s3;

public final class S3TouchListener implements View.OnTouchListener {
    public final int selector;
    public final s3 target;

    public S3TouchListener(s3 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true from onTouch consumes the event, so each case returns the s3 result
        // unchanged.
        switch (selector) {
            case 0 -> { return s3.c(target, view, event); }
            case 1 -> { return s3.a(target, view, event); }
            case 2 -> { return s3.b(target, view, event); }
            default -> { return s3.d(target, view, event); }
        }
    }
}
