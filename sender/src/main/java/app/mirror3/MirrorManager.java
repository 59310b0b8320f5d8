package app.mirror3;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.manager.AdManager;
import ad.manager.InterstitialAdManager;
import airplay.discovery.AirPlayDevice;
import app.cast.session.CastSessionController;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.firetv.mirror.FireTvMirrorManager;
import app.firetv.mirror.FireTvMirrorSession;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.MirrorStateObserver;
import app.mirror.protocol.DeviceBrand;
import app.mirror.ui.ActivityFunction;
import app.session.AirplaySession;
import app.session.MirrorSessionManager;
import app.support.AppUtils;
import app.ui.ActivityTracker;
import app.meldera.MeldeRaToDeviceSession;
import kotlin.jvm.functions.Function1;
import enums.EnumUtils;
import events.EventParam;
import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide registry of mirror sessions and their controllers, keyed by session id, plus the
 * analytics for mirror start, stop and failure.
 */
public final class MirrorManager {
    public static final MirrorManager INSTANCE = new MirrorManager();
    /**
     * sessionStates gets an entry only for the four recognised raw session types, while
     * mirrorSessionMap gets one for every session started.
     */
    public static final HashMap<Long, CastController> sessionStates = new HashMap<>();
    public static final HashMap<Long, MirrorSession> mirrorSessionMap = new HashMap<>();
    public static final CopyOnWriteArrayList<MirrorStateObserver> listeners = new CopyOnWriteArrayList<>();
    /**
     * -1 before any mirror, 0 after a reset, otherwise the wall-clock start in ms. A stop duration
     * is logged only while this is above 0.
     */
    public static long mirrorStartTime = -1;

    /**
     * Runs the producer with the latest session id, or returns false when no session exists. The
     * producer must return a non-null Boolean, because the result is unboxed.
     */
    public final boolean invokeOnSession(Function1 producer) {
        MirrorSession session = getLatestSession();
        if (session == null) {
            return false;
        }
        return (Boolean) producer.invoke(Long.valueOf(session.getSessionId()));
    }

    public final synchronized MirrorSession getLatestSession() {
        // The session with the highest id is the most recent one
        Set<Long> keys = mirrorSessionMap.keySet();
        // With an empty map this looks up -1 and so returns null.
        long latestId = -1;
        for (Long id : keys) {
            latestId = Math.max(latestId, id);
        }
        return mirrorSessionMap.get(Long.valueOf(latestId));
    }

    /**
     * Synchronized and reentrant, because handleSuccessEvent may call back into onEvent on the
     * same thread.
     */
    public final synchronized void onEvent(MirrorEvent event) {
        // Event types are int-coded; dispatch on their ordinal
        switch (EnumUtils.ordinalOf(event.getEventType())) {
            // There is no case for ordinal 2, so such events only reach the observers below.
            case 0:
                reportMirrorEvent(event);
                break;
            case 1:
                reportFailedSummary();
                break;
            case 3:
                handleSuccessEvent(event);
                break;
        }
        // Observers run after the internal handling. A type-2 event raised inside
        // handleSuccessEvent therefore reaches them before the event that caused it.
        for (MirrorStateObserver listener : listeners) {
            listener.dispatchState(event);
        }
    }

    /**
     * Acts only on SUCCESS. If the app is in the background or there is no live FragmentActivity,
     * it takes the fallback and announces a type-2 event. Otherwise it resets the start time and
     * runs the activity action.
     */
    public final void handleSuccessEvent(MirrorEvent event) {
        if (event.getSubType() != OperationResult.SUCCESS) {
            return;
        }
        if (ActivityTracker.inBackground) {
            invokeOnSession(SessionAction.FALLBACK);
            onEvent(new MirrorEvent(2, null, null));
            return;
        }
        Activity activity = ActivityTracker.getCurrentActivity();
        if (!(activity instanceof FragmentActivity) || ((FragmentActivity) activity).isFinishing() || ((FragmentActivity) activity).isDestroyed()) {
            invokeOnSession(SessionAction.FALLBACK);
            onEvent(new MirrorEvent(2, null, null));
        } else {
            // Setting 0 stops a DISCONNECTED event that arrives before the next MIRRORING event
            // from logging a duration.
            mirrorStartTime = 0;
            invokeOnSession(new ActivityFunction((FragmentActivity) activity, 2));
        }
    }

