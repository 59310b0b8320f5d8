/*
 * Implements CastController for Fire TV by driving the shared MirrorManager singleton from the
 * mirror library. connect points it at a session's receiver IP and launches a connection task on
 * the IO dispatcher, and startMirror then prepares screen capture at the chosen quality. State is
 * global: MirrorManager.state is read by getState and isMirroring and written by connect and
 * startMirror. Sessions live in the static sessionsById map, which FireTvEventDispatcher also
 * scans. Events and session ends reach the app only through the static callback and are dropped
 * while it is null.
 */
package app.firetv.mirror;

import androidx.fragment.app.FragmentActivity;

import com.amazon.whisperplay.install.RemoteInstallService;
import com.dalvevan.mirror.sender.R;

import java.util.ArrayList;
import java.util.HashMap;

import mirror.LambdaAction;
import mirror.MirrorManager;
import mirror.MirrorParams;
import mirror.MirrorState;
import mirror.MirrorTask;

import app.mirror3.CastController;
import app.mirror3.QualityParam;
import app.mirror3.MirrorEvent;
import app.mirror3.SessionState;

import app.mirror.device.DeviceInfo;

import app.mirror.connect.CastEventHandler;

import app.mirror.session.MirrorCaptureManager;
import app.mirror.session.MirrorStartParams;

import app.device.control.DeviceSession;

import app.consent.MirrorHelper;

import app.support.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FireTvMirrorManager implements CastController {

    /**
     * Receives forwarded events and session-end notices; because it is static and mutable, each
     * method reads it into a local before use.
     */
    public static app.mirror3.MirrorManager callback;
    public static final FireTvMirrorManager instance = new FireTvMirrorManager();
    public static final ArrayList sessions = new ArrayList();
    public static final HashMap pendingSessions = new HashMap();
    /**
     * Maps a session id, as a boxed Long, to its FireTvMirrorSession; connect reads it,
     * endMirrorSession removes from it, and the dispatcher scans it by IP.
     */
    public static final HashMap sessionsById = new HashMap();
    public static final CastEventHandler executor = new CastEventHandler(3);
    public static final FireTvEventDispatcher eventHandler = new FireTvEventDispatcher();

    /**
     * The callback is notified before the entry is removed, so the session is still present in
     * sessionsById while onSessionEnd runs.
     */
    public static void endMirrorSession(final FireTvMirrorSession session) {
        Intrinsics.checkNotNullParameter("endFireMirrorSession: " + session, "msg");
        // notify
        final app.mirror3.MirrorManager callback2 = callback;
        if (callback2 != null) {
            callback2.onSessionEnd(session.getSessionId());
        }
        sessionsById.remove(session.getSessionId());
    }

    @Override
    public final SessionState getState() {
        // Uses the same ordinal mapping as FireTvEventDispatcher.getVerify; keep the two in step
        // if MirrorState changes.
        switch (MirrorManager.state.ordinal()) {
            case 1:
            case 2:
                return SessionState.CONNECTING;
            case 3:
                return SessionState.MIRRORING;
            default:
                return SessionState.DISCONNECTED;
        }
    }

    @Override
    public final boolean isMirroring() {
        // True only for MIRRORING; PREPARING and CONNECTING count as not mirroring.
        return MirrorManager.state == MirrorState.MIRRORING;
    }

    @Override
    public final void disconnect() {
        MirrorManager.instance.disconnect();
    }

    @Override
    public final void connect(long sessionId) {
        // Any current connection is torn down first, even when the id then proves unknown; an
        // unknown id or a session without a device does nothing further.
        if(getState() != SessionState.DISCONNECTED) {
            disconnect();
        }
        FireTvMirrorSession session = (FireTvMirrorSession) sessionsById.get(sessionId);
        if(session != null) {
            DeviceInfo device = session.getDevice();
            if(device != null) {
                Object rawDevice = device.rawDevice;
                RemoteInstallService installService = null;
                if (rawDevice instanceof DeviceSession) {
                    // Only a DeviceSession supplies an install service; for any other raw device,
                    // null goes to the task.
                    installService = ((DeviceSession)rawDevice).installService;
                }
                String ip = device.ipAddress;
                // Audio defaults to enabled when the preference was never stored.
                boolean audioEnabled = AppUtils.spUtils.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true);
                String deviceId = device.id;
                // Host, state and audio flag are written to the shared MirrorManager before the
                // task launches, and notifyState announces PREPARING to listeners right away.
                MirrorManager.receiverHost = ip;
                MirrorState state = MirrorManager.state = MirrorState.PREPARING;
                MirrorManager.audioEnabled = audioEnabled;
                MirrorManager.instance.notifyState(state);
                // the connection to the device runs on the IO dispatcher
                LambdaAction action = new LambdaAction(0, deviceId, ip, installService);
                // The coroutine runs in a fresh scope that is not kept, so connect returns at once
                // and nothing here can cancel the task.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new MirrorTask(ip, false, action, null));
            }
        }
    }

    /**
     * Always returns true; the only way this method itself fails is by throwing.
     */
    @Override
    public final boolean startMirror(FragmentActivity activity, long sessionId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        QualityParam qualityPreset = AppUtils.getQualityPreset();
        String string = AppUtils.getMirrorApp().getString(R.string.string_firetv_is_mirroring);
        Intrinsics.checkNotNullExpressionValue(string, "MirrorApp.get().getString…ring_firetv_is_mirroring)");
        MirrorParams params = new MirrorParams(
                qualityPreset.getWidth(),
                qualityPreset.getHeight(),
                qualityPreset.getBitrate(),
                AppUtils.isAudioEnabled(),
                string,
                AppUtils.getMirrorApp().getString(R.string.string_click_to_open),
                MirrorHelper.buildMirrorIntents(activity.getApplicationContext()));
        // State moves to CONNECTING before capture is prepared, and the capture listener is added
        // before prepareCapture so that it is in place when capture begins.
        MirrorManager.instance.notifyState(MirrorManager.state = MirrorState.CONNECTING);
        MirrorCaptureManager captureManager = MirrorCaptureManager.INSTANCE;
        MirrorCaptureManager.addListener(MirrorManager.captureListener);
        // H.264 video at 15 fps, AAC audio at 128 kbit/s
        MirrorStartParams startParams = new MirrorStartParams(true, "video/avc", params.getWidth(),
                params.getHeight(), params.getBitrate(), 15, 1, 1, params.getAudioEnabled(), "audio/mp4a-latm",
                Integer.valueOf(2), 128000, R.mipmap.ic_launcher, params.getNotificationTitle(), params.getNotificationContent(),
                params.getNotificationClickTargets());
        startParams.setStarted(false);
        captureManager.prepareCapture(activity, MirrorManager.sessionCallback, startParams);
        return true;
    }

    /**
     * Synchronized so that callback deliveries from different threads happen one at a time; the
     * local copy keeps a concurrent reset of callback to null from slipping between the check and
     * the call.
     */
    public final synchronized void sendEvent(MirrorEvent event) {
        app.mirror3.MirrorManager callback2 = callback;
        if (callback2 != null) {
            callback2.onEvent(event);
        }
    }
}
