/*
 * Routes full screen show events either to the shared AppOpenState, where they update the ad and
 * showing fields and invoke AppOpenAdManager tasks, or to an InterstitialHolder, where they clear
 * the used ad, track release and notify the holder's BannerCallback. For interstitials a
 * successful show sets released to false, and a dismissal or show failure sets it to true and
 * unregisters the holder's activity lifecycle callbacks from the Application kept in activityRef.
 */
package ads;

import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.lang.ref.Reference;

import ad.manager.AppOpenAdManager;
import kotlin.jvm.internal.Intrinsics;
/** Full screen callback for either the app open ad (kind 0) or an interstitial ad (kind 1). */
public final class FullScreenCallback extends FullScreenContentCallback {

    /**
     * Set to 0 when target is an AppOpenState and 1 when it is an InterstitialHolder.
     */
    public final int kind;
    public final Object target;

    public FullScreenCallback(AppOpenState state) {
        this.kind = 0;
        this.target = state;
    }

    public FullScreenCallback(InterstitialHolder holder) {
        this.kind = 1;
        this.target = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                AppOpenState state = (AppOpenState) target;
                // The dismissed ad is dropped and showing reset before bannerTask is invoked with
                // TRUE.
                state.ad = null;
                state.showing = false;
                AppOpenAdManager.bannerTask.invoke(Boolean.TRUE);
                return;

            default:
                InterstitialHolder holder = (InterstitialHolder) target;
                // Dismissals are handled only when the holder still names this callback as its
                // contentCallback; otherwise the event is ignored.
                if (Intrinsics.areEqual(holder.contentCallback, this)) {
                    // If released is already true the listener is not told again, though the
                    // lifecycle callbacks are still unregistered below.
                    if (!holder.released) {
                        holder.released = true;
                        holder.activity = null;
                        BannerCallback callback = holder.listener;
                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                    }
                    // The Application is read through a Reference and may be gone, in which case
                    // unregistering is skipped.
                    Reference registeredRef = holder.activityRef;
                    if (registeredRef != null) {
                        Application application = (Application) registeredRef.get();
                        if (application != null) {
                            application.unregisterActivityLifecycleCallbacks(holder.lifecycleCallbacks);
                        }
                    }
                    Intrinsics.checkNotNull(holder.tag + " onAdDismissedFullScreenContent", "msg");
                }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNull(adError, "adError");
                String msg = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(msg, "adError.message");
                // Matched case-insensitively; when the message says the ad was already shown the
                // ad is cleared, otherwise it is kept, and in both cases the error goes to
                // bannerTask.
                boolean haveShown = kotlin.text.StringsKt.contains(msg, "ad has already been shown", true);
                AppOpenState state = (AppOpenState) target;
                if (haveShown) {
                    state.ad = null;
                }
                AppOpenAdManager.bannerTask.invoke(adError);
                return;

            default:
                Intrinsics.checkNotNull(adError, "adError");
                InterstitialHolder holder = (InterstitialHolder) target;
                // The ad is dropped after a failed show, so the holder has none until another load
                // succeeds.
                holder.interstitialAd = null;
                holder.released = true;
                BannerCallback callback = holder.listener;
                if (callback != null) {
                    callback.onShowResult(false);
                }
                Reference registeredRef = holder.activityRef;
                if (registeredRef != null) {
                    Application application = (Application) registeredRef.get();
                    if (application != null) {
                        application.unregisterActivityLifecycleCallbacks(holder.lifecycleCallbacks);
                    }
                }
                Intrinsics.checkNotNull(holder.tag + " show failed", "msg");
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                AppOpenState state = (AppOpenState) target;
                state.showing = true;
                AppOpenAdManager.rewardTask.invoke();
                return;

            default:
                InterstitialHolder holder = (InterstitialHolder) target;
                // The shown ad is cleared from the holder as soon as it appears, and released
                // stays false until a dismissal sets it back to true.
                holder.interstitialAd = null;
                holder.released = false;
                BannerCallback callback = holder.listener;
                if (callback != null) {
                    callback.onShowResult(true);
                }
                Intrinsics.checkNotNull(holder.tag + " show success", "msg");
        }
    }

    @Override
    public void onAdClicked() {
        switch (kind) {
            case 0:
                AppOpenState state = (AppOpenState) target;
                // Clicks on the app open ad only invoke appOpenTask; the state is read but not
                // changed.
                AppOpenAdManager.appOpenTask.invoke();
                return;

            default:
                super.onAdClicked();
                InterstitialHolder holder = (InterstitialHolder) target;
                BannerCallback callback = holder.listener;
                if (callback != null) {
                    callback.onAdClicked();
                }
                Intrinsics.checkNotNull(holder.tag + " onAdClicked", "msg");
        }
    }
}
