/*
 * Turns AirPlay mirror events into updates for the device and session layers, with the behaviour
 * chosen by the type given at construction. Type 0 serves the connect-device flow: it maps
 * connection and pairing states onto DeviceConnectionManager's current Apple device and logs which
 * connect plan was used. Any other type feeds MirrorSessionManager. It dispatches session events,
 * arms or cancels the connect timeout held in statusCallback, and records a step per device in
 * failedDevices so that failures can be logged with that step. DeviceConnectTask uses the same
 * static fields.
 */
package app.mirror.connect;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController;

import java.util.HashMap;
import java.util.List;

import app.mirror.ConnectionState;
import app.mirror.EventListener;
import app.mirror.MirrorEvent;
import app.mirror.PairingStage;

import app.mirror3.OperationResult;
import app.mirror3.SessionState;

import app.mirror.device.ConnectError;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import app.mirror.device.RequestType;

import app.mirror.protocol.DeviceBrand;

import airplay.discovery.AirPlayDevice;

import app.session.AirplaySession;
import app.session.MirrorSessionManager;

import app.consent.DeviceUtils;

import app.network.MainThreadUtils;

import app.compat.MiscUtils;

import events.EventParam;

import kotlin.jvm.internal.Intrinsics;

import enums.EnumUtils;

public final class AirPlayEventHandler implements EventListener {
    /**
     * Selects the branch in onEvent: 0 for the connect-device flow, any other value for session
     * handling.
     */
    public final int type;

    public AirPlayEventHandler(int i) {
        this.type = i;
    }

