/*
 * Handles the end of a ConnectActivity animation. It cancels the activity's rotate animator,
 * re-enables the iv_right icon and resets its rotation, then posts ActivityRunnable type 9 to the
 * main handler 100 ms later. The cancel, repeat and start callbacks do nothing.
 */
package app.mirror.ui;

import android.animation.Animator;
import android.widget.ImageView;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.ConnectActivity;

import app.callback.ActivityRunnable;
import app.network.MainThreadUtils;

public final class LoadingAnimatorListener implements Animator.AnimatorListener {
    public final ConnectActivity activity;

    public LoadingAnimatorListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ConnectActivity activity = this.activity;
        Animator animator2 = activity.rotateAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        // All work is skipped once the activity is destroyed or its cached iv_left view is null.
        if (!activity.isDestroyed() && (ImageView) activity.findCachedView(R.id.iv_left) != null) {
            ((ImageView) activity.findCachedView(R.id.iv_right)).setEnabled(true);
            ((ImageView) activity.findCachedView(R.id.iv_right)).setRotation(0.0f);
            ActivityRunnable runnable = new ActivityRunnable(activity, 9);
            MainThreadUtils.mainHandler.postDelayed(runnable, 100L);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
