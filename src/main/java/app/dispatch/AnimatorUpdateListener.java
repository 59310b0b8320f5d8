/*
 * Routes each ValueAnimator frame to one of three handlers chosen by selector; owner is cast to
 * the type that case needs, so a mismatched owner throws ClassCastException.
 */
package app.dispatch;

import widget.ViewHost;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.g8;
import com.inmobi.media.r0;

import webkit.compat.CompatAdapter;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final Object owner;
    public final View view;

    public AnimatorUpdateListener(View view, int selector, Object owner) {
        this.selector = selector;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (selector) {
        case 0:
            r0.b((g8.a) owner, view, animator);
            return;
        case 1:
            r0.a((g8.a) owner, view, animator);
            return;
        // Invalidates the parent of the hosted view reached through owner; a parent that is not a
        // View fails the cast.
        default:
            ((View) ((ViewHost) ((CompatAdapter) owner).target).hostedView.getParent()).invalidate();
            return;
        }
    }
}
