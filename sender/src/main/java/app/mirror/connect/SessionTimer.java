/*
 * Defines a one-shot countdown whose finish either tears down a stalled device connection or ends
 * a web mirror session that ran out of time, while intermediate ticks do nothing. The constructor
 * picks the kind, duration and tick interval, and onFinish branches on the kind to cast the stored
 * target.
 */
package app.mirror.connect;

import android.os.CountDownTimer;

import com.applovin.impl.sdk.NoArgTask;

import java.util.Iterator;

import app.consent.DeviceUtils;
import events.EventParam;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;
import app.mirror3.MirrorEvent;
import app.network.MainThreadUtils;
import app.meldera.MirrorSessionManager;
import app.meldera.MeldeRaToDeviceSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Countdown that acts once when it finishes. Kind 0 is a 5 s connect timeout built from a
 * DeviceInfo, and kind 1 is a 17 s web mirror timer built from a MeldeRaToDeviceSession. The
 * kind decides which cast of target in onFinish is valid.
 */
public final class SessionTimer extends CountDownTimer {
    /**
     * Set to 0 by the DeviceInfo constructor and 1 by the session constructor; onFinish sends
     * every non-zero value to the session branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Caller-supplied label: kind 0 logs it, and kind 1 sends it as the event payload when the
     * target is null.
     */
    public final String source;

    public SessionTimer(DeviceInfo deviceInfo, String s) {
        super(5000L, 1000L);
        this.kind = 0;
        this.target = deviceInfo;
        this.source = s;
    }

    private final void reportRemaining(long j) {
    }

    private final void pollRemaining(long j) {
    }

    @Override
    public final void onFinish() {
        Object obj = this.target;
        Object obj2 = this.source;
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("start Connect Timeout Timer ");
                EventParam connectTimeout = DeviceConnectionManager.pendingConnectTimeout;
                // Only the hash of the pending timeout timer is logged, or null when none is
                // pending.
                CountDownTimer countDownTimer = connectTimeout != null ? (CountDownTimer) connectTimeout.value : null;
                sb.append(countDownTimer != null ? Integer.valueOf(countDownTimer.hashCode()) : null);
                sb.append(" ");
                sb.append(((DeviceInfo) obj).friendlyName);
                sb.append(" from= ");
                sb.append(obj2);
                Intrinsics.checkNotNullParameter(sb.toString(), "msg");
                MainThreadUtils.post(new NoArgTask(12));
                // Disconnects every known device not already DISCONNECTED, passing true, rather
                // than only the target device.
                Iterator it = DeviceConnectionManager.getDeviceList().iterator();
                while (it.hasNext()) {
                    DeviceInfo deviceInfo = (DeviceInfo) it.next();
                    if (ConnectionStatus.DISCONNECTED != deviceInfo.status) {
                        DeviceConnectionManager.INSTANCE.disconnectDevice(deviceInfo, true);
                    }
                }
                return;
            default:
                DeviceUtils.logEvent("lg_web_os_mirror_not_support", null);
                MainThreadUtils.post(new NoArgTask(21));
                MirrorSessionManager mirrorSessionManager2 = MirrorSessionManager.INSTANCE;
                mirrorSessionManager2.disconnect();
                MeldeRaToDeviceSession meldeRaToDeviceSession = (MeldeRaToDeviceSession) obj;
                // The payload is the session, or the source string when the session is null; the
                // same payload goes out in both events, type 3 before type 2.
                if (meldeRaToDeviceSession != null) {
                    obj2 = meldeRaToDeviceSession;
                }
                mirrorSessionManager2.postEvent(new MirrorEvent(3, "CUSTOM_WEB_MIRROR_EVENT_TIMER_FINISH", obj2));
                mirrorSessionManager2.postEvent(new MirrorEvent(2, "CUSTOM_WEB_MIRROR_EVENT_TIMER_FINISH", obj2));
                return;
        }
    }

    @Override
    public final void onTick(long j) {
    }

    public SessionTimer(MeldeRaToDeviceSession meldeRaToDeviceSession, String s) {
        // Runs 17 s in total with a tick every 5 s, and onTick ignores the ticks.
        super(17000L, 5000L);
        this.kind = 1;
        this.target = meldeRaToDeviceSession;
        this.source = s;
    }
}
