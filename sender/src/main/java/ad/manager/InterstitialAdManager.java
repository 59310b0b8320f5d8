/*
 * Coordinates three interstitial ad slots held in AdManager (connect, mirror-end and
 * enter-setting), keeping each slot's state in static fields shared by all callers. loadAd is the
 * entry point for fetching. It skips a slot that is disabled or already cached and cancels any
 * pending reload timer for it. It then calls the slot's load method, which checks the global ad
 * switch, the slot's remote-config flag, network availability and the failure cap before asking
 * the holder to load. showAd only enqueues a cached ad as a prioritized action, and refuses while
 * another interstitial action is queued. scheduleReload keeps one countdown timer per holder, and
 * reportAdDuration logs the time elapsed since a slot's recorded load time.
 */
package ad.manager;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import java.util.LinkedHashMap;

import action.Action;
import action.ActionManager;
import action.Priority;
import ads.InterstitialHolder;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import com.dalvevan.mirror.sender.MirrorApp;
import events.EventParam;
import kotlin.jvm.internal.Intrinsics;
import net.syrovel.NetworkMonitor;
import config.RemoteConfigHolder;
import app.fetch.FetchClient;

public final class InterstitialAdManager {

    /**
     * Holds one reload countdown per holder. scheduleReload and loadAd cancel a holder's existing
     * timer before removing or replacing its entry.
     */
    public static final LinkedHashMap<InterstitialHolder, CountDownTimer> pendingReloadTimers = new LinkedHashMap<>();
    public static boolean connectLoading;

    public static int connectRetryCount;

    /**
     * Millisecond timestamp for the connect slot, read and reset to 0 by reportAdDuration; the
     * mirror-end and enter-setting load-time fields follow the same pattern.
     */
    public static long connectLoadTime;
    /**
     * When true, loadAd skips fetching this slot and showAd may enqueue it; when false, showAd
     * returns false after logging the trigger event.
     */
    public static boolean connectCached;
    /**
     * Compared against the remote-config failure threshold in canLoadConnect to decide whether
     * another load may start.
     */
    public static int connectFailCount;

    public static boolean mirrorEndLoading;
    public static int mirrorEndRetryCount;

    public static long mirrorEndLoadTime;
    public static boolean mirrorEndCached;
    public static int mirrorEndFailCount;

    public static boolean enterSettingLoading;
    public static int enterSettingRetryCount;

    public static long enterSettingLoadTime;
    public static boolean enterSettingCached;
    public static boolean enterSettingLoaded;
    /** Set by MirrorApp once each slot's load listener is attached, and by MainActivity once the slots are set up. */
    public static boolean connectAdInitialized;
    public static boolean mirrorEndAdInitialized;
    public static boolean enterSettingAdInitialized;
    public static boolean initialized;
    public static int enterSettingFailCount;

    /**
     * Picks the slot's load time by null-safe equality and zeroes it so the next report starts
     * fresh. It logs the elapsed time in whole seconds, so 90,500 ms becomes 90. A holder matching
     * no slot reports a duration of 0. A duration above 3,600,000 ms (one hour) also logs an
     * expiry event.
     */
    public static final void reportAdDuration(final InterstitialHolder adUnitID) {
        long requestTime = 0;
        long duration = 0;
        if (Intrinsics.areEqual(adUnitID, AdManager.connectInterstitial)) {
            requestTime = connectLoadTime;
            connectLoadTime = 0;
            duration = System.currentTimeMillis() - requestTime;
        } else if (Intrinsics.areEqual(adUnitID, AdManager.mirrorEndInterstitial)) {
            requestTime = mirrorEndLoadTime;
            mirrorEndLoadTime = 0;
            duration = System.currentTimeMillis() - requestTime;
        } else if (Intrinsics.areEqual(adUnitID, AdManager.enterSettingInterstitial)) {
            requestTime = enterSettingLoadTime;
            enterSettingLoadTime = 0;
            duration = System.currentTimeMillis() - requestTime;
        }

        DeviceUtils.logEvent("int_ad_request_impression_duration", MiscUtils.bundleOf(
                new EventParam("duration", duration / 1000)));
        if (duration > 60 * 60 * 1000) {
            DeviceUtils.logEvent("interstitial_ad_expire", null);
        }
    }