    @Override
    public final void onEvent(final MirrorEvent mirrorEvent) {
        String status;
        String eventName;
        // Enum constants are held in locals so the branches can compare subType against them by
        // identity.
        PairingStage pairingStage = PairingStage.PAIRING;
        ConnectionState connectionState = ConnectionState.DISCONNECTED;
        ConnectionState connectionState2 = ConnectionState.CONNECTING;
        ConnectionState connectionState3 = ConnectionState.CONNECTED;
        switch (this.type) {
            case 0: {
                // Tracks the currently selected Apple device during the connect-device flow
                Intrinsics.checkNotNullParameter(mirrorEvent, "event");
                AirPlayMirrorController airPlayMirrorController = AirPlayMirrorController.INSTANCE;
                // Type 0 ignores every event unless a connect-device action is in progress.
                if (!airPlayMirrorController.isConnectDeviceAction()) {
                    return;
                }
                // The event type is used by ordinal: 1 is treated as a failure, 0 and 2 as state
                // updates, and every other value is dropped.
                int code = EnumUtils.ordinal(mirrorEvent.eventType);
                if (code == 1) {
                    DeviceConnectionManager deviceConnectionManager2 = DeviceConnectionManager.INSTANCE;
                    DeviceInfo deviceInfo2 = DeviceConnectionManager.currentDevice;
                    // A failure counts only if the current device is Apple and its ipAddress
                    // equals the event param; a different address raises nothing.
                    if (deviceInfo2 != null && DeviceBrand.APPLE == deviceInfo2.brand && Intrinsics.areEqual(deviceInfo2.ipAddress, mirrorEvent.param)) {
                        deviceConnectionManager2.onDeviceEvent(new DeviceEvent(6, ConnectError.CONNECT_FAILED, deviceInfo2));
                    }
                    return;
                }
                if (code != 0 && code != 2) {
                    return;
                }
                DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
                Object subType = mirrorEvent.subType;
                if (subType == null) {
                    return;
                }
                // Status updates apply only to the current device and only when it is an Apple
                // device.
                DeviceInfo deviceInfo = DeviceConnectionManager.currentDevice;
                if (deviceInfo == null || DeviceBrand.APPLE != deviceInfo.brand) {
                    return;
                }
                ConnectionStatus connectionStatus = null;
                // Connection and pairing states become ConnectionStatus values; any other subType
                // leaves it null and the event is dropped.
                if (subType == connectionState2) {
                    connectionStatus = ConnectionStatus.CONNECTING;
                } else if (subType == connectionState3) {
                    connectionStatus = ConnectionStatus.CONNECTED;
                } else if (subType == connectionState) {
                    connectionStatus = ConnectionStatus.DISCONNECTED;
                } else if (subType == pairingStage) {
                    connectionStatus = ConnectionStatus.PAIRING;
                }
                if (connectionStatus == null) {
                    return;
                }
                // flagValue is armed by a CONNECTING update, and the next mapped update consumes
                // it, so the plan event is logged once per connecting attempt whatever status
                // follows.
                if (Boolean.TRUE.equals(DeviceConnectionManager.flagValue)) {
                    DeviceConnectionManager.flagValue = null;
                    Object rawDevice = deviceInfo.rawDevice;
                    // The plan name depends on the raw device type; a device that is not an
                    // AirPlayDevice clears the flag without logging.
                    if (rawDevice instanceof AirPlayDevice) {
                        AirPlayDevice airPlayDevice = (AirPlayDevice) rawDevice;
                        if (airPlayDevice.isAppleTv()) {
                            eventName = "connect_apple_tv_plan";
                        } else if (airPlayDevice.isMac()) {
                            eventName = "connect_mac_plan";
                        } else {
                            eventName = "connect_apple_other_plan";
                        }
                        Bundle bundle = new Bundle(0);
                        Object subParam = mirrorEvent.subParam;
                        // A non-null subParam is reported as time_out regardless of status;
                        // otherwise the status ordinal picks the label: 1 gives pin_password, 2
                        // gives no_need, any other gives other.
                        if (subParam != null) {
                            bundle.putString("status", "time_out");
                        } else {
                            int ordinal = connectionStatus.ordinal();
                            if (ordinal == 1) {
                                status = "pin_password";
                            } else if (ordinal != 2) {
                                status = "other";
                            } else {
                                status = "no_need";
                            }
                            bundle.putString("status", status);
                        }
                        DeviceUtils.logEvent(eventName, bundle);
                    }
                }
                // The flag is set after the check above, so a CONNECTING event arms it for the
                // following event instead of logging itself; a repeated CONNECTING logs once and
                // re-arms.
                if (connectionStatus == ConnectionStatus.CONNECTING) {
                    DeviceConnectionManager.flagValue = Boolean.TRUE;
                }
                // The device's own status is updated before listeners are notified, so they read
                // the new value from deviceInfo.
                deviceInfo.status = connectionStatus;
                deviceConnectionManager.notifyStateChanged(connectionStatus, deviceInfo);
                // After the state notification, pairing also raises a REQUIRE_PAIRING request for
                // the same device.
                if (ConnectionStatus.PAIRING == connectionStatus) {
                    deviceConnectionManager.onDeviceEvent(new DeviceEvent(3, RequestType.REQUIRE_PAIRING, deviceInfo));
                }
                return;
            }
            default: {
                // Forwards mirror session state to the session manager and reports failures
                Intrinsics.checkNotNullParameter(mirrorEvent, "event");
                // Same ordinal coding as type 0: 0 is a connection state, 1 a failure, 2 a pairing
                // stage; other codes fall through to the return.
                int eventCode = EnumUtils.ordinal(mirrorEvent.eventType);
                Object param = mirrorEvent.param;
                Object subType = mirrorEvent.subType;
                Object found = null;
                if (eventCode == 0) {
                    MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
                    // The param must be a non-empty device string, and while a connect-device
                    // action runs only DISCONNECTED gets through.
                    if (subType instanceof ConnectionState && param instanceof String && ((String) param).length() != 0
                            && (!AirPlayMirrorController.INSTANCE.isConnectDeviceAction() || subType == connectionState)) {
                        HashMap failedDevices = MirrorSessionManager.failedDevices;
                        // For a starting connection, the step is recorded as connecting. If a
                        // listed device's ipAddress matches param, DeviceConnectTask type 1 is
                        // posted to the main thread, which restarts the connect timeout for that
                        // device.
                        if (subType == connectionState2 || subType == ConnectionState.PREPARING) {
                            failedDevices.put(param, "connecting");
                            DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
                            // Takes the first device whose ipAddress equals param; if none
                            // matches, no timeout is armed.
                            for (Object device : DeviceConnectionManager.getDeviceList()) {
                                if (Intrinsics.areEqual(((DeviceInfo) device).ipAddress, param)) {
                                    found = device;
                                    break;
                                }
                            }
                            DeviceInfo deviceInfo = (DeviceInfo) found;
                            if (deviceInfo != null) {
                                MainThreadUtils.post(new DeviceConnectTask(deviceInfo, 1));
                            }
                        } else if (subType == connectionState || subType == connectionState3 || subType == ConnectionState.MIRRORING) {
                            EventParam statusCallback = MirrorSessionManager.statusCallback;
                            if (statusCallback != null) {
                                CountDownTimer countDownTimer = (CountDownTimer) statusCallback.value;
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                            MirrorSessionManager.statusCallback = null;
                        }
                        // CONNECTED is dispatched as a success result (event 4) rather than a
                        // state change. The session whose name matches param is sent if one
                        // exists, otherwise the raw string.
                        if (subType == connectionState3) {
                            failedDevices.put(param, "connecting");
                            AirplaySession airplaySession = MirrorSessionManager.findSessionByName((String) param);
                            mirrorSessionManager.dispatchEvent(new app.mirror3.MirrorEvent(4, OperationResult.SUCCESS,
                                    airplaySession != null ? airplaySession : param));
                        } else {
                            // Other states map by ConnectionState ordinal: 1 to CONNECTING, 3 to
                            // OPENING, 4 to MIRRORING, and anything else, such as ordinal 0, to
                            // DISCONNECTED.
                            int ordinal = ((ConnectionState) subType).ordinal();
                            SessionState sessionState = ordinal != 1
                                    ? ordinal != 3
                                    ? ordinal != 4 ? SessionState.DISCONNECTED : SessionState.MIRRORING
                                    : SessionState.OPENING : SessionState.CONNECTING;
                            AirplaySession airplaySession = MirrorSessionManager.findSessionByName((String) param);
                            mirrorSessionManager.dispatchEvent(new app.mirror3.MirrorEvent(1, sessionState,
                                    airplaySession != null ? airplaySession : param));
                        }
                    }
                } else if (eventCode == 1) {
                    MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
                    // Optional failure details: subType may be an EventParam whose key is the
                    // ConnectionState at failure and whose value is a list.
                    if (subType instanceof EventParam) {
                        EventParam errorInfo = (EventParam) subType;
                        Object state = errorInfo.key;
                        if (state instanceof ConnectionState) {
                            Object details = errorInfo.value;
                            if (details instanceof List) {
                                List list = (List) details;
                                // Details are logged only for a list of exactly three items,
                                // joined with '>'; items a, b and c give a>b>c.
                                if (3 == list.size()) {
                                    Object first = list.get(0);
                                    Object second = list.get(1);
                                    Object third = list.get(2);
                                    String deviceDetails = first + ">" + second + ">" + third;
                                    // During a connect-device action the position is
                                    // connect_device_page; otherwise MIRRORING or PREPARING give
                                    // mirror_page and any other state gives mirroring.
                                    String position = AirPlayMirrorController.INSTANCE.isConnectDeviceAction()
                                            ? "connect_device_page"
                                            : state != ConnectionState.MIRRORING && state != ConnectionState.PREPARING ? "mirroring" : "mirror_page";
                                    EventParam positionParam = new EventParam("position", position);
                                    // Capped at 100 characters, so a 130-character string keeps
                                    // only its first 100.
                                    if (deviceDetails.length() > 100) {
                                        deviceDetails = deviceDetails.substring(0, 100);
                                        Intrinsics.checkNotNullExpressionValue(deviceDetails, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                    }
                                    DeviceUtils.logEvent("apple_connect_base_error",
                                            MiscUtils.bundleOf(positionParam, new EventParam("device_info", deviceDetails)));
                                }
                            }
                        }
                    }
                    // The connect_failed event is logged only outside the connect-device flow, and
                    // it needs a non-empty param to find the device by ipAddress.
                    if (!AirPlayMirrorController.INSTANCE.isConnectDeviceAction() && param instanceof String
                            && ((String) param).length() != 0) {
                        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
                        for (Object device : DeviceConnectionManager.getDeviceList()) {
                            if (Intrinsics.areEqual(((DeviceInfo) device).ipAddress, param)) {
                                found = device;
                                break;
                            }
                        }
                        DeviceInfo deviceInfo = (DeviceInfo) found;
                        if (deviceInfo != null) {
                            HashMap failedDevices = MirrorSessionManager.failedDevices;
                            String deviceId = deviceInfo.id;
                            // The recorded step is looked up by the device's id; a missing or
                            // empty entry is reported as None.
                            String step = (String) failedDevices.get(deviceId);
                            if (step == null) {
                                step = "";
                            }
                            String failStep = step.length() == 0 ? "None" : step;
                            EventParam[] params = new EventParam[3];
                            params[0] = new EventParam("connect_fail_step", failStep);
                            String failInfo = DeviceConnectionManager.buildDeviceStatsKey(deviceInfo);
                            params[1] = new EventParam("connect_fail_info", failInfo);
                            params[2] = new EventParam("position", "apple_mirror");
                            DeviceUtils.logEvent("connect_failed", MiscUtils.bundleOf(params));
                            // Only the exact value paring, written by the eventCode 2 branch, adds
                            // a pair_failed event. Either way the method returns here.
                            if ("paring".equals(failedDevices.get(deviceId))) {
                                DeviceUtils.logEvent("pair_failed",
                                        MiscUtils.bundleOf(new EventParam("position", "apple_mirror")));
                                return;
                            }
                        }
                        return;
                    }
                } else if (eventCode == 2) {
                    MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
                    // CAPTURE_PREPARING only ends the wait: the connect timeout is cancelled and
                    // nothing is dispatched.
                    if (subType == PairingStage.CAPTURE_PREPARING) {
                        EventParam statusCallback = MirrorSessionManager.statusCallback;
                        if (statusCallback != null) {
                            CountDownTimer countDownTimer = (CountDownTimer) statusCallback.value;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                        MirrorSessionManager.statusCallback = null;
                    } else if (!AirPlayMirrorController.INSTANCE.isConnectDeviceAction() && subType != null
                            && param instanceof String && ((String) param).length() != 0) {
                        Object session = MirrorSessionManager.findSessionByName((String) param);
                        mirrorSessionManager.dispatchEvent(new app.mirror3.MirrorEvent(3, subType, session == null ? param : session));
                        // Entering PAIRING stops the connect timeout and records paring for this
                        // param. The eventCode 1 branch reads failedDevices by device id and logs
                        // pair_failed when it finds that value.
                        if (subType == pairingStage) {
                            EventParam statusCallback = MirrorSessionManager.statusCallback;
                            if (statusCallback != null) {
                                CountDownTimer countDownTimer = (CountDownTimer) statusCallback.value;
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                            MirrorSessionManager.statusCallback = null;
                            MirrorSessionManager.failedDevices.put((String) param, "paring");
                        }
                    }
                }
                return;
            }
        }
    }
}