    /**
     * Logs the failure with a device label taken from the latest session's raw type. Nothing is
     * logged without a session or for any other type.
     */
    public final void reportFailedSummary() {
        String device;
        MirrorSession session = getLatestSession();
        Object rawSession = session != null ? session.getRawSession() : null;
        String devices = null;
        if (rawSession instanceof MeldeRaToDeviceSession) {
            devices = "lg_webos";
        } else if (rawSession instanceof FireTvMirrorSession) {
            devices = "fire_tv";
        } else if (rawSession instanceof app.cast.session.MirrorSession) {
            devices = "google";
        } else if (rawSession instanceof AirplaySession) {
            // Mac is tested before Apple TV, so a device reporting both is labelled mac.
            if (((AirplaySession) rawSession).getRawDevice().isMac()) {
                device = "mac";
            } else {
                if (((AirplaySession) rawSession).getRawDevice().isAppleTv()) {
                    device = "apple_tv";
                } else {
                    device = "apple_other";
                }
            }
            devices = device;
        }
        if (devices == null || devices.length() == 0) {
            return;
        }
        String event = "mirror_failed_summary";
        DeviceUtils.logEvent(event, MiscUtils.bundleOf(new EventParam("device_info", devices)));
    }

    public final void reportMirrorEvent(MirrorEvent event) {
        String quality;
        long startTime = mirrorStartTime;
        String eventName = "";
        if (event.getSubType() == SessionState.MIRRORING) {
            MirrorSession session = getLatestSession();
            if (session == null) {
                return;
            }
            CastController castController = sessionStates.get(Long.valueOf(session.getSessionId()));
            // With no controller (an unrecognised raw session type) or one that is not ready,
            // nothing is logged and the start time is left unchanged.
            if (castController == null || !castController.isMirroring()) {
                return;
            }
            LinkedHashMap adCache = InterstitialAdManager.pendingReloadTimers;
            InterstitialAdManager.loadAd(AdManager.mirrorEndInterstitial);
            MirrorSession session2 = getLatestSession();
            if (session2 != null) {
                session2.markEnded();
            }
            DeviceUtils.logEvent("start_mirror_success", null);
            // Wall-clock start that the DISCONNECTED branch uses to compute the duration.
            mirrorStartTime = System.currentTimeMillis();
            DeviceBrand deviceType = resolveDeviceType(event);
            if (deviceType != null) {
                // Mapping cases 1 to 3 pick a brand-specific name. Any other brand, or none,
                // leaves the name empty and falls through to the AirPlay check below.
                int i = WhenMappings.$EnumSwitchMapping$0[deviceType.ordinal()];
                if (i == 1) {
                    eventName = "lg_web_start_mirror";
                } else if (i == 2) {
                    eventName = "fire_start_mirror";
                } else if (i == 3) {
                    eventName = "googlecast_screen_mirroring";
                }
            }
            if (eventName.length() > 0) {
                // Saved quality 1 is high, 2 medium and 3 low; any other value is reported as
                // high.
                int savedQuality = AppUtils.getSavedQuality();
                if (savedQuality == 1) {
                    quality = "high";
                } else if (savedQuality == 2) {
                    quality = "medium";
                } else if (savedQuality != 3) {
                    quality = "high";
                } else {
                    quality = "low";
                }
                String audio = "on";
                if (!AppUtils.isAudioEnabled()) {
                    audio = "off";
                }
                DeviceUtils.logEvent(eventName, MiscUtils.bundleOf(new EventParam("mirror_quality", quality), new EventParam("mirror_audio", audio)));
            } else {
                MirrorSession session3 = getLatestSession();
                Object rawSession;
                if (session3 != null) {
                    rawSession = session3.getRawSession();
                } else {
                    rawSession = null;
                }
                if (rawSession instanceof AirplaySession) {
                    String successEvent;
                    if (((AirplaySession) rawSession).getRawDevice().isMac()) {
                        successEvent = "mac_screen_mirroring_success";
                    } else if (((AirplaySession) rawSession).getRawDevice().isAppleTv()) {
                        successEvent = "apple_tv_screen_mirroring_success";
                    } else {
                        successEvent = "apple_other_screen_mirroring_success";
                    }
                    int savedQuality2 = AppUtils.getSavedQuality();
                    if (savedQuality2 == 1) {
                        quality = "high";
                    } else if (savedQuality2 == 2) {
                        quality = "medium";
                    } else if (savedQuality2 != 3) {
                        quality = "high";
                    } else {
                        quality = "low";
                    }
                    String audio = "on";
                    if (!AppUtils.isAudioEnabled()) {
                        audio = "off";
                    }
                    // A null pin pair type is reported as no_need, and any non-null result as
                    // pin_password.
                    String pairStatus = AirPlayMirrorController.INSTANCE.isPairTypePin() == null ? "no_need" : "pin_password";
                    DeviceUtils.logEvent(successEvent, MiscUtils.bundleOf(new EventParam("mirror_quality", quality), new EventParam("mirror_audio", audio), new EventParam("status", pairStatus)));
                }
            }
        } else if (event.getSubType() == SessionState.DISCONNECTED) {
            // Skipped when no MIRRORING event has recorded a start since the last reset.
            if (startTime > 0) {
                DeviceBrand deviceType2 = resolveDeviceType(event);
                if (deviceType2 != null) {
                    switch (WhenMappings.$EnumSwitchMapping$0[deviceType2.ordinal()]) {
                        case 1:
                            eventName = "lg_web_stop_mirror";
                            break;
                        case 2:
                            eventName = "fire_stop_mirror";
                            break;
                        case 3:
                            eventName = "googlecast_stop_mirror";
                            break;
                    }
                }
                if (eventName.length() > 0) {
                    // Duration is in whole seconds, truncated: 125400 ms gives 125.
                    DeviceUtils.logEvent(eventName, MiscUtils.bundleOf(new EventParam("duration", Long.valueOf((System.currentTimeMillis() - startTime) / 1000))));
                } else {
                    Object param = event.getParam();
                    // A non-empty String param is matched against device IP addresses. Each
                    // matching AirPlay device logs its own stop event, so duplicate list entries
                    // log twice.
                    if ((param instanceof String) && ((CharSequence) param).length() > 0) {
                        DeviceConnectionManager manager = DeviceConnectionManager.INSTANCE;
                        ArrayList<DeviceInfo> deviceList = DeviceConnectionManager.getDeviceList();
                        ArrayList<DeviceInfo> matchingDevices = new ArrayList<>();
                        for (DeviceInfo device : deviceList) {
                            if (Intrinsics.areEqual(device.ipAddress, param)) {
                                matchingDevices.add(device);
                            }
                        }
                        for (DeviceInfo device : matchingDevices) {
                            Object rawDevice = device.rawDevice;
                            AirPlayDevice airPlayDevice = rawDevice instanceof AirPlayDevice ? (AirPlayDevice) rawDevice : null;
                            if (airPlayDevice != null) {
                                String stopEvent;
                                if (airPlayDevice.isMac()) {
                                    stopEvent = "mac_stop_mirror";
                                } else if (airPlayDevice.isAppleTv()) {
                                    stopEvent = "apple_tv_stop_mirror";
                                } else {
                                    stopEvent = "apple_other_stop_mirror";
                                }
                                DeviceUtils.logEvent(stopEvent, MiscUtils.bundleOf(new EventParam("duration", Long.valueOf((System.currentTimeMillis() - startTime) / 1000))));
                            }
                        }
                    } else if (param instanceof AirplaySession) {
                        String stopEvent;
                        if (((AirplaySession) param).getRawDevice().isMac()) {
                            stopEvent = "mac_stop_mirror";
                        } else if (((AirplaySession) param).getRawDevice().isAppleTv()) {
                            stopEvent = "apple_tv_stop_mirror";
                        } else {
                            stopEvent = "apple_other_stop_mirror";
                        }
                        DeviceUtils.logEvent(stopEvent, MiscUtils.bundleOf(new EventParam("duration", Long.valueOf((System.currentTimeMillis() - startTime) / 1000))));
                    }
                }
            }
            // Reset even when nothing was logged, so a repeated DISCONNECTED logs no second
            // duration.
            mirrorStartTime = 0;
        }
    }

