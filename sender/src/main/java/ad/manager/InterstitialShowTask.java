/*
 * Shows an interstitial or forwards its dismissal. DelegatingTaskInvoker kind 0 posts this task
 * with kind 0 through MainThreadUtils. The show path needs a live current activity and an enabled
 * holder that has an interstitial; otherwise it logs and completes the queued InterstitialAd
 * action. Before showing, it registers the holder's lifecycle callbacks on the Application and
 * saves the ad's existing full-screen callback in the holder.
 */
package ad.manager;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

import ads.BannerCallback;
import ads.InterstitialHolder;
import action.ActionManager;
import app.ui.ActivityTracker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable with two behaviours chosen by kind. 0 shows the holder's interstitial, and any
 * other value forwards a dismissal to the holder's listener.
 */
public final class InterstitialShowTask implements Runnable {
    public final int kind;
    public final InterstitialHolder controller;

    public InterstitialShowTask(InterstitialHolder interstitialHolder, int i) {
        this.kind = i;
        this.controller = interstitialHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        InterstitialHolder interstitialHolder = this.controller;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(interstitialHolder, "$controller");
                Activity currentActivity = ActivityTracker.getCurrentActivity();
                // A finishing or destroyed activity is treated the same as no activity.
                if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                    currentActivity = null;
                }
                if (currentActivity == null || !InterstitialAdManager.isAdEnabled(interstitialHolder) || interstitialHolder.interstitialAd == null) {
                    InterstitialAdManager.logInfo(InterstitialAdManager.getAdTypeName(interstitialHolder).concat(" cannot show when pop queue come."));
                    // Only this failure path calls tryComplete; the show path below does not.
                    ActionManager.tryComplete("InterstitialAd", null);
                    return;
                }
                InterstitialAdManager.logInfo("Show ".concat(InterstitialAdManager.getAdTypeName(interstitialHolder)));
                Application application = currentActivity.getApplication();
                // activityRef holds a weak reference to the Application, not to the activity.
                interstitialHolder.activityRef = new WeakReference(application);
                if (application != null) {
                    application.registerActivityLifecycleCallbacks(interstitialHolder.lifecycleCallbacks);
                }
                // Captures whatever callback the ad already has before show, or null when there is
                // no ad.
                interstitialHolder.contentCallback = interstitialHolder.interstitialAd != null ? interstitialHolder.interstitialAd.getFullScreenContentCallback() : null;
                InterstitialAd interstitialAd = interstitialHolder.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(currentActivity);
                    return;
                }
                return;
            default:
                // The default branch ignores the ad and only forwards onAdDismissed to the
                // holder's listener; with no listener it does nothing.
                Intrinsics.checkNotNullParameter(interstitialHolder, "this$0");
                BannerCallback bannerCallback = interstitialHolder.listener;
                if (bannerCallback != null) {
                    bannerCallback.onAdDismissed();
                    return;
                }
                return;
        }
    }
}
