/*
 * Keeps the known sessions in static maps and implements CastController on top of the static state
 * of app.mirror2.MirrorManager. State queries read MirrorManager.state, disconnect calls
 * MirrorManager.stop, and startMirror sets up the capture pipeline. Sessions sit in sessionsByKey
 * under their Long id, and findSessionByIp scans them so MirrorEventDispatcher can attach a
 * session to events that carry only an IP. Outgoing events go through postEvent to the single
 * static listener and are dropped while no listener is set. MirrorManager.handler must be set
 * before endSession or startMirror reach it, or they throw.
 */
package app.meldera;

import android.media.MediaFormat;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.consent.MirrorHelper;
import app.mirror.connect.CastEventHandler;
import app.mirror.connect.SessionTimer;
import app.mirror.device.DeviceInfo;
import app.mirror.session.MirrorCaptureManager;
import app.mirror.session.MirrorStartParams;
import app.mirror2.MirrorManager;
import app.mirror2.MirrorStarter;
import app.mirror2.MirrorState;
import app.mirror2.MeldeRaParams;
import app.mirror3.CastController;
import app.mirror3.OperationResult;
import app.mirror3.QualityParam;
import app.mirror3.MirrorEvent;
import app.mirror3.SessionState;
import app.network.NetworkUtils;
import app.support.AppUtils;