    /**
     * Blocks loading only when both conditions hold: the failure count has reached the configured
     * position number, and the configured single load time is nonzero. With threshold 3 and load
     * time 5, a count of 3 returns false while 2 returns true. Without a remote config both values
     * read as 0, so the count check passes but the zero load time lets the load proceed.
     */
    public static boolean canLoadConnect() {
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        if (connectFailCount >= (int) (remoteConfig != null ? remoteConfig.getLong("miracast_failed_interstitial_position_number") : 0L)) {
            remoteConfig = RemoteConfigHolder.configManager;
            if ((int) (remoteConfig != null ? remoteConfig.getLong("miracast_single_interstitial_load_time") : 0L) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same two-condition cap as canLoadConnect, applied to mirrorEndFailCount.
     */
    public static boolean canLoadMirrorEnd() {
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        if (mirrorEndFailCount >= (int) (remoteConfig != null ? remoteConfig.getLong("miracast_failed_interstitial_position_number") : 0L)) {
            remoteConfig = RemoteConfigHolder.configManager;
            if ((int) (remoteConfig != null ? remoteConfig.getLong("miracast_single_interstitial_load_time") : 0L) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same two-condition cap as canLoadConnect, applied to enterSettingFailCount.
     */
    public static boolean canLoadEnterSetting() {
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        if (enterSettingFailCount >= (int) (remoteConfig != null ? remoteConfig.getLong("miracast_failed_interstitial_position_number") : 0L)) {
            remoteConfig = RemoteConfigHolder.configManager;
            if ((int) (remoteConfig != null ? remoteConfig.getLong("miracast_single_interstitial_load_time") : 0L) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs its gates in order and returns false at the first that fails: global ad switch, remote
     * config present with the stop-mirroring flag on, any network, then the failure cap. True
     * means a load was handed to the holder. The request event is logged before the holder is
     * asked, so it counts attempts even when the holder declines.
     */
    public static boolean loadMirrorEndAd() {
        logInfo("trigger load MirrorEnd Ad");
        if (true != AdManager.adsEnabled) {
            logInfo("Ad Not Enable");
            return false;
        }
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        if (remoteConfig == null || !remoteConfig.getBoolean("miracast_enable_stop_mirroring_interstitial_ad")) {
            logInfo("MirrorEnd Not Enable");
            return false;
        }
        if (true != NetworkMonitor.hasAnyNetwork()) {
            logInfo("network not enable");
            return false;
        }
        boolean success = true;
        if (canLoadMirrorEnd()) {
            logInfo("start load MirrorEnd InterstitialAd");
            DeviceUtils.logEvent("stop_mirroring_request", null);
            // A false result is treated as an earlier request still in flight, so no new request
            // starts and the method reports failure.
            if (!AdManager.mirrorEndInterstitial.load(MirrorApp.instance)) {
                success = false;
                logInfo("MirrorEnd load failed: last request not finish, wait...");
            }
        } else {
            success = false;
            logInfo("start load MirrorEnd failed: " + mirrorEndFailCount);
        }
        return success;
    }

    /**
     * Same gate sequence as loadMirrorEndAd, using the connect-device flag, canLoadConnect and the
     * connect holder.
     */
    public static boolean loadConnectAd() {
        logInfo("trigger load Connect Inter Ad");
        if (true != AdManager.adsEnabled) {
            logInfo("Ad Not Enable");
            return false;
        }
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        if (remoteConfig == null || !remoteConfig.getBoolean("miracast_enable_connect_device_interstitial_ad")) {
            logInfo("Connect Not Enable");
            return false;
        }
        if (true != NetworkMonitor.hasAnyNetwork()) {
            logInfo("network not enable");
            return false;
        }
        boolean success = true;
        if (canLoadConnect()) {
            logInfo("start load Connect InterstitialAd");
            DeviceUtils.logEvent("connect_device_request", null);
            if (!AdManager.connectInterstitial.load(MirrorApp.instance)) {
                success = false;
                logInfo("Connect load failed: last request not finish, wait...");
            }
        } else {
            success = false;
            logInfo("start load Connect failed: " + connectFailCount);
        }
        return success;
    }

    /**
     * Same gate sequence as loadMirrorEndAd, using the click-setting flag, canLoadEnterSetting and
     * the enter-setting holder.
     */
    public static boolean loadEnterSettingAd() {
        logInfo("trigger load EnterSetting Ad");
        if (true != AdManager.adsEnabled) {
            logInfo("Ad Not Enable");
            return false;
        }
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        if (remoteConfig == null || !remoteConfig.getBoolean("miracast_enable_click_setting_interstitial_ad")) {
            logInfo("EnterSetting Not Enable");
            return false;
        }

        if (true != NetworkMonitor.hasAnyNetwork()) {
            logInfo("network not enable");
            return false;
        }
        boolean success = true;
        if (canLoadEnterSetting()) {
            logInfo("start load EnterSetting InterstitialAd");
            DeviceUtils.logEvent("click_setting_device_request", null);
            if (!AdManager.enterSettingInterstitial.load(MirrorApp.instance)) {
                success = false;
                logInfo("EnterSetting load failed: last request not finish, wait...");
            }
        } else {
            success = false;
            logInfo("start load EnterSetting failed: " + enterSettingFailCount);
        }
        return success;
    }

    /**
     * Matches the holder against the three slots with null-safe equality. A slot counts as enabled
     * only when ads are globally on and its own remote-config flag is true; an unknown holder or
     * missing config gives false.
     */
    public static boolean isAdEnabled(final InterstitialHolder adUnitID) {
        boolean isEnabled = false;
        if (Intrinsics.areEqual(adUnitID, AdManager.connectInterstitial)) {
            if (AdManager.adsEnabled) {
                FetchClient remoteConfig = RemoteConfigHolder.configManager;
                isEnabled = remoteConfig != null && remoteConfig.getBoolean("miracast_enable_connect_device_interstitial_ad");
            }
        } else if (Intrinsics.areEqual(adUnitID, AdManager.mirrorEndInterstitial)) {
            if (AdManager.adsEnabled) {
                FetchClient remoteConfig = RemoteConfigHolder.configManager;
                isEnabled = remoteConfig != null && remoteConfig.getBoolean("miracast_enable_stop_mirroring_interstitial_ad");
            }
        } else if (Intrinsics.areEqual(adUnitID, AdManager.enterSettingInterstitial)) {
            if (AdManager.adsEnabled) {
                FetchClient remoteConfig = RemoteConfigHolder.configManager;
                isEnabled = remoteConfig != null && remoteConfig.getBoolean("miracast_enable_click_setting_interstitial_ad");
            }
        }
        return isEnabled;
    }

    /**
     * Readable slot label used in log messages; an unrecognized holder yields an empty label.
     */
    public static String getAdTypeName(final InterstitialHolder adUnitID) {
        String adTypeName = "";
        if (Intrinsics.areEqual(adUnitID, AdManager.connectInterstitial)) {
            adTypeName = "Connect";
        } else if (Intrinsics.areEqual(adUnitID, AdManager.mirrorEndInterstitial)) {
            adTypeName = "MirrorEnd";
        } else if (Intrinsics.areEqual(adUnitID, AdManager.enterSettingInterstitial)) {
            adTypeName = "EnterSetting";
        }
        return adTypeName;
    }

    /**
     * Wraps the holder in a DelegatingTaskInvoker inside an Action tagged "InterstitialAd" at
     * PRIORITY_15. showAd checks that same tag with isQueued, so the two tag strings must stay in
     * step. Returns false when ActionManager rejects the action.
     */
    public static boolean enqueueAd(final InterstitialHolder adUnitID) {
        boolean success = true;
        if (!ActionManager.enqueue(new Action(new DelegatingTaskInvoker(adUnitID, 0), Priority.PRIORITY_15, "InterstitialAd"))) {
            success = false;
            logInfo(getAdTypeName(adUnitID) + " Ad enqueue failed");
        }
        return success;
    }

    /**
     * Replaces any existing timer for the holder with a new AdCycleTimer: 3,000 ms for a one-cycle
     * retry, 15,000 ms otherwise. The old timer is cancelled before removal so its countdown does
     * not run alongside the new one.
     */
    public static final void scheduleReload(final InterstitialHolder adUnitID, final boolean isOneCycle) {
        {
            final CountDownTimer countDownTimer = pendingReloadTimers.get(adUnitID);
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            pendingReloadTimers.remove(adUnitID);
        }

        long interval;
        if (isOneCycle) {
            interval = DateUtils.SECOND_IN_MILLIS * 3L;
        } else {
            interval = DateUtils.SECOND_IN_MILLIS * 15;
        }
        pendingReloadTimers.put(adUnitID, new AdCycleTimer(isOneCycle, adUnitID, interval));
        if (isOneCycle) {
            logInfo("One Cycle reLoad ad pending, start");
        } else {
            logInfo("Next Cycle reLoad ad pending, start");
        }
        // The timer is started only after it is stored, so a lookup by holder finds it while it
        // counts down.
        final CountDownTimer countDownTimer = pendingReloadTimers.get(adUnitID);
        if (null != countDownTimer) {
            countDownTimer.start();
        }
    }

    /** Fresh slot state for the first setup in a process: nothing cached, no failures, no timers. */
    public static void initCache() {
        connectCached = false;
        mirrorEndCached = false;
        enterSettingCached = false;
        connectFailCount = 0;
        mirrorEndFailCount = 0;
        enterSettingFailCount = 0;
        pendingReloadTimers.clear();
    }

    /** Loads every enabled slot ahead of its first use. */
    public static void startPreload() {
        // Each call goes through loadAd's checks, so a slot that is already cached is not fetched
        // again.
        loadAd(AdManager.connectInterstitial);
        loadAd(AdManager.mirrorEndInterstitial);
        loadAd(AdManager.enterSettingInterstitial);
    }

    public static void logInfo(final String info) {
        // Only validates the message; nothing is written.
        Intrinsics.checkNotNull(info, "info");
    }

    /**
     * Checks enablement first, then refuses while any "InterstitialAd" action is still queued, so
     * showAd never adds a second interstitial to the queue. The slot's user-trigger event is
     * logged whenever the slot matches, even with nothing cached. Only a cached ad is enqueued,
     * and the result is true only when enqueueAd succeeds.
     */
    public static boolean showAd(final InterstitialHolder adUnitID) {
        Intrinsics.checkNotNull(adUnitID, "controller");
        boolean success = false;

        if (!isAdEnabled(adUnitID)) {
            logInfo("trigger show " + getAdTypeName(adUnitID) + ", but not enable");
            return false;
        }
        if (ActionManager.isQueued("InterstitialAd")) {
            logInfo("app pupQueue has Not Show AD= " + getAdTypeName(adUnitID) + ", return.");
            return false;
        }
        if (adUnitID.equals(AdManager.connectInterstitial)) {
            DeviceUtils.logEvent("connect_device_user_trigger", null);
            logInfo("trigger show connect, cache: " + connectCached);
            if (connectCached) {
                success= InterstitialAdManager.enqueueAd(adUnitID);
            }
        } else if (adUnitID.equals(AdManager.mirrorEndInterstitial)) {
            DeviceUtils.logEvent("stop_mirroring_user_trigger", null);
            logInfo("trigger show mirror, cache: " + mirrorEndCached);
            if (mirrorEndCached) {
                success=  InterstitialAdManager.enqueueAd(adUnitID);
            }
        } else if (adUnitID.equals(AdManager.enterSettingInterstitial)) {
            DeviceUtils.logEvent("click_setting_user_trigger", null);
            logInfo("trigger show enter-setting, cache: " + enterSettingCached);
            if (enterSettingCached) {
                success= InterstitialAdManager.enqueueAd(adUnitID);
            }
        }
        return success;
    }

    /**
     * Does nothing for a disabled slot or one already cached. Otherwise any pending reload timer
     * is cancelled and removed first, so this request replaces the scheduled retry instead of
     * running alongside it. The slot-specific load method then runs, and its boolean result is
     * ignored here.
     */
    public static void loadAd(final InterstitialHolder adUnitID) {
        Intrinsics.checkNotNull(adUnitID, "controller");

        if (!isAdEnabled(adUnitID)) {
            logInfo("trigger load " + getAdTypeName(adUnitID) + ", but not enable");
            return;
        }

        if (adUnitID.equals(AdManager.connectInterstitial)) {
            logInfo("trigger Load connect, cache: " + connectCached);
            if (!connectCached) {
                if (pendingReloadTimers.get(adUnitID) != null) {
                    final CountDownTimer countDownTimer = pendingReloadTimers.get(adUnitID);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    pendingReloadTimers.remove(adUnitID);
                    logInfo("cancel Connect pending on trigger");
                }
                loadConnectAd();
            }
        } else if (adUnitID.equals(AdManager.mirrorEndInterstitial)) {
            logInfo("trigger Load mirror, cache: " + mirrorEndCached);
            if (!mirrorEndCached) {
                if (pendingReloadTimers.get(adUnitID) != null) {
                    final CountDownTimer countDownTimer = pendingReloadTimers.get(adUnitID);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    pendingReloadTimers.remove(adUnitID);
                    logInfo("cancel MirrorEnd pending on trigger");
                }
                loadMirrorEndAd();
            }
        } else if (adUnitID.equals(AdManager.enterSettingInterstitial)) {
            logInfo("trigger Load enter-setting, cache: " + enterSettingCached);
            if (!enterSettingCached) {
                if (pendingReloadTimers.get(adUnitID) != null) {
                    final CountDownTimer countDownTimer = pendingReloadTimers.get(adUnitID);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    pendingReloadTimers.remove(adUnitID);
                    logInfo("cancel EnterSetting pending on trigger");
                }
                loadEnterSettingAd();
            }
        }
    }
}
