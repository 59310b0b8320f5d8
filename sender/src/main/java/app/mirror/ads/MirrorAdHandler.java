/*
 * Implements one class that answers many unrelated callback interfaces, with an int variant
 * choosing between two interstitial ad slots inside the ad callbacks. Ad callbacks update static
 * counters, timestamps and cached flags held in InterstitialAdManager: a retry count raised by
 * onLoadFailed is reset by onAdLoaded or when a fresh attempt is scheduled, and the cached flag
 * set on load is cleared after a successful show. Media callbacks forward encoded video and audio
 * to a shared PacketSender with timestamps in milliseconds. Static helpers route mirroring events
 * to MirrorManager and post device updates to DeviceManager's handler, install-service discovery
 * attaches services to known device sessions, and trimStackTrace shortens repeated frame cycles.
 */
package app.mirror.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;


import com.amazon.whisperplay.install.InstallDiscoveryController;
import com.amazon.whisperplay.install.RemoteInstallService;
import com.applovin.impl.sdk.NoArgTask;
import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.firetv.session.PacketSender;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ad.manager.AdManager;
import ad.manager.InterstitialAdManager;
import action.ActionManager;
import ads.BannerCallback;
import ads.BannerListener;
import kotlin.jvm.functions.Function1;
import app.consent.DeviceUtils;
import app.device.control.DeviceController;
import app.device.control.DeviceSession;
import app.fetch.FetchClient;
import app.listeners.BundleListener;
import app.mirror.device.ConnectCommonEvent;
import app.mirror.device.ConnectionStatus;
import app.mirror.session.FeedCallback;
import app.mirror2.MirrorEvent;
import app.mirror2.MirrorManager;
import app.mirror2.MirrorState;
import app.network.MainThreadUtils;
import app.tasks.DeviceManager;
import app.tasks.ResultDispatcher;
import app.vungle.api.LongProvider;
import kotlin.jvm.internal.Intrinsics;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransport;
import org.json.JSONException;
import org.json.JSONObject;
import config.RemoteConfigHolder;

/**
 * One object per variant answers every interface; most callbacks ignore variant, and only the ad
 * callbacks branch on it, with any value other than 7 taking the mirror-end path.
 */
