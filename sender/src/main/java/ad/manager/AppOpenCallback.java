/*
 * Handles app-open ad results, chosen by action: 0 handles the result of a show attempt, and any
 * other value handles a load result. Both branches log analytics events, then hand the result on
 * to a callback kept in AppOpenAdManager. The load branch also stamps lastShowTime for
 * AppOpenTracker, schedules RetryTimer retries on failure and clears lastRequestTime, which
 * AppLifecycleObserver checks before starting another load.
 */
package ad.manager;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;

import events.EventParam;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.mirror.ui.AdLoadedCallback;
import app.mirror.ui.ReloadAfterUpdateCallback;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenCallback implements Function1 {
    public final int action;

    public AppOpenCallback(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit u = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                String reqPos;
                Intrinsics.checkNotNullParameter(obj, "result");

                boolean debugEnabled = MirrorHelper.debugEnabled;

                StringBuilder info = new StringBuilder("dismiss callback result-> ").append(obj);
                Intrinsics.checkNotNullParameter(info.toString(), "info");

                // A true result means the ad was shown. The position is "guarantee" for showCount
                // 1 without forceShow, "default" with it, and "return" for any other count, e.g.
                // 2.
                if (obj instanceof Boolean && (boolean) obj) {

                    if (AppOpenAdManager.showCount == 1) {
                        reqPos = AppOpenAdManager.forceShow ? "default" : "guarantee";
                    } else {
                        reqPos = "return";
                    }
                    DeviceUtils.logEvent("app_open_user_impression", MiscUtils.bundleOf(new EventParam[]{new EventParam("position", reqPos)}));
                } else if (obj instanceof AdError) {
                    AdError error = (AdError) obj;
                    String error_msg = error.getMessage();
                    Intrinsics.checkNotNullExpressionValue(error_msg, "result.message");
                    if (StringsKt.contains(error_msg, "ad has already been shown", true)) {
                        DeviceUtils.logEvent("app_open_user_impression_error", MiscUtils.bundleOf(new EventParam[]{new EventParam("user_status", "has_been_shown")}));
                    } else {
                        String error_msg2 = error.getMessage();
                        Intrinsics.checkNotNullExpressionValue(error_msg2, "result.message");
                        if (StringsKt.contains(error_msg2, "ad can not be shown when app is not in foreground", true)) {
                            DeviceUtils.logEvent("app_open_user_impression_error", MiscUtils.bundleOf(new EventParam[]{new EventParam("user_status", "app_not_in_foreground")}));
                        } else {
                            String sub;
                            if (error.getMessage().length() > 100) {
                                String reason = error.getMessage();
                                Intrinsics.checkNotNullExpressionValue(reason, "result.message");
                                sub = reason.substring(0, 100);
                                Intrinsics.checkNotNullExpressionValue(sub, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            } else {
                                sub = error.getMessage();
                                Intrinsics.checkNotNullExpressionValue(sub, "result.message");
                            }
                            DeviceUtils.logEvent("app_open_user_impression_error", MiscUtils.bundleOf(new EventParam[]{new EventParam("status", sub)}));
                        }
                    }
                }

                // The reload callback runs after logging for every result, shown or not.
                ReloadAfterUpdateCallback callback_reload = AppOpenAdManager.interstitialCallback;
                if (callback_reload != null) {
                    callback_reload.invoke();
                }
                break;

            default:
                Intrinsics.checkNotNullParameter(obj, "result");
                
                // lastShowTime is stamped when the load result arrives; AppOpenTracker later
                // measures the time to the impression from it.
                AppOpenAdManager.lastShowTime = System.currentTimeMillis();
                
                // With no request time recorded (0 or -1), timeSpent is -1 and the success events
                // below are skipped; a request made 4200 ms before the result gives 4200.
                long timeSpent = AppOpenAdManager.lastRequestTime > 0 ? (AppOpenAdManager.lastShowTime - AppOpenAdManager.lastRequestTime) : -1L;
                
                boolean debugEnabled3 = MirrorHelper.debugEnabled;
                
                StringBuilder info2 = new StringBuilder(" load appOpenAd spend= ").append(timeSpent).append(" ms -> ").append(obj);
                
                Intrinsics.checkNotNullParameter(info2.toString(), "info");
                if (obj instanceof Boolean && (boolean) obj) {

                    if (timeSpent >= 0) {

                        DeviceUtils.logEvent("app_open_request_success", (Bundle) null);

                        // Upper bounds are exclusive at 3001, 6001 and 10001, so 3000 ms falls in
                        // ">=0&<=3" and 3001 ms in ">3&<=6".
                        String timeRange = 0 <= timeSpent && timeSpent < 3001 ? ">=0&<=3" :  
                                3001 <= timeSpent && timeSpent < 6001 ? ">3&<=6" : 
                                        6001 <= timeSpent && timeSpent < 10001 ? ">6&<=10" : ">10";
                        DeviceUtils.logEvent("app_open_request_time", MiscUtils.bundleOf(new EventParam[]{new EventParam("user_status", timeRange)}));

                        // These wider buckets overlap the one above, so a 4200 ms load logs three
                        // app_open_request_time events: ">3&<=6", ">=0&<=5" and ">=0&<=6".
                        if (0 <= timeSpent && timeSpent < 5001) {
                            DeviceUtils.logEvent("app_open_request_time", MiscUtils.bundleOf(new EventParam[]{new EventParam("user_status", ">=0&<=5")}));
                        }

                        if (0 <= timeSpent && timeSpent < 6001) {
                            DeviceUtils.logEvent("app_open_request_time", MiscUtils.bundleOf(new EventParam[]{new EventParam("user_status", ">=0&<=6")}));
                        }
                    }
                } else {
                    DeviceUtils.logEvent("app_open_request_failed", (Bundle) null);
                    AppOpenAdManager.cycleCount++;
                    // Retry up to three times, 3 seconds apart.
                    if (AppOpenAdManager.cycleCount < 3) {
                        CountDownTimer ct = AppOpenAdManager.callback;
                        if (ct != null) {
                            ct.cancel();
                        }
                        AppOpenAdManager.callback = null;

                        // Kind 0 makes the timer call loadAppOpenAd when its 3000 ms run ends. It
                        // is stored in AppOpenAdManager.callback so onBackground can cancel it.
                        RetryTimer timer = new RetryTimer(3000, 1000, 0);


                        String failInfo = "Failed " + AppOpenAdManager.cycleCount + " times, start pending 3s load next";
                        Intrinsics.checkNotNullParameter(failInfo, "info");
                        timer.start();
                        AppOpenAdManager.callback = timer;
                    }
                }

                // Zero marks no load as pending, which lets the next onBackground start one.
                AppOpenAdManager.lastRequestTime = 0;
                // settingsModel gets the raw result after all bookkeeping is done.
                AdLoadedCallback retry = AppOpenAdManager.settingsModel;
                if (retry != null) {
                    retry.invoke(obj);
                }
                break;
        }

        return u;
    }
}
