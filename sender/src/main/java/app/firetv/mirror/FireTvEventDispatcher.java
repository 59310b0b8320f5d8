/*
 * Translates events from the mirror library into app.mirror3.MirrorEvent objects and forwards them
 * through FireTvMirrorManager.instance.sendEvent to the registered callback. The event's param is
 * treated as a receiver IP. dispatchEvent scans FireTvMirrorManager.sessionsById for the first
 * session whose device has that IP and attaches it to the outgoing event, falling back to the raw
 * IP string when nothing matches. Error events also log analytics, receiver status events become
 * an OperationResult, and state events are collapsed to a SessionState by getVerify, the same
 * mapping FireTvMirrorManager.getState uses.
 */
package app.firetv.mirror;

import android.os.Build;

import java.util.Locale;
import java.util.Map;

import mirror.MirrorError;
import mirror.MirrorEvent;
import mirror.MirrorState;
import mirror.MirrorStatus;

import app.consent.DeviceUtils;

import app.mirror3.OperationResult;
import app.mirror3.SessionState;

import app.mirror.device.DeviceInfo;

import support.AppUtils;

import app.device.control.DeviceSession;

import app.compat.MiscUtils;

import events.EventParam;

import kotlin.jvm.internal.Intrinsics;

import enums.EnumUtils;

public final class FireTvEventDispatcher {

    /**
     * Turns a MirrorEvent into an app.mirror3.MirrorEvent sent through the manager. Events whose param is not
     * a String are dropped without any event.
     */
    public static void dispatchEvent(MirrorEvent event) {
        final Object subType = event.getSubType();
        final Object param = event.getParam();
        // The parameter is the device IP used to find the session.
        if (!(param instanceof String)) {
            return;
        }
        final Object clientIP = (String)param;
        // Linear scan over the map; if several sessions share one IP, HashMap iteration order
        // decides which one is picked, and session stays null when none match.
        FireTvMirrorSession session = null;
        for (Object item : FireTvMirrorManager.sessionsById.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (!Intrinsics.areEqual(clientIP, ((FireTvMirrorSession) entry.getValue()).getDevice().ipAddress)) {
                continue;
            }
            session = (FireTvMirrorSession) entry.getValue();
            break;
        }
        final Object mirrorSession = session;
        // Outgoing event codes differ per case: error gives 2, receiver status gives 4, state
        // gives 1. Each case does nothing at all when subType is not the enum type it expects.
        switch (EnumUtils.ordinal(event.getEventType())) {
            case 1:
                // error event
                if (!(subType instanceof MirrorError)) {
                    break;
                }
                final Object subParam = event.getSubParam();
                // Abnormal-stop logging needs SEND_FAILED plus a sub-param whose value is a Long
                // above 1000: a Long of 1500 logs, while a Long of 1000 or an Integer of 1500 does
                // not.
                if (subType == MirrorError.SEND_FAILED &&
                        subParam instanceof EventParam &&
                        (((EventParam) subParam).value instanceof Long) &&
                        ((Number) ((EventParam) subParam).value).longValue() > 1000) {
                    DeviceInfo deviceInfo = (mirrorSession != null) ? ((FireTvMirrorSession)mirrorSession).getDevice() : null;
                    String info;
                    // The device part has the form "name~id", and it becomes "None~None" when no
                    // session matched or its raw device is not a DeviceSession.
                    if (deviceInfo == null || !(deviceInfo.rawDevice instanceof DeviceSession)) {
                        info = "None~None";
                    } else {
                        final DeviceSession device2 = (DeviceSession) deviceInfo.rawDevice;
                        String name = device2.deviceName;
                        // An empty name falls back to AppUtils.Companion.populateDeviceName and
                        // then to "None"; the id below follows the same two-step fallback through
                        // populateDeviceInfo.
                        if (name.length() == 0) {
                            name = AppUtils.Companion.populateDeviceName(device2);
                            if (name.length() == 0) {
                                name = "None";
                            }
                        }
                        String id = device2.deviceId;
                        if (id.length() == 0) {
                            String fallbackId = AppUtils.Companion.populateDeviceInfo(device2);
                            id = fallbackId.length() != 0 ? fallbackId : "None";
                        }
                        info = name + "~" + id;
                    }
                    // phone_info has the form BRAND_MODEL~RELEASE, upper-cased with Locale.ROOT so
                    // the logged text does not depend on the device's locale.
                    DeviceUtils.logEvent("stop_mirror_abnormal", MiscUtils.bundleOf(
                            new EventParam("device_info", info),
                            new EventParam("phone_info",
                                    (Build.BRAND.toUpperCase(Locale.ROOT) + "_" +
                                            Build.MODEL.toUpperCase(Locale.ROOT)) + "~"
                                            + Build.VERSION.RELEASE.toUpperCase(Locale.ROOT))));
                }
                // This failure is logged for every MirrorError, not only SEND_FAILED, and the
                // forwarded event carries the MirrorError itself as its value.
                DeviceUtils.logEvent("fire_start_mirror_failed", null);
                FireTvMirrorManager.instance.sendEvent(new app.mirror3.MirrorEvent(
                        2, subType, mirrorSession != null ? mirrorSession : param));
                break;

            case 2:
                // receiver install status event
                if (!(subType instanceof MirrorStatus)) {
                    break;
                }
                OperationResult result;
                // Only MirrorStatus.SUCCESS counts as installed; every other status maps to
                // NEED_INSTALL_RECEIVER.
                if(MirrorStatus.SUCCESS == subType) {
                    DeviceUtils.logEvent("fire_tv_receiver_status", MiscUtils.bundleOf(new EventParam("status", "installed")));
                    result = OperationResult.SUCCESS;
                } else {
                    DeviceUtils.logEvent("fire_tv_receiver_status", MiscUtils.bundleOf(new EventParam("status", "not_installed")));
                    result = OperationResult.NEED_INSTALL_RECEIVER;
                }
                FireTvMirrorManager.instance.sendEvent(new app.mirror3.MirrorEvent(
                        4, result, mirrorSession != null ? mirrorSession : param));
                break;

            case 0:
                // state change event
                if (!(subType instanceof MirrorState)) {
                    break;
                }
                FireTvMirrorManager.instance.sendEvent(new app.mirror3.MirrorEvent(
                        1, getVerify((MirrorState)subType),
                        mirrorSession != null ? mirrorSession : clientIP));
                break;
        }
    }

    /**
     * The mapping goes by ordinal, so reordering the MirrorState constants changes the result:
     * ordinals 1 and 2 give CONNECTING, 3 gives MIRRORING, and anything else, including 0, gives
     * DISCONNECTED.
     */
    private static SessionState getVerify(final MirrorState mirrorState) {
        switch (mirrorState.ordinal()) {
            case 1:
            case 2:
                return SessionState.CONNECTING;
            case 3:
                return SessionState.MIRRORING;
            default:
                return SessionState.DISCONNECTED;
        }
    }
}
