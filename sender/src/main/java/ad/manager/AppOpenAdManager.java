/*
 * Keeps static state and entry points for the app-open ad held in AdManager.appOpenAdHolder.
 * loadAppOpenAd requests an ad only when isAppOpenEnabled is true, a device search is running and
 * no ad is loaded, loading or showing. showInterstitialOrAppOpen either shows that ad, now or
 * through an ActionCountDownTimer kept in timers, or falls back to interstitialCallback.
 * cancelTimers stops those pending timers and tells the listeners to close their loading dialogs.
 */
package ad.manager;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.mirror.sender.MirrorApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import action.ActionManager;
import ads.AppOpenLoadCallback;
import ads.AppOpenState;
import ads.FullScreenCallback;
import app.consent.DeviceUtils;
import app.fetch.FetchClient;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.ui.AdLoadedCallback;
import app.mirror.ui.BaseMirrorActivity;
import app.mirror.ui.LoadingDialogCloser;
import app.mirror.ui.ReloadAfterUpdateCallback;
import app.support.AppUtils;
import app.ui.ActivityTracker;
import kotlin.jvm.internal.Intrinsics;
import config.RemoteConfigHolder;

public final class AppOpenAdManager {
    public static RetryTimer callback;
    public static int adState;
    public static AdLoadedCallback settingsModel;
    public static ReloadAfterUpdateCallback interstitialCallback;
    public static boolean forceShow;
    public static long lastRequestTime;
    public static boolean requestInFlight;
    public static long lastShowTime;
    public static int cycleCount;
    public static int showCount;
    public static final AppLifecycleObserver lifecycleHelper;
    public static final AppOpenTracker rewardTask;
    public static final AppOpenCallback bannerTask;
    public static final AppOpenTracker appOpenTask;
    public static final AppOpenCallback interstitialTask;
    public static final CopyOnWriteArrayList listeners;
    public static final ArrayList timers;

    static {
        // forceShow starts true and each showAppOpenAd call overwrites it; -1 in lastRequestTime
        // and lastShowTime means no request or show has been recorded.
        forceShow = true;
        lastRequestTime = -1L;
        lastShowTime = -1L;

        lifecycleHelper = new AppLifecycleObserver();
        rewardTask = new AppOpenTracker(1);
        bannerTask = new AppOpenCallback(0);
        appOpenTask = new AppOpenTracker(0);
        interstitialTask = new AppOpenCallback(1);
        listeners = new CopyOnWriteArrayList();
        timers = new ArrayList();
    }

    public static void cancelTimers() {
        // Returns when timers is empty, so listeners are told to dismiss only when at least one
        // pending timer existed.
        if (false != timers.isEmpty()) return;

        Iterator iterator = timers.iterator();

        while (iterator.hasNext()) {
            CountDownTimer countDownTimer = (CountDownTimer) iterator.next();
            countDownTimer.cancel();
        }

        timers.clear();

        // Each entry in listeners is cast to LoadingDialogCloser, so an entry of any other type
        // throws ClassCastException here.
        for (LoadingDialogCloser loadingDialogCloser : (CopyOnWriteArrayList<LoadingDialogCloser>) listeners) {
            loadingDialogCloser.dismissLoadingDialog();
        }

        return;
    }

    public static boolean isAppOpenEnabled() {
        boolean result = false;
        if (false != AdManager.adsEnabled) {
            FetchClient fetchClient = RemoteConfigHolder.configManager;
            boolean enabled = false;
            // Both must hold: ads enabled in AdManager and the remote flag
            // miracast_enable_app_open_ad true; a null configManager counts as disabled.
            if (false != (fetchClient != null && fetchClient.getBoolean("miracast_enable_app_open_ad"))) {
                enabled = true;
            }

            result = enabled;
        }
        return result;
    }

    public static void showAppOpenAd(boolean force, FragmentActivity activity) {
        // This checks a freshly built string, so it never throws, but activity must be non-null
        // because getClass is called on it.
        Intrinsics.checkNotNullParameter(" AppOpen show from: ".concat(activity.getClass().getSimpleName()), "info");
        forceShow = force;
        // Counted before the guards, so calls that end up showing nothing still raise showCount.
        showCount = showCount + 1;
        AppOpenState holder = AdManager.appOpenAdHolder;

        Activity current = ActivityTracker.getCurrentActivity();
        // The guard checks the tracked current activity, but the ad is shown on the activity
        // argument, and the two are not compared.
        if (holder.ad == null || holder.showing || current == null || !(current instanceof BaseMirrorActivity)) {
            return;
        }

        // The callback is attached before show so it receives that show's full-screen events.
        FullScreenCallback callback = new FullScreenCallback(holder);
        if (holder.ad != null) {
            holder.ad.setFullScreenContentCallback(callback);
        }
        if (holder.ad != null) {
            holder.ad.show(activity);
        }
    }

    public static void showInterstitialOrAppOpen(boolean showImmediately) {
        // While an InterstitialAd action is queued, the app-open ad is never shown and
        // interstitialCallback runs instead.
        if (ActionManager.isQueued("InterstitialAd")) {
            ReloadAfterUpdateCallback callback = interstitialCallback;
            if (callback != null) {
                callback.invoke();
            }
        } else {
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity instanceof FragmentActivity && isAppOpenEnabled()) {
                AppOpenState ad = AdManager.appOpenAdHolder;
                Activity activeActivity = ActivityTracker.getCurrentActivity();
                if (ad.ad != null && !ad.showing && activeActivity != null && activeActivity instanceof BaseMirrorActivity) {
                    DeviceUtils.logEvent("app_open_user_trigger", null);

                    if (showImmediately) {
                        showAppOpenAd(true, (FragmentActivity) activity);
                    } else {
                        // Cancels any earlier delayed show before adding the new timer, so this
                        // path leaves at most one pending timer.
                        cancelTimers();
                        CountDownTimer timer = new ActionCountDownTimer((FragmentActivity) activity);
                        timer.start();
                        timers.add(timer);
                    }
                } else {
                    // Each path that neither shows nor schedules the app-open ad falls back to
                    // interstitialCallback when one is set.
                    ReloadAfterUpdateCallback callback = interstitialCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            } else {
                ReloadAfterUpdateCallback callback = interstitialCallback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        }

    }

    public static void loadAppOpenAd() {
        if (!isAppOpenEnabled()) {
            // App open disabled by configuration
            return;
        }

        if (!DeviceConnectionManager.isSearchRunning()) {
            return;
        }

        AppOpenState holder = AdManager.appOpenAdHolder;
        if (holder.showing) {
            return;
        }

        if (holder.ad != null) {
            return;
        }

        // Once lastRequestTime is positive, every later call stops here for as long as it stays
        // positive.
        if (lastRequestTime > 0) {
            return;
        }

        DeviceUtils.logEvent("app_open_request", null);

        // The timestamp is recorded before the loading and loadCount checks, so it is set even
        // when those checks then skip the request.
        lastRequestTime = System.currentTimeMillis();
        MirrorApp app = AppUtils.getMirrorApp();

        if (holder.ad != null || holder.loading) return;

        if (holder.loadCount >= 999999) return;

        // Set before the asynchronous load, so calls made while it is pending return at the check
        // above.
        holder.loading = true;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(app, "ca-app-pub-0000000000000000/0000000000", request, new AppOpenLoadCallback(holder));
    }
}
