/*
 * Handles the app moving between foreground and background for the app-open ad. On foreground,
 * once MainActivity is set up, it shows the loaded app-open ad if it is enabled, not already
 * showing and the current screen is a BaseMirrorActivity. After any earlier background it also
 * counts and logs the return. On background it flags that the app left, cancels AppOpenAdManager's
 * timers and, when the remote switch allows, starts a fresh app-open load unless a load is pending
 * or an interstitial is the current action.
 */
package ad.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.dalvevan.mirror.sender.ui.MainActivity;

import action.Action;
import action.ActionManager;
import action.ActionQueue;

import events.EventParam;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.fetch.FetchClient;
import app.mirror.ui.BaseMirrorActivity;
import app.ui.ActivityTracker;
import app.ui.AppLifecycleListener;

import ads.AppOpenState;

import kotlin.jvm.internal.Intrinsics;
import config.RemoteConfigHolder;

public final class AppLifecycleObserver implements AppLifecycleListener {
    @Override
    public final void onForeground() {
        if (MainActivity.hasInitialized) {
            boolean show = false;
            if (AppOpenAdManager.isAppOpenEnabled()) {
                AppOpenState holder = AdManager.appOpenAdHolder;
                holder.getClass();
                Activity currentActivity = ActivityTracker.getCurrentActivity();
                // All four checks must pass; a loaded ad with no current activity, or with an
                // activity of another type, is not shown.
                if (holder.ad != null && !holder.showing && currentActivity != null && currentActivity instanceof BaseMirrorActivity) {
                    show = true;
                }
            }
            if (show) {
                AppOpenAdManager.showInterstitialOrAppOpen(false);
            } else {
                // This branch only rebuilds the same checks into a diagnostic message; it changes
                // no state.
                boolean debugEnabled = MirrorHelper.debugEnabled;
                boolean appOpenEnabled = AppOpenAdManager.isAppOpenEnabled();
                AppOpenState state = AdManager.appOpenAdHolder;
                Activity activity = ActivityTracker.getCurrentActivity();
                boolean canShow = state.ad != null && !state.showing && activity != null && activity instanceof BaseMirrorActivity;
                Intrinsics.checkNotNullParameter("Move To Foreground, but cannot show, " + appOpenEnabled + ", " + canShow, "info");
            }

        }
        // requestInFlight is set by onBackground and never cleared in this class, so every return
        // after the first background is counted.
        if (AppOpenAdManager.requestInFlight) {
            AppOpenAdManager.adState++;
            String s = ">5";
            // adState values 1 to 5 map to their digit, and the first return also logs its own
            // event; any higher value, e.g. 6, keeps ">5".
            switch (AppOpenAdManager.adState) {
                case 1:
                    DeviceUtils.logEvent("first_backstage_switch_foreground", (Bundle) null);
                    s = "1";
                    break;
                case 2:
                    s = "2";
                    break;
                case 3:
                    s = "3";
                    break;
                case 4:
                    s = "4";
                    break;
                case 5:
                    s = "5";
                    break;

            }
            DeviceUtils.logEvent("backstage_switch_foreground", MiscUtils.bundleOf(new EventParam("device_info", s)));
        }
    }

    @Override
    public final void onBackground() {
        CountDownTimer ct;
        String item;
        AppOpenAdManager.requestInFlight = true;
        // Timers are cancelled before deciding on a reload, even when the remote switch is off.
        AppOpenAdManager.cancelTimers();
        FetchClient remoteConfig;

        // A missing remote config counts as the switch being off, so no reload.
        if ((remoteConfig = RemoteConfigHolder.configManager) != null ? remoteConfig.getBoolean("miracast_ad_open_repeatedly_switch") : false) {

            // A lastRequestTime other than 0 or the initial -1 means a load is still pending.
            // AppOpenCallback resets it to 0 when the result arrives.
            if (AppOpenAdManager.lastRequestTime != 0L && AppOpenAdManager.lastRequestTime != -1L) {
                boolean debugEnabled = MirrorHelper.debugEnabled;
                return;
            }

            ActionQueue queue = ActionManager.queue;
            if (queue != null) {
                Action currActive = queue.current;
                item = currActive != null ? currActive.tag : null;
                // A queue with no current action, or a current action without a tag, is treated as
                // an empty tag.
                if (item == null) {

                    item = "";
                }
            } else {
                item = "";
            }


            // No reload while an interstitial is the current action.
            if ("InterstitialAd".equals(item)) {
                boolean debugEnabled = MirrorHelper.debugEnabled;
                return;
            }

            // Resetting cycleCount gives this load a full set of failure retries in
            // AppOpenCallback, and the pending retry timer is cancelled and cleared so it cannot
            // start a second load.
            AppOpenAdManager.cycleCount = 0;
            ct = AppOpenAdManager.callback;
            if (ct != null) {
                ct.cancel();
            }
            AppOpenAdManager.callback = null;
            AppOpenAdManager.loadAppOpenAd();
        } else {


            boolean debugEnabled = MirrorHelper.debugEnabled;

        }

    }
}
