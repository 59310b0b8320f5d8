/*
 * Lifecycle listener that lets an InterstitialHolder follow one host activity, reading and writing
 * the holder's activity and released fields directly. Creation records the activity. A finishing
 * pause of that activity posts a delayed InterstitialShowTask when released is false, unregisters
 * this listener and forgets the activity. Destruction also forgets it.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.manager.InterstitialShowTask;
import app.mirror.ui.BaseMirrorActivity;
import app.network.MainThreadUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final InterstitialHolder holder;

    public ActivityTracker(InterstitialHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(activity, "activity");
        InterstitialHolder interstitialHolder = this.holder;
        // Only the first qualifying activity is kept. Later creations never replace it while the
        // field is non-null; it is cleared once the tracked activity pauses while finishing or is
        // destroyed.
        if (interstitialHolder.activity == null && !(activity instanceof BaseMirrorActivity)) {
            interstitialHolder.activity = activity;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        if (activity.equals(this.holder.activity)) {
            this.holder.activity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        InterstitialHolder interstitialHolder = this.holder;
        // A pause while the activity is not finishing keeps the reference, so only leaving the
        // activity for good triggers the steps below.
        if (activity.equals(interstitialHolder.activity) && activity.isFinishing()) {
            // released is set before posting, so a repeated finishing pause can't queue the task
            // twice; the task runs on the main handler after 10 ms.
            if (!interstitialHolder.released) {
                interstitialHolder.released = true;
                InterstitialShowTask runnable = new InterstitialShowTask(interstitialHolder, 1);
                MainThreadUtils.mainHandler.postDelayed(runnable, 10L);
            }
            // After this the tracker gets no lifecycle events until it is registered again.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            interstitialHolder.activity = null;
        }
    }

    /**
     * The remaining callbacks only check their arguments and change no state.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNull(activity, "activity");
        Intrinsics.checkNotNull(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
    }

}
