/*
 * Keeps process-wide ad state: the switches that gate ads, the holders and loaders for each ad
 * placement, and the listeners told when ads are turned on or off. initAds starts the mobile ad
 * SDK setup once, either straight away on the calling thread or ten seconds later on the main
 * handler. initMobileSdk then starts a background task and hooks the app-open lifecycle observer
 * into ActivityTracker. updateConsent reads the stored IAB TCF values and pushes one consent flag
 * to four ad SDKs, so the shared preferences must be set up before it runs.
 */
package ad.manager;

import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.dalvevan.mirror.sender.MirrorApp;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.system.a;
import com.vungle.ads.VunglePrivacySettings;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AppOpenState;
import ads.InterstitialHolder;

import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.fetch.FetchClient;
import app.mirror.ads.MirrorAdHandler;
import app.network.MainThreadUtils;
import app.reporting.AdUnit;
import app.support.AppUtils;
import app.ui.ActivityTracker;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import config.RemoteConfigHolder;

public abstract class AdManager {
    /**
     * Set by the first initAds call before anything is scheduled, so later calls return at once.
     */
    public static boolean initialized = false;

    /**
     * AdStatusEventListener recomputes this as not vipDisabled and not ad-removed;
     * isHomeNativeEnabled reads it.
     */
    public static boolean adsEnabled = true;
    /**
     * When true, the recompute on a status event forces adsEnabled to false.
     */
    public static boolean vipDisabled = false;

    public static final MirrorAdHandler adCacheOne = new MirrorAdHandler(22);
    public static final MirrorAdHandler adCacheTwo = new MirrorAdHandler(22);

    public static final AppOpenState appOpenAdHolder = new AppOpenState();
    public static final AdUnit appOpenAdUnitId = new AdUnit("ca-app-pub-0000000000000000/0000000001", 3);
    public static final AdUnit appOpenAdUnitIdAlt = new AdUnit("ca-app-pub-0000000000000000/0000000002", 3);

    public static final InterstitialHolder connectInterstitial = new InterstitialHolder("ca-app-pub-0000000000000000/0000000003");
    public static final InterstitialHolder mirrorEndInterstitial = new InterstitialHolder("ca-app-pub-0000000000000000/0000000004");
    public static final InterstitialHolder enterSettingInterstitial = new InterstitialHolder("ca-app-pub-0000000000000000/0000000005");

    public static final NativeAdLoader nativeAd1Loader = new NativeAdLoader("ca-app-pub-0000000000000000/0000000006");
    public static final NativeAdLoader nativeAd2Loader = new NativeAdLoader("ca-app-pub-0000000000000000/0000000007");

    /**
     * Copy-on-write so AdStatusEventListener can iterate it while listeners are added.
     */
    public static final CopyOnWriteArrayList<StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * Adding a listener that equals one already present leaves the list unchanged, so each
     * listener is called once per change.
     */
    public static void addStatusListener(StatusListener listener) {
        if (!AdManager.statusListeners.contains(listener)) {
            AdManager.statusListeners.add(listener);
        }
    }

    /**
     * With laterInitMobileSdk false the SDK setup runs on the calling thread; with true it is
     * posted to the main handler 10000 ms later. Only the first call has any effect, so the flag
     * passed on later calls is ignored.
     */
    public static void initAds(boolean laterInitMobileSdk) {
        if (initialized) return;
        initialized = true;

        boolean debugEnabled = MirrorHelper.debugEnabled;

        MirrorHelper.logWarning("AdManager - initADSdk, laterInitMobileSDK= " + laterInitMobileSdk);

        if (!laterInitMobileSdk) {

            MirrorApp instance = MirrorApp.instance;
            initMobileSdk(AppUtils.getMirrorApp());
        } else {
            MainThreadUtils.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MirrorApp instance = MirrorApp.instance;
                    initMobileSdk(AppUtils.getMirrorApp());
                }
            }, 10000);
        }
    }

    public static void initMobileSdk(MirrorApp application) {
        try {
            // The task runs on its own thread, so this method returns without waiting for it.
            new Thread(new androidx.activity.TargetTask(application, 15)).start();
            int adState = AppOpenAdManager.adState;
            boolean debugEnabled = MirrorHelper.debugEnabled;

            AppLifecycleObserver lifecycleHelper = AppOpenAdManager.lifecycleHelper;
            CopyOnWriteArrayList listeners = ActivityTracker.lifecycleListeners;
            // The contains check keeps the observer from being registered twice, which would fire
            // each foreground and background callback twice.
            if (!listeners.contains(lifecycleHelper)) {
                listeners.add(lifecycleHelper);
            }
        } catch (Exception e) {

        }
    }

    public static boolean isHomeNativeEnabled() {
        FetchClient remoteConfig;

        boolean result = AdManager.adsEnabled;
        // A missing remote config counts as disabled, as do ads being off; only with both present
        // and the flag true is the result true.
        if (result && (remoteConfig = RemoteConfigHolder.configManager) != null) {
            result = remoteConfig.getBoolean("miracast_enable_home_page_native_ad");
        } else {
            result = false;
        }
        return result;
    }

    public static void updateConsent() {
        SharedPreferences sp = DeviceUtils.sharedPrefs;
        if (sp != null) {
            // A missing gdprApplies key reads as 0, which leaves consent true.
            final int gdpr = sp.getInt("IABTCF_gdprApplies", 0);
            boolean consent = true;
            // Where GDPR applies, consent follows the first IAB TCF purpose flag.
            if (gdpr != 0) {
                SharedPreferences sp2 = DeviceUtils.sharedPrefs;
                if (sp2 != null) {
                    String purposeConsents = sp2.getString("IABTCF_PurposeConsents", "");

                    if (purposeConsents == null) {
                        purposeConsents = "";
                    }

                    // A missing or empty purpose string means no consent; for example "1011" gives
                    // true and "0111" gives false.
                    if (purposeConsents.length() <= 0) {
                        consent = false;
                    } else if (purposeConsents.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    } else {
                        consent = '1' == purposeConsents.charAt(0);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appDefaultSP");
                    throw null;
                }
            }
            MirrorApp instance = MirrorApp.instance;
            AppLovinPrivacySettings.setHasUserConsent(consent, AppUtils.getMirrorApp());

            final JSONObject json = new JSONObject();
            try {
                json.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, consent);
                // gdpr goes in as a string, e.g. "1".
                json.put("gdpr", String.valueOf(gdpr));
            } catch (Exception e) {

            }
            InMobiSdk.updateGDPRConsent(json);

            a sdk = MBridgeSDKFactory.getMBridgeSDK();
            // This SDK takes the flag as 1 or 0.
            sdk.setConsentStatus(AppUtils.getMirrorApp(), consent ? 1 : 0);
            VunglePrivacySettings.setGDPRStatus(consent, "1.0.0");
        } else {
            // Reached when DeviceUtils.sharedPrefs is still null; the call throws, so no consent
            // is sent to any SDK.
            Intrinsics.throwUninitializedPropertyAccessException("appDefaultSP");
            throw null;
        }
    }

}