    /**
     * Returns the brand of the latest session's raw type. Without a raw session it uses the first
     * device whose IP equals a non-empty String param, and returns null when nothing matches.
     */
    public final DeviceBrand resolveDeviceType(MirrorEvent event) {
        MirrorSession session = getLatestSession();
        DeviceBrand it = null;
        Object rawSession;
        if (session != null) {
            rawSession = session.getRawSession();
        } else {
            rawSession = null;
        }
        if (rawSession == null) {
            Object param = event.getParam();
            if ((param instanceof String) && ((CharSequence) param).length() > 0) {
                DeviceConnectionManager manager = DeviceConnectionManager.INSTANCE;
                ArrayList<DeviceInfo> deviceList = DeviceConnectionManager.getDeviceList();
                ArrayList<DeviceInfo> matchingDevices = new ArrayList<>();
                for (DeviceInfo device : deviceList) {
                    if (Intrinsics.areEqual(device.ipAddress, param)) {
                        matchingDevices.add(device);
                    }
                }
                if (!matchingDevices.isEmpty()) {
                    it = matchingDevices.get(0).brand;
                }
            }
        } else if (rawSession instanceof FireTvMirrorSession) {
            it = DeviceBrand.AMAZON;
        } else if (rawSession instanceof MeldeRaToDeviceSession) {
            it = ((MeldeRaToDeviceSession) rawSession).getDevice().brand;
        } else if (rawSession instanceof app.cast.session.MirrorSession) {
            it = DeviceBrand.CHROMECAST;
        } else if (rawSession instanceof AirplaySession) {
            it = DeviceBrand.APPLE;
        }
        return it;
    }

