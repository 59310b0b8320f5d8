/*
 * Turns events from the capture layer into app.mirror3 events for MirrorSessionManager's listener,
 * choosing a branch by the index EnumUtils returns for the event type. Index 0 carries a
 * MirrorState change with a device IP, index 1 an IP or other payload, and index 2 a named subtype
 * with host data; any other index is dropped. Where an IP is present, each branch turns it into a
 * known session through MirrorSessionManager.findSessionByIp. The state branch can also open a
 * browser on the receiver and stops the manager's session timer.
 */
package app.meldera;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;
import app.compat.MiscUtils;
import app.connect.control.DeviceHolder;
import app.consent.DeviceUtils;
import enums.EnumUtils;
import app.mirror.device.DeviceInfo;
import app.mirror2.MirrorEvent;
import app.mirror2.MirrorManager;
import app.mirror2.MirrorState;
import app.mirror3.SessionState;
import app.network.MainThreadUtils;
import app.network.NetworkUtils;
import events.EventParam;
import app.support.AppUtils;
import app.tasks.SessionRunnable;
import kotlin.text.StringsKt;

import com.connectsdk.service.capability.Launcher;

import org.json.JSONObject;

public final class MirrorEventDispatcher {
    public static void dispatch(MirrorEvent mirrorEvent) {
        int typeIndex = EnumUtils.ordinal(mirrorEvent.getEventType());
        if (typeIndex != 0) {
            if (typeIndex != 1) {
                if (typeIndex != 2) {
                    return;
                }
                // Only the host browser info subtype is logged; every index 2 event is still
                // forwarded below.
                if (Intrinsics.areEqual(mirrorEvent.getSubType(), "EVENT_HOST_BROWSER_INFO")) {
                    Object param = mirrorEvent.getParam();
                    if (param instanceof JSONObject) {
                        JSONObject hostInfo = (JSONObject) param;
                        JSONObject browser = hostInfo.optJSONObject("browser");
                        // Source tag is "name/version", followed by the rest of the user agent when the tag occurs in it
                        StringBuilder sb = new StringBuilder();
                        // optString returns an empty string for a missing key, so "none" appears
                        // only when the browser object itself is absent.
                        String name = browser != null ? browser.optString("name") : null;
                        sb.append(name == null ? "none" : name).append("/");
                        String version = browser != null ? browser.optString("version") : null;
                        sb.append(version == null ? "none" : version);
                        String userAgent = hostInfo.optString("ua");
                        Intrinsics.checkNotNullExpressionValue(userAgent, "ua");
                        String browserTag = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(browserTag, "sb.toString()");
                        // Case-insensitive search for the tag inside the user agent, giving -1
                        // when it is absent; for example, tag "B/1" in the user agent "x B/1 y"
                        // gives index 2.
                        int matchIndex = StringsKt.indexOf(userAgent, browserTag, 0, true);
                        boolean matched = false;
                        if (matchIndex >= 0 && matchIndex < userAgent.length()) {
                            matched = true;
                        }
                        if (matched) {
                            sb.append("~");
                            // sb already ends with "~", so the start is the match index plus the
                            // tag length plus one: for "x B/1 y" that is 2 + 4 = 6, which keeps
                            // "y" and gives "B/1~y". The min keeps the start from running past the
                            // end.
                            String substring = userAgent.substring(Math.min(matchIndex + sb.length(), userAgent.length()));
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                            sb.append(substring);
                            // The logged source is cut to its first 100 characters.
                            String source = sb.length() > 100 ? sb.substring(0, 100) : sb.toString();
                            DeviceUtils.logEvent("lg_web_info", MiscUtils.bundleOf(new EventParam("source", source)));
                        } else {
                            String source = sb.length() > 100 ? sb.substring(0, 100) : sb.toString();
                            DeviceUtils.logEvent("lg_web_info", MiscUtils.bundleOf(new EventParam("source", source)));
                        }
                    }
                }
                // Forwarded with kind 3, keeping the original subtype and payload.
                MirrorSessionManager.INSTANCE.postEvent(new app.mirror3.MirrorEvent(3, mirrorEvent.getSubType(), mirrorEvent.getParam()));
                return;
            }
            Object param = mirrorEvent.getParam();
            Object session = null;
            // A non-empty string payload is treated as a device IP. If it names a known session,
            // that session replaces the string in the posted event; otherwise the raw payload is
            // posted.
            if (param instanceof String && ((CharSequence) param).length() > 0) {
                session = MirrorSessionManager.findSessionByIp((String) param);
            }
            MirrorSessionManager.INSTANCE.postEvent(new app.mirror3.MirrorEvent(2, mirrorEvent.getSubType(), session != null ? session : param));
        } else {
            Object subType = mirrorEvent.getSubType();
            Object param = mirrorEvent.getParam();
            // State changes are handled only when the subtype is a MirrorState and the payload is
            // a string IP; anything else is ignored.
            if ((subType instanceof MirrorState) && (param instanceof String)) {
                MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
                String ip = (String) param;
                MeldeRaToDeviceSession meldeRaToDeviceSession = MirrorSessionManager.findSessionByIp(ip);
                if (subType == MirrorState.CAPTURE_READY) {
                    // When capture is ready and the manager is not disconnected, a device reached
                    // through a DeviceHolder is told to open a browser at this phone's local
                    // address and the mirror server port. The SessionRunnable is posted to the
                    // main thread whether or not the device has a Launcher.
                    if (MirrorState.DISCONNECTED != MirrorManager.state) {
                        DeviceInfo device = meldeRaToDeviceSession != null ? meldeRaToDeviceSession.getDevice() : null;
                        Object rawDevice = device != null ? device.rawDevice : null;
                        if (rawDevice instanceof DeviceHolder) {
                            Launcher launcher = ((DeviceHolder) rawDevice).device.getCapability(Launcher.class);
                            if (launcher != null) {
                                launcher.launchBrowser("http://"
                                        + NetworkUtils.getLocalIpAddress(AppUtils.getMirrorApp()) + ":"
                                        + MirrorManager.serverPort, null);
                            }
                            MainThreadUtils.post(new SessionRunnable(28, meldeRaToDeviceSession, ip));
                        }
                    }
                } else if (subType == MirrorState.MIRRORING || subType == MirrorState.DISCONNECTED) {
                    // Reaching mirroring or disconnecting ends the session timer. The field is
                    // then cleared, so later events do not cancel it again.
                    CountDownTimer sessionTimer = MirrorSessionManager.timer;
                    if (sessionTimer != null) {
                        sessionTimer.cancel();
                    }
                    MirrorSessionManager.timer = null;
                }
                // Maps the capture state's ordinal to the session state reported to the listener
                int ordinal = ((MirrorState) subType).ordinal();
                // Ordinal 1 gives CONNECTING, 2 gives MIRRORING, 4 gives OPENING, and any other
                // ordinal gives DISCONNECTED. The payload is the session when the IP was found,
                // otherwise the IP string.
                mirrorSessionManager.postEvent(new app.mirror3.MirrorEvent(1,
                        ordinal != 1
                        ? ordinal != 2 ? ordinal != 4 ? SessionState.DISCONNECTED : SessionState.OPENING : SessionState.MIRRORING
                        : SessionState.CONNECTING,
                        meldeRaToDeviceSession != null ? meldeRaToDeviceSession : param));
            }
        }
    }
}
