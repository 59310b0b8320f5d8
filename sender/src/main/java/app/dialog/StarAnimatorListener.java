/*
 * Ends each 200 ms star pop started by StarAnimationRunnable, scaling the star back from 1.2 to
 * 1.0 and, for the last steps, posting the next runnable on the dialog's main handler. Actions 0
 * to 3 finish stars 1 to 4; action 4 finishes star 5 and schedules the all-star pulse; the
 * default, used for the pulse's star 5, schedules the shrink of all stars.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.widget.ImageView;

import com.dalvevan.mirror.sender.R;

import kotlin.jvm.internal.Intrinsics;
import log.ViewAnimKt;

public final class StarAnimatorListener extends AnimatorListenerAdapter {
    // Selects which star finishes its animation with this listener.
    public final int action;
    public final RateUsDialog dialog;

    public StarAnimatorListener(RateUsDialog rateUsDialog, int i) {
        this.action = i;
        this.dialog = rateUsDialog;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        RateUsDialog rateUsDialog = this.dialog;
        switch (this.action) {
            case 0:
                // Throws if the animator passed in is null.
                Intrinsics.checkNotNullParameter(animator, "animation");
                ImageView imageView = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_1);
                // A missing star view skips the scale-down silently.
                if (imageView != null) {
                    ViewAnimKt.scaleView(imageView, 1.2f, 1.0f);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ImageView imageView2 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_2);
                if (imageView2 != null) {
                    ViewAnimKt.scaleView(imageView2, 1.2f, 1.0f);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ImageView imageView3 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_3);
                if (imageView3 != null) {
                    ViewAnimKt.scaleView(imageView3, 1.2f, 1.0f);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ImageView imageView4 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_4);
                if (imageView4 != null) {
                    ViewAnimKt.scaleView(imageView4, 1.2f, 1.0f);
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ImageView imageView5 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_5);
                if (imageView5 != null) {
                    // Star 5 is scaled back before the next step is queued, so the pulse starts
                    // from 1.0.
                    ViewAnimKt.scaleView(imageView5, 1.2f, 1.0f);
                }
                // The handler delays the all-star pulse by 200 ms after star 5 settles.
                Handler handler = rateUsDialog.mainHandler;
                if (handler != null) {
                    handler.postDelayed(new StarAnimationRunnable(rateUsDialog, 0), 200L);
                    return;
                } else {
                    // A null handler throws, naming mainThreadHandler, instead of posting, so
                    // mainHandler must be set before any star animation ends.
                    Intrinsics.throwUninitializedPropertyAccessException("mainThreadHandler");
                    throw null;
                }
            default:
                // No star is scaled here: the pulse's star 5 stays at 1.2 until runnable action 1,
                // 200 ms later, brings all five back.
                Intrinsics.checkNotNullParameter(animator, "animation");
                Handler handler2 = rateUsDialog.mainHandler;
                if (handler2 != null) {
                    handler2.postDelayed(new StarAnimationRunnable(rateUsDialog, 1), 200L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainThreadHandler");
                    throw null;
                }
        }
    }
}