    /**
     * Stops the controller before dropping both entries; an unknown id is a no-op.
     */
    public final void onSessionEnd(long sessionId) {
        HashMap<Long, CastController> hashMap = sessionStates;
        CastController castController = hashMap.get(Long.valueOf(sessionId));
        if (castController != null) {
            castController.disconnect();
        }
        hashMap.remove(Long.valueOf(sessionId));
        mirrorSessionMap.remove(Long.valueOf(sessionId));
    }

    /**
     * A repeated id keeps the first controller and session and leaves qualityMode untouched. An
     * unrecognised raw type still gets a MirrorSession but no controller.
     */
    public final void onSessionStarted(long sessionId, Object rawSession) {
        HashMap<Long, CastController> hashMap = sessionStates;
        if (!hashMap.containsKey(Long.valueOf(sessionId))) {
            if (rawSession instanceof FireTvMirrorSession) {
                AppUtils.qualityMode = 1;
                hashMap.put(Long.valueOf(sessionId), FireTvMirrorManager.instance);
            } else if (rawSession instanceof MeldeRaToDeviceSession) {
                AppUtils.qualityMode = 2;
                hashMap.put(Long.valueOf(sessionId), app.meldera.MirrorSessionManager.INSTANCE);
            } else if (rawSession instanceof app.cast.session.MirrorSession) {
                AppUtils.qualityMode = 3;
                hashMap.put(Long.valueOf(sessionId), CastSessionController.INSTANCE);
            } else if (rawSession instanceof AirplaySession) {
                AppUtils.qualityMode = 4;
                hashMap.put(Long.valueOf(sessionId), MirrorSessionManager.INSTANCE);
            }
        }
        HashMap<Long, MirrorSession> hashMap2 = mirrorSessionMap;
        if (!hashMap2.containsKey(Long.valueOf(sessionId))) {
            hashMap2.put(Long.valueOf(sessionId), new MirrorSession(sessionId, rawSession));
        }
    }

    /** DeviceBrand ordinal -> branch of the start/stop event names: 1 LG web, 2 Fire TV, 3 Chromecast. */
    static final class WhenMappings {
        static final int[] $EnumSwitchMapping$0 = new int[DeviceBrand.values().length];

        static {
            $EnumSwitchMapping$0[DeviceBrand.LG_WEBOS.ordinal()] = 1;
            $EnumSwitchMapping$0[DeviceBrand.AMAZON.ordinal()] = 2;
            $EnumSwitchMapping$0[DeviceBrand.CHROMECAST.ordinal()] = 3;
        }
    }
}
