package log;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/** View animation helpers shared by the screens: fades, scale pulses, rotation, translation. */
public final class ViewAnimKt {
    /** The property animator last started on a view, so clearAnimation can stop it. */
    private static final WeakHashMap<View, Animator> running = new WeakHashMap<>();

    /** Fades in (visible, alpha 0 to 1) or out (alpha to 0, then GONE). */
    public static void fade(View view, boolean show, long duration) {
        view.animate().cancel();
        if (show) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }).start();
        }
    }

    public static void scaleView(View view, float from, float to) {
        scaleViewAnimated(view, from, to, 200L, null);
    }

    public static void scaleViewAnimated(View view, float from, float to, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to), PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Turns the view round once per period until stopRotation. */
    public static void startRotation(View view, long period) {
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(period);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }

    public static void stopRotation(View view) {
        view.clearAnimation();
    }

    public static void animateTranslation(View view, float fromX, float fromY, float toX, float toY, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, toX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY));
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        Animator previous = running.put(view, animator);
        if (previous != null) {
            previous.removeAllListeners();
            previous.cancel();
        }
        animator.start();
    }

    public static void clearAnimation(View view) {
        Animator animator = running.remove(view);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        view.clearAnimation();
    }

    /** A click gives a short press pulse and calls onClick with the view. */
    public static void setAnimatedClickListener(View view, Function1 onClick) {
        view.setOnClickListener(v -> {
            scaleViewAnimated(v, 0.95f, 1f, 150L, null);
            onClick.invoke(v);
        });
    }
}