public final class MirrorAdHandler
        implements FeedCallback, BannerCallback,
        InstallDiscoveryController.IInstallDiscoveryListener,
        LongProvider,
        BundleListener, Continuation, TProtocolFactory
{

    public static MirrorAdHandler instance;
    public static MirrorAdHandler secondaryInstance;

    // Selects the behaviour of the shared callbacks; 7 serves the connect interstitial.
    public final int variant;

    /**
     * The variant is fixed at construction, so one handler can never switch slots; each slot needs
     * its own instance.
     */
    public MirrorAdHandler(int i) {
        this.variant = i;
    }


    public static void loadBanner(final MirrorAdHandler adHandler, final AdView adView, final Function1 adResultCallback) {
        // getClass() here only forces a NullPointerException when adHandler is null; the handler
        // is otherwise not used.
        adHandler.getClass();
        Intrinsics.checkNotNullParameter(adView, "adView");
        String adUnitId = adView.getAdUnitId();
        // Configuration and loading happen only when the view has no unit id yet; a view that
        // already has one is left untouched and no request is made.
        if (adUnitId == null || adUnitId.length() == 0) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            Context context = adView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "adView.context");
            // Width is passed in density-independent pixels: for example 1080 px at density 2.75
            // gives 392.7, truncated to 392.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                    (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density));
            Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026rAdSize(context, adWidth)");
            adView.setAdSize(adSize);
            // Listeners are attached before loadAd is called so the outcome of this request
            // reaches adResultCallback through BannerListener.
            BannerListener bannerListener = new BannerListener(adResultCallback);
            adView.setAdListener(bannerListener);
            adView.setOnPaidEventListener(new com.applovin.impl.adview.ConsentAndLogCallbacks(26));
            AdRequest build = new AdRequest.Builder().build();
            adView.loadAd(build);
        }
    }


    private final void onAdValueEarned(AdValue adValue) {
    }

    private final void onAdValueUpdated(AdValue adValue) {
    }

    /**
     * Routes a host or socket event name to MirrorManager; names not listed match no case and are
     * ignored. The two error events dispatch a type-2 MirrorEvent carrying MirrorManager.lastParam
     * rather than data.
     */
    public static void dispatchEvent(Object data, String event) {
        switch (event) {
            case "EVENT_SOCKET_BIND_EXCEPTION":
            case "EVENT_HOST_PLAYER_ERROR":
                MirrorApp app = MirrorManager.app;
                // stop() runs before the event goes out, so listeners see mirroring already
                // stopped.
                MirrorManager.stop();
                MirrorManager.dispatchEvent(new MirrorEvent(2, event, MirrorManager.lastParam));
                break;
            case "EVENT_SOCKET_CLOSE":
                MirrorApp closingApp = MirrorManager.app;
                MirrorManager.stop();
                MirrorManager.postEvent(event, data);
                break;
            case "EVENT_HOST_START_PLAY":
                MirrorApp playingApp = MirrorManager.app;
                // State is set before the main-thread task is posted, so code run by that post
                // sees MIRRORING.
                MirrorManager.state = MirrorState.MIRRORING;
                MainThreadUtils.post(new NoArgTask(20));
                break;
            case "EVENT_HOST_CONNECT_SUCCESS":
                MirrorApp connectedApp = MirrorManager.app;
                MirrorManager.state = MirrorState.RECEIVER_READY;
                MirrorManager.postEvent(event, data);
                break;
            case "EVENT_PLAYER_STATE":
            case "EVENT_HOST_BROWSER_INFO":
                MirrorManager.postEvent(event, data);
                break;
        }
    }

    /**
     * The device identifier is read when the posted runnable runs on DeviceManager's handler
     * thread, not at call time.
     */
    public static void postDeviceStatus(DeviceSession device, ConnectionStatus connectionStatus) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(connectionStatus, "status");
        Handler handler = DeviceManager.handler;
        // A null handler means DeviceManager was not set up yet; this throws
        // UninitializedPropertyAccessException, so the throw null after it is never reached.
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        handler.post(() -> DeviceManager.updateStatus(device.mediaPlayer.getUniqueIdentifier(), connectionStatus));
    }

    /**
     * Same handler rule as postDeviceStatus: the event is wrapped in a ResultDispatcher run later
     * on DeviceManager's handler, or UninitializedPropertyAccessException is thrown when no
     * handler exists.
     */
    public static void postDeviceUpdate(ConnectCommonEvent connectCommonEvent) {
        Handler handler = DeviceManager.handler;
        if (handler != null) {
            handler.post(new ResultDispatcher(connectCommonEvent, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public void onPacket(byte[] videoData, byte[] extra, long presentationTimeUs, boolean keyFrame, boolean configFrame) {
        // A fresh direct buffer sized to the payload is filled for every packet, so the sender
        // never works on videoData's own array.
        ByteBuffer buffer = ByteBuffer.allocateDirect(videoData.length);
        buffer.put(videoData);
        PacketSender packetSender = mirror.MirrorManager.packetSender;
        if (packetSender != null) {
            // Timestamps go out in milliseconds: 1,234,567 µs becomes 1234. Packets are dropped
            // silently while mirror.MirrorManager has no sender.
            packetSender.sendVideoPacket(buffer, videoData.length, presentationTimeUs / 1000, keyFrame, configFrame);
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
    }

    // Retries until the remote load limit is reached, then reschedules if allowed.
    @Override
    public void onLoadFailed(LoadAdError loadAdError) {
        int i = this.variant;
        long loadTimes = 0;
        switch (i) {
            default:
                // Every failure bumps the retry counter before it is compared with the remote
                // limit miracast_single_interstitial_load_time, which reads as 0 when no config
                // holder exists.
                int mirrorEndTimes = InterstitialAdManager.mirrorEndRetryCount + 1;
                InterstitialAdManager.mirrorEndRetryCount = mirrorEndTimes;
                InterstitialAdManager.logInfo("MirrorEnd load Failed, times = " + mirrorEndTimes + ", code: " + loadAdError.getCode() + ", " + loadAdError.getResponseInfo());
                int mirrorEndCount = InterstitialAdManager.mirrorEndRetryCount;
                FetchClient mirrorEndConfig = RemoteConfigHolder.configManager;
                if (mirrorEndConfig != null) {
                    loadTimes = mirrorEndConfig.getLong("miracast_single_interstitial_load_time");
                }
                // Trace with a limit of 3: failures one and two take the else branch and schedule
                // a retry with true; the third equals the limit, raises the total-fail count and,
                // if canLoadMirrorEnd allows, resets the counter and schedules with false. With a
                // limit of 0 the counter, at least 1, never matches and the else test fails, so
                // nothing is scheduled.
                if (mirrorEndCount == (int) loadTimes) {
                    int mirrorEndFailures = InterstitialAdManager.mirrorEndFailCount + 1;
                    InterstitialAdManager.mirrorEndFailCount = mirrorEndFailures;
                    InterstitialAdManager.logInfo("MirrorEnd total failed times = " + mirrorEndFailures);
                    if (InterstitialAdManager.canLoadMirrorEnd()) {
                        InterstitialAdManager.mirrorEndRetryCount = 0;
                        InterstitialAdManager.scheduleReload(AdManager.mirrorEndInterstitial, false);
                    }
                } else {
                    // The limit is read again here; a counter already above the limit neither
                    // matches it nor passes this test, so no reload is scheduled.
                    int mirrorEndRetries = InterstitialAdManager.mirrorEndRetryCount;
                    FetchClient mirrorEndRetryConfig = RemoteConfigHolder.configManager;
                    loadTimes = mirrorEndRetryConfig != null
                            ? mirrorEndRetryConfig.getLong("miracast_single_interstitial_load_time") : 0L;
                    if (mirrorEndRetries < (int) loadTimes) {
                        InterstitialAdManager.scheduleReload(AdManager.mirrorEndInterstitial, true);
                    }
                }
                break;
            case 7:
                // Same counting as the mirror-end branch, but on the connect counters,
                // canLoadConnect and AdManager.connectInterstitial.
                int connectTimes = InterstitialAdManager.connectRetryCount + 1;
                InterstitialAdManager.connectRetryCount = connectTimes;
                InterstitialAdManager.logInfo("Connect load Failed, times = " + connectTimes + ", code: " + loadAdError.getCode() + ", " + loadAdError.getResponseInfo());
                int connectCount = InterstitialAdManager.connectRetryCount;

                FetchClient connectConfig = RemoteConfigHolder.configManager;
                if (connectConfig != null) {
                    loadTimes = connectConfig.getLong("miracast_single_interstitial_load_time");
                }
                if (connectCount == (int) loadTimes) {
                    int connectFailures = InterstitialAdManager.connectFailCount + 1;
                    InterstitialAdManager.connectFailCount = connectFailures;
                    InterstitialAdManager.logInfo("Connect total failed times = " + connectFailures);
                    if (InterstitialAdManager.canLoadConnect()) {
                        InterstitialAdManager.connectRetryCount = 0;
                        InterstitialAdManager.scheduleReload(AdManager.connectInterstitial, false);
                    }
                } else {
                    int connectRetries = InterstitialAdManager.connectRetryCount;
                    FetchClient connectRetryConfig = RemoteConfigHolder.configManager;
                    loadTimes = connectRetryConfig != null
                            ? connectRetryConfig.getLong("miracast_single_interstitial_load_time") : 0L;
                    if (connectRetries < (int) loadTimes) {
                        InterstitialAdManager.scheduleReload(AdManager.connectInterstitial, true);
                    }
                }
                break;
        }
    }

    @Override
    public void onBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        // Audio uses the buffer as given with bufferInfo.size as its length, converts
        // presentationTimeUs to milliseconds like video, and is dropped when no sender exists.
        PacketSender packetSender = mirror.MirrorManager.packetSender;
        if (packetSender != null) {
            packetSender.sendAudioPacket(byteBuffer, bufferInfo.size, bufferInfo.presentationTimeUs / 1000);
        }
    }

    @Override
    public void onAdClicked() {
        // Only the logged click event name differs between the two slots.
        switch (this.variant) {
            default:
                DeviceUtils.logEvent("stop_mirroring_user_click", null);
                break;
            case 7:
                DeviceUtils.logEvent("connect_device_user_click", null);
                break;
        }
    }

    @Override
    public void onAdDismissed() {
        // Both slots complete the same pending InterstitialAd action, so dismissal does not depend
        // on variant.
        switch (this.variant) {
            default:
                ActionManager.tryComplete("InterstitialAd", null);
                break;
            case 7:
                ActionManager.tryComplete("InterstitialAd", null);
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (this.variant) {
            default:
                LinkedHashMap mirrorEndTimers = InterstitialAdManager.pendingReloadTimers;
                // The load time is recorded and the cached flag raised; clearing the retry counter
                // means the next run of failures counts from one again.
                InterstitialAdManager.mirrorEndLoadTime = System.currentTimeMillis();
                DeviceUtils.logEvent("stop_mirroring_request_success", null);
                InterstitialAdManager.logInfo("MirrorEnd load success");
                InterstitialAdManager.mirrorEndCached = true;
                InterstitialAdManager.mirrorEndRetryCount = 0;
                break;
            case 7:
                LinkedHashMap connectTimers = InterstitialAdManager.pendingReloadTimers;
                InterstitialAdManager.connectLoadTime = System.currentTimeMillis();
                InterstitialAdManager.logInfo("Connect load success");
                DeviceUtils.logEvent("connect_device_request_success", null);
                InterstitialAdManager.connectCached = true;
                InterstitialAdManager.connectRetryCount = 0;
                break;
        }
    }

    public void onEvent(int eventType, Serializable serializable) {
    }

    public void onSessionEnded() {
    }

    @Override
    public void onShowResult(boolean result) {
        // A failed show (false) changes nothing and leaves the ad cached; a successful one reports
        // the ad duration, logs the impression and clears the cached flag so the slot needs a new
        // load.
        switch (this.variant) {
            default:
                if (result) {
                    LinkedHashMap timers = InterstitialAdManager.pendingReloadTimers;
                    InterstitialAdManager.reportAdDuration(AdManager.mirrorEndInterstitial);
                    DeviceUtils.logEvent("stop_mirroring_user_impression", null);
                    InterstitialAdManager.mirrorEndCached = false;
                    break;
                }
                break;
            case 7:
                if (result) {
                    LinkedHashMap connectTimers = InterstitialAdManager.pendingReloadTimers;
                    InterstitialAdManager.reportAdDuration(AdManager.connectInterstitial);
                    DeviceUtils.logEvent("connect_device_user_impression", null);
                    InterstitialAdManager.connectCached = false;
                    break;
                }
                break;
        }
    }

    @Override
    public void onShortSamples(short[] samples, long timestamp) {
    }

    @Override
    public void onResult(Bundle bundle) {
        // The bundle is ignored; the only effect is a debug message, written when the tag allows
        // level 3 (Log.DEBUG).
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable) null);
        }
    }

    @Override
    public void onFloatSamples(float[] samples, long timestamp) {
    }

    @Override
    public void discoveryFailure() {
    }

    @Override
    public void installServiceDiscovered(RemoteInstallService remoteInstallService) {
        // A null service is ignored. Attaching and storing happen under DeviceController.lock so
        // they form one step relative to other code holding that lock.
        if (remoteInstallService != null) {
            synchronized (DeviceController.lock) {
                Intrinsics.checkNotNullParameter("remote install service Discovered = " + remoteInstallService, "msg");
                // Every session whose media player identifier equals the service's gets it, so
                // several sessions for one device all receive it.
                Iterator<DeviceSession> it = DeviceController.deviceList.iterator();
                while (it.hasNext()) {
                    DeviceSession next = it.next();
                    if (Intrinsics.areEqual(next.mediaPlayer.getUniqueIdentifier(), remoteInstallService.getUniqueIdentifier())) {
                        Intrinsics.checkNotNullParameter(next.mediaPlayer.getName() + " got remote install service", "msg");
                        next.installService = remoteInstallService;
                    }
                }
                String uniqueIdentifier = remoteInstallService.getUniqueIdentifier();
                Intrinsics.checkNotNullExpressionValue(uniqueIdentifier, "service.uniqueIdentifier");
                // The service is stored under its identifier whether or not any session matched.
                DeviceController.pendingDevices.put(uniqueIdentifier, remoteInstallService);
            }
        }
    }

    @Override
    public void installServiceLost(RemoteInstallService remoteInstallService) {
        // Loss only builds a message string; no session or pendingDevices entry is changed.
        Intrinsics.checkNotNullParameter("remote install service lost = " + remoteInstallService, "msg");
    }

    @Override
    public Object then(Task task) {
        // The continuation ignores the task and always returns null.
        return null;
    }

    @Override
    public TProtocol getProtocol(TTransport transport) {
        // Each transport gets its own new TCompactProtocol; none is cached or shared.
        return new org.apache.thrift.protocol.TCompactProtocol(transport);
    }

    @Override
    public long getValue() {
        // Supplies wall-clock milliseconds, so values can jump if the system clock is changed.
        return System.currentTimeMillis();
    }

    // Collapses repeated cycles of frames, keeping at most ten repetitions of each.
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // map holds, for each frame, the index where it was last recorded; meeting a frame again
        // marks a candidate cycle running from that index up to the current one.
        HashMap map = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
        int repeatCount = 1;
        int trimmedLength = 0;
        int lastIndex;
        for (int index = 0; index < stackTrace.length; index = lastIndex + 1) {
            StackTraceElement trace = stackTrace[index];
            Integer previousIndex = (Integer) map.get(trace);
            handled: {
                if (previousIndex != null) {
                    int start = previousIndex;
                    int cycleLength = index - start;
                    // A cycle is tested only when a full copy of it fits in the remaining frames.
                    if (index + cycleLength <= stackTrace.length) {
                        int k = 0;
                        while (true) {
                            if (k >= cycleLength) {
                                int copyLength = index - previousIndex.intValue();
                                // repeatCount counts copies of the current cycle kept so far; once
                                // it reaches 10, further matching copies are skipped but still
                                // consumed.
                                if (repeatCount < 10) {
                                    System.arraycopy(stackTrace, index, trimmed, trimmedLength, copyLength);
                                    trimmedLength += copyLength;
                                    repeatCount++;
                                }
                                copyLength--;
                                // lastIndex lands on the cycle's last frame, so the loop resumes
                                // right after it. Trace for A B A B A B: index 2 finds A at 0,
                                // length 2, matches, copies A B and jumps to 4, which repeats the
                                // process.
                                lastIndex = copyLength + index;
                                break handled;
                            }
                            if (!stackTrace[start + k].equals(stackTrace[index + k])) {
                                break;
                            }
                            k++;
                        }
                    }
                }
                // A frame that is new, or does not open a matching cycle, is kept as is and resets
                // repeatCount.
                trimmed[trimmedLength] = stackTrace[index];
                trimmedLength++;
                repeatCount = 1;
                lastIndex = index;
            }
            // Only the index of each frame handled here is recorded; frames skipped inside a
            // matched cycle are never entered.
            map.put(trace, index);
        }
        StackTraceElement[] result = new StackTraceElement[trimmedLength];
        System.arraycopy(trimmed, 0, result, 0, trimmedLength);
        // When nothing was removed the input array itself is returned, not the copy; in the A B A
        // B A B trace all six frames are kept.
        if (trimmedLength < stackTrace.length) {
            return result;
        }
        return stackTrace;
    }
}
