/*
 * Animator listener whose behavior is chosen by kind. With kind 0, each animation end starts the
 * wrapped LoadingAnimationWrapper's animation again. With kind 1, both start and end are forwarded
 * to the wrapped adapter. Any other kind forwards only the end, and only when the target is
 * non-null.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch in each callback; target's expected type depends on it.
     */
    public final int kind;
    public final Object target;

    public ForwardingAnimatorListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        // For kind 0, target must be a LoadingAnimationWrapper or the cast fails.
        Object obj = this.target;
        Intrinsics.checkNotNullParameter(animator, "animation");
        switch (i) {
            case 0:
                ((LoadingAnimationWrapper) obj).startAnimation();
                return;
            default:
                // For every kind other than 0, a null target makes the end event a no-op.
                AnimatorListenerAdapter animatorListenerAdapter = (AnimatorListenerAdapter) obj;
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationEnd(animator);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                AnimatorListenerAdapter animatorListenerAdapter = (AnimatorListenerAdapter) this.target;
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationStart(animator);
                    return;
                }
                return;
            default:
                // For kinds other than 1, the start event gets the adapter's default behavior and
                // is not forwarded.
                super.onAnimationStart(animator);
                return;
        }
    }
}
