/*
 * Holds two native ad slots and their loading flags as static state shared across screens.
 * requestNativeAd1 and requestNativeAd2 start a load only while device search is running and no
 * load for that slot is in flight. The matching onNativeAd1Loaded or onNativeAd2Loaded stores a
 * successful ad, destroying the one it replaces, notifies every registered listener with the slot
 * number and clears the loading flag. Click and impression handlers map currentScreenName to a
 * per-screen analytics event. Impressions also log the time elapsed since the slot's show time.
 */
package ad.manager;

import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.AdCallbackHandler;
import ads.nativead.NativeAd1Callback;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import enums.EnumUtils;
import events.EventParam;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.ui.BaseMirrorActivity;
import kotlin.jvm.internal.Intrinsics;
public final class NativeAdManager {

    /**
     * Current ad for slot 1, replaced on each successful load and cleared by releaseNativeAd.
     */
    public static NativeAd nativeAd1;
    public static boolean nativeAd1Loading;
    public static NativeAd nativeAd2;
    public static boolean nativeAd2Loading;
    /**
     * Class name of the screen showing native ads. Click and impression events are chosen by
     * comparing against it, so it must equal one of the compared names for a screen event to be
     * logged.
     */
    public static String currentScreenName = "";

    /**
     * Copy-on-write list, so the load callbacks can iterate over listeners while others are added
     * or removed without a ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList<NativeAdCallback> listeners = new CopyOnWriteArrayList<>();
    public static int nativeAdFailCount;

    /**
     * Millisecond timestamps that onNativeAdImpression reads and resets to measure elapsed time
     * per slot.
     */
    public static long nativeAd1ShowTime;
    public static long nativeAd2ShowTime;

    /**
     * Returns silently when device search is not running or slot 2 is already loading. The flag is
     * set before the load call and cleared only in onNativeAd2Loaded, so a load that never reports
     * back keeps this slot blocked.
     */
    public static void requestNativeAd2(final BaseMirrorActivity activity) {
        if (!DeviceConnectionManager.isSearchRunning()) {
            return;
        }
        if (nativeAd2Loading) {
            return;
        }
        nativeAd2Loading = true;
        AdManager.nativeAd2Loader.load(activity, new AdCallbackHandler(2));
    }

    /**
     * Same guards as requestNativeAd2, applied to slot 1 and NativeAd1Callback.
     */
    public static void requestNativeAd1(final BaseMirrorActivity activity) {
        if (!DeviceConnectionManager.isSearchRunning()) {
            return;
        }
        if (nativeAd1Loading) {
            return;
        }
        nativeAd1Loading = true;
        AdManager.nativeAd1Loader.load(activity, new NativeAd1Callback());
    }

    /**
     * A null ad means the load failed: the previous nativeAd1 is kept and listeners still receive
     * null for slot 1. On success the old ad is destroyed before the new one replaces it. The
     * loading flag is cleared only after every listener has run.
     */
    public static final void onNativeAd1Loaded(NativeAd nativeAd) {
        boolean success = nativeAd != null;
        Float aspectRatio = null;
        MediaContent mediaContent;
        if (null != nativeAd && (mediaContent = nativeAd.getMediaContent()) != null) {
            aspectRatio = mediaContent.getAspectRatio();
        }

        ResponseInfo info = null;
        if (nativeAd != null) {
            info = nativeAd.getResponseInfo();
        }

        // Builds the result message only for the null check; nothing is written.
        Intrinsics.checkNotNull("onNative1Result: success = " + success + ", aspectRatio: " + aspectRatio + " info: " + info, "msg");
        if (null != nativeAd) {
            NativeAd nativeAd1 = NativeAdManager.nativeAd1;
            if (null != nativeAd1) {
                nativeAd1.destroy();
            }
            NativeAdManager.nativeAd1 = nativeAd;
        }
        for (NativeAdCallback listener : listeners) {
            listener.onNativeAdLoaded(1, nativeAd);
        }
        nativeAd1Loading = false;
    }

    /**
     * Mirrors onNativeAd1Loaded for slot 2, replacing and destroying nativeAd2 and notifying
     * listeners with slot number 2.
     */
    public static final void onNativeAd2Loaded(NativeAd nativeAd) {
        boolean success = nativeAd != null;
        Float aspectRatio = null;
        MediaContent mediaContent;
        if (null != nativeAd && (mediaContent = nativeAd.getMediaContent()) != null) {
            aspectRatio = mediaContent.getAspectRatio();
        }

        ResponseInfo info = null;
        if (nativeAd != null) {
            info = nativeAd.getResponseInfo();
        }

        Intrinsics.checkNotNull("onNative2AdResult: success = " + success + ", aspectRatio: " + aspectRatio + " info: " + info, "msg");
        if (null != nativeAd) {
            NativeAd nativeAd2 = NativeAdManager.nativeAd2;
            if (null != nativeAd2) {
                nativeAd2.destroy();
            }
            NativeAdManager.nativeAd2 = nativeAd;
        }
        for (NativeAdCallback listener : listeners) {
            listener.onNativeAdLoaded(2, nativeAd);
        }
        nativeAd2Loading = false;
    }

