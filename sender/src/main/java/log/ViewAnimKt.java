package log;

import android.animation.Animator;
import android.view.View;

// View animation helpers (a Kotlin file facade of the app).
public final class ViewAnimKt {

    public static void animateTranslation(View view, float fromX, float fromY, float toX, float toY, long duration,
            Animator.AnimatorListener listener) {
        view.setTranslationX(fromX);
        view.setTranslationY(fromY);
        view.animate().translationX(toX).translationY(toY).setDuration(duration).setListener(listener).start();
    }

    // Stops without the end callback, so a looping listener does not start it again.
    public static void clearAnimation(View view) {
        view.animate().setListener(null).cancel();
        view.clearAnimation();
    }
}