import com.applovin.impl.sdk.NoArgTask;
import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MirrorSessionManager implements CastController {
    /**
     * Single shared instance; all session data lives in static fields, so every caller sees the
     * same maps.
     */
    public static final MirrorSessionManager INSTANCE = new MirrorSessionManager();
    public static final ArrayList pendingSessions = new ArrayList();
    public static final HashMap sessionsById = new HashMap();
    /**
     * Maps a session id, boxed as Long, to its MeldeRaToDeviceSession; it is read by
     * findSessionByIp, connect and startMirror, and entries are removed by endSession.
     */
    public static final HashMap sessionsByKey = new HashMap();
    public static final CastEventHandler dispatchQueue = new CastEventHandler(2);
    public static final MirrorEventDispatcher eventDispatcher = new MirrorEventDispatcher();
    /**
     * Receives posted events and session ends; while it is null, events are discarded.
     */
    public static app.mirror3.MirrorManager listener;
    /**
     * Cancelled and cleared by MirrorEventDispatcher once mirroring starts or the connection
     * drops.
     */
    public static SessionTimer timer;

    public static final MeldeRaToDeviceSession findSessionByIp(String str) {
        MeldeRaToDeviceSession meldeRaToDeviceSession;
        // Linear scan in HashMap iteration order that returns the first session whose device IP
        // equals the argument, or null when none does. A null argument matches only a device with
        // a null IP.
        Iterator it = sessionsByKey.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                meldeRaToDeviceSession = null;
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (Intrinsics.areEqual(str, ((MeldeRaToDeviceSession) entry.getValue()).getDevice().ipAddress)) {
                meldeRaToDeviceSession = (MeldeRaToDeviceSession) entry.getValue();
                break;
            }
        }
        return meldeRaToDeviceSession;
    }

    public static void endSession(MeldeRaToDeviceSession meldeRaToDeviceSession) {
        Intrinsics.checkNotNullParameter("endWebToDeviceMirrorSession: " + meldeRaToDeviceSession, "msg");
        app.mirror3.MirrorManager sessionListener = listener;
        if (sessionListener != null) {
            // The listener runs while the session is still in sessionsByKey; it is removed only
            // afterwards.
            sessionListener.onSessionEnd(meldeRaToDeviceSession.getSessionId());
        }
        sessionsByKey.remove(Long.valueOf(meldeRaToDeviceSession.getSessionId()));
        Handler handler = MirrorManager.handler;
        if (handler != null) {
            // Follow-up work is posted to MirrorManager's handler. With no handler an exception is
            // thrown, after the listener has already been told and the session removed.
            handler.post(new NoArgTask(19));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    @Override
    public final SessionState getState() {
        // Maps the capture state's ordinal to the session state
        int ordinal = MirrorManager.state.ordinal();
        // For example, a MirrorManager.state with ordinal 2 yields MIRRORING; ordinals 1 and 4
        // give CONNECTING and OPENING, and all others give DISCONNECTED.
        return ordinal != 1 ? ordinal != 2 ? ordinal != 4 ? SessionState.DISCONNECTED : SessionState.OPENING : SessionState.MIRRORING
                : SessionState.CONNECTING;
    }

    @Override
    public final boolean isMirroring() {
        MirrorApp mirrorApp = MirrorManager.app;
        return MirrorManager.state == MirrorState.MIRRORING;
    }

    @Override
    public final void disconnect() {
        MirrorApp mirrorApp = MirrorManager.app;
        MirrorManager.stop();
    }

    @Override
    public final void connect(long sessionId) {
        // A running or pending mirror is stopped first. Then a kind 4 SUCCESS event is posted
        // carrying the session for the id, or null if the id is unknown.
        if (getState() != SessionState.DISCONNECTED) {
            disconnect();
        }
        postEvent(new MirrorEvent(4, OperationResult.SUCCESS, sessionsByKey.get(Long.valueOf(sessionId))));
    }

    @Override
    public final boolean startMirror(FragmentActivity fragmentActivity, long sessionId) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        MeldeRaToDeviceSession meldeRaToDeviceSession = (MeldeRaToDeviceSession) sessionsByKey.get(Long.valueOf(sessionId));
        boolean started = false;
        // Returns false without side effects when the id is unknown or the session has no device.
        if (meldeRaToDeviceSession != null) {
            DeviceInfo device = meldeRaToDeviceSession.getDevice();
            if (device != null) {
                QualityParam qualityPreset = AppUtils.getQualityPreset();
                MirrorApp mirrorApp = MirrorManager.app;
                // The two ports come from NetworkUtils.findFreePort for 8081 and 8082 and are
                // passed to MirrorStarter together with the audio flag.
                int port = NetworkUtils.findFreePort(8081);
                int secondPort = NetworkUtils.findFreePort(8082);
                String ip = device.ipAddress;
                MeldeRaParams meldeRaParams = new MeldeRaParams(qualityPreset.getWidth(), qualityPreset.getHeight(), qualityPreset.getBitrate(), AppUtils.isAudioEnabled(), AppUtils.getMirrorApp().getString(R.string.string_web_is_mirroring), AppUtils.getMirrorApp().getString(R.string.string_click_to_open), MirrorHelper.buildMirrorIntents(fragmentActivity.getApplicationContext()));
                Intrinsics.checkNotNullParameter(ip, "ip");
                Intrinsics.checkNotNullParameter("start inMirroring=" + MirrorManager.state, "msg");
                // Starts only from DISCONNECTED. In any other state nothing is started and false
                // is returned, even though the ports and params above were already computed.
                if (MirrorManager.state == MirrorState.DISCONNECTED) {
                    // The target IP is recorded and the state moves to CONNECTING, with observers
                    // notified, before the server starter is posted.
                    MirrorManager.lastParam = ip;
                    MirrorManager.notifyState(MirrorManager.state = MirrorState.CONNECTING);
                    MirrorManager.running = false;
                    boolean enableAudio = meldeRaParams.getEnableAudio();
                    Handler handler = MirrorManager.handler;
                    if (handler != null) {
                        handler.post(new MirrorStarter(port, enableAudio, secondPort));
                        MirrorCaptureManager mirrorCaptureManager = MirrorCaptureManager.INSTANCE;
                        MirrorCaptureManager.addListener(MirrorManager.throttle);
                        // Capture uses H.264 ("video/avc") at the preset's width, height and
                        // bitrate, plus the audio flag, the AAC format, the launcher icon and the
                        // notification title, content and click intents from the params.
                        MirrorStartParams startParams = new MirrorStartParams(true, "video/avc", meldeRaParams.getVideoWidth(), meldeRaParams.getVideoHeight(), meldeRaParams.getVideoBitrate(), 15, 1, 1, meldeRaParams.getEnableAudio(), MediaFormat.MIMETYPE_AUDIO_AAC, 2, 128000, R.mipmap.ic_launcher, meldeRaParams.getNotificationTitle(), meldeRaParams.getNotificationContent(), meldeRaParams.getNotificationClickTargets());
                        startParams.setStarted(false);
                        startParams.setTimeoutMillis(40L);
                        // Returning true here means capture was requested with the activity and
                        // MirrorManager.eventQueue, not that mirroring has begun.
                        mirrorCaptureManager.prepareCapture(fragmentActivity, MirrorManager.eventQueue, startParams);
                        started = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                        throw null;
                    }
                }
                return started;
            }
        }
        return false;
    }

    /**
     * Synchronized on the instance, so events posted from different threads reach the listener one
     * at a time; with no listener the event is dropped.
     */
    public final synchronized void postEvent(MirrorEvent sessionEvent) {
        app.mirror3.MirrorManager sessionListener = listener;
        if (sessionListener != null) {
            sessionListener.onEvent(sessionEvent);
        }
    }
}