    /**
     * A screen matching none of the five names logs no analytics event, but the message is still
     * passed to MirrorHelper.logInfo.
     */
    public static final void onNativeAdClicked() {
        String eventName  = "";
        if (Intrinsics.areEqual(currentScreenName, ConnectActivity.class.getName())) {
            eventName = "native_search_device_user_click";
        } else if (Intrinsics.areEqual(currentScreenName, BeforeMirrorActivity.class.getName())) {
            eventName = "native_mirror_tutorial_user_click";
        } else if (Intrinsics.areEqual(currentScreenName, MainActivity.exitActivityName)) {
            eventName = "native_exit_device_user_click";
        } else if (Intrinsics.areEqual(currentScreenName, MainActivity.activityName)) {
            eventName = "home_page_user_click";
        } else if (Intrinsics.areEqual(currentScreenName, MirrorActivity.class.getName())) {
            eventName = "mirror_page_user_click";
        }
        if (eventName.length() > 0) {
            DeviceUtils.logEvent(eventName, null);
        }
        MirrorHelper.logInfo("NativeAdManager - " + currentScreenName + " native ad Click");
    }

    /**
     * Logs the per-screen impression event the same way onNativeAdClicked picks its click event.
     * It then measures elapsed time from the slot's show time and zeroes that time. For example,
     * 125,400 ms is reported as 125 seconds, and anything over one hour also logs
     * native_ad_expire.
     */
    public static final void onNativeAdImpression(int nativeType) {
        String eventName  = "";
        if (Intrinsics.areEqual(currentScreenName, ConnectActivity.class.getName())) {
            eventName = "native_search_device_user_impression";
        } else if (Intrinsics.areEqual(currentScreenName, BeforeMirrorActivity.class.getName())) {
            eventName = "native_mirror_tutorial_user_impression";
        } else if (Intrinsics.areEqual(currentScreenName, MainActivity.exitActivityName)) {
            eventName = "native_exit_device_user_impression";
        } else if (Intrinsics.areEqual(currentScreenName, MainActivity.activityName)) {
            eventName = "home_page_user_impression";
        } else if (Intrinsics.areEqual(currentScreenName, MirrorActivity.class.getName())) {
            eventName = "mirror_page_user_impression";
        }
        if (eventName.length() > 0) {
            DeviceUtils.logEvent(eventName, null);
        }
        MirrorHelper.logInfo("NativeAdManager - " + currentScreenName + " native ad Impression");


        long requestTime = 0;
        long duration = 0;
        // Ordinal 0 reads nativeAd1ShowTime and ordinal 1 reads nativeAd2ShowTime; any other
        // ordinal leaves the duration at 0.
        switch (EnumUtils.ordinal(nativeType)) {
            case 0:
                requestTime = nativeAd1ShowTime;
                nativeAd1ShowTime = 0;
                duration = System.currentTimeMillis() - requestTime;
                break;
            case 1:
                requestTime = nativeAd2ShowTime;
                nativeAd2ShowTime = 0;
                duration = System.currentTimeMillis() - requestTime;
                break;
        }
        DeviceUtils.logEvent("native_ad_request_impression_duration", MiscUtils.bundleOf(
                new EventParam("duration", duration / 1000)));
        if (duration > 60 * 60 * 1000) {
            DeviceUtils.logEvent("native_ad_expire", null);
        }
    }

    /**
     * Duplicate registrations are ignored, so each listener is notified once per load result.
     */
    public static void addListener(final NativeAdCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered changes nothing.
     */
    public static void removeListener(final NativeAdCallback listener) {
        Intrinsics.checkNotNull(listener, "listener");
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Clears whichever slot holds this ad, checking slot 1 first, without calling destroy on it.
     * An ad held in neither slot changes nothing.
     */
    public static void releaseNativeAd(final NativeAd nativeAd) {
        Intrinsics.checkNotNull(nativeAd, "nativeAd");
        if (nativeAd.equals(nativeAd1)) {
            nativeAd1 = null;
        } else if (nativeAd.equals(nativeAd2)) {
            nativeAd2 = null;
        }
    }

    /**
     * Prefers slot 1, falls back to slot 2, and returns null when both are empty.
     */
    public static NativeAd getCurrentNativeAd() {
        return nativeAd1 != null ? nativeAd1 : nativeAd2;
    }
}
