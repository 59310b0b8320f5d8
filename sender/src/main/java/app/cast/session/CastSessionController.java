/*
 * Bridges the app's generic mirroring controller interface to the GoogleCastSenderManager
 * singleton. Sessions are looked up by id in sessionsById, and startMirror copies quality and
 * notification settings into the manager's static fields before it validates the target and posts
 * a start task to the manager's handler. No connection state is held here: getState and
 * isMirroring read GoogleCastSenderManager.state on each call and translate it through
 * toCastState. Results reach the listener only through postEvent, which forwards to the static
 * callback when one is set.
 */
package app.cast.session;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.googlecast_sender.GoogleCastSenderManager;
import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import ad.manager.ActionCountDownTimer;

import app.consent.MirrorHelper;
import app.mirror3.CastController;
import app.mirror3.MirrorEvent;
import app.mirror3.OperationResult;
import app.mirror3.QualityParam;
import app.mirror3.SessionState;
import app.network.MainThreadUtils;
import app.support.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import castsender.CastEvent;
import castsender.CastEventType;
import castsender.CastSessionState;


public final class CastSessionController implements CastController {
    public static app.mirror3.MirrorManager callback;
    public static ActionCountDownTimer sessionTimer;
    public static final CastSessionController INSTANCE = new CastSessionController();
    public static final ArrayList sessionList = new ArrayList<>();
    public static final HashMap deviceSessions = new HashMap<>();
    /**
     * Maps a boxed Long session id to its MirrorSession. It is the only map the shown methods
     * read, so a session must be put here before startMirror, connect or findSessionByAddress can
     * see it.
     */
    public static final HashMap sessionsById = new HashMap<>();
    public static final app.mirror.connect.CastEventHandler sessionObserver = new app.mirror.connect.CastEventHandler(1);
    public static final CastEventHandler eventHandler = new CastEventHandler();

    /** Finds the session whose device has the given IP address, or null. */
    public static final MirrorSession findSessionByAddress(Object address) {
        MirrorSession mirrorSession = null;
        // Input that is not a String, or is an empty one, skips the scan and yields null. HashMap
        // iteration order is unspecified, so if two sessions share an IP, which one is returned is
        // not fixed.
        if ((address instanceof String) && ((CharSequence) address).length() != 0) {
            Iterator it = sessionsById.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                if (Intrinsics.areEqual(((MirrorSession) entry.getValue()).getDevice().ipAddress, address)) {
                    mirrorSession = (MirrorSession) entry.getValue();
                    break;
                }
            }
        }
        return mirrorSession;
    }

    @Override
    public final boolean startMirror(FragmentActivity fragmentActivity, long j) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // An unknown id returns false before any manager field is touched.
        MirrorSession mirrorSession = (MirrorSession) sessionsById.get(Long.valueOf(j));
        if (mirrorSession == null) {
            return false;
        }
        MainThreadUtils.post(new androidx.activity.TargetTask(mirrorSession, 19));
        // From here the manager's static configuration is overwritten even when a mirror is
        // already running, in which case the state check further down then returns false.
        QualityParam qualityParam = AppUtils.getQualityPreset();
        GoogleCastSenderManager googleCastSenderManager = GoogleCastSenderManager.INSTANCE;
        GoogleCastSenderManager.hasConfig = true;
        GoogleCastSenderManager.audioEnabled = AppUtils.isAudioEnabled();
        GoogleCastSenderManager.videoWidth = qualityParam.getWidth();
        GoogleCastSenderManager.videoHeight = qualityParam.getHeight();
        GoogleCastSenderManager.videoBitrate = qualityParam.getBitrate();
        // Frame rate and key-frame interval are fixed; only width, height, bitrate and audio come
        // from user settings.
        GoogleCastSenderManager.frameRate = 15;
        GoogleCastSenderManager.keyFrameInterval = 1;
        GoogleCastSenderManager.notificationIcon = R.mipmap.ic_launcher;
        MirrorApp app = MirrorApp.instance;
        GoogleCastSenderManager.notificationTitle = AppUtils.getMirrorApp().getString(R.string.string_the_device_is_mirroring);
        GoogleCastSenderManager.notificationContent = AppUtils.getMirrorApp().getString(R.string.string_click_to_open);
        boolean mirrorEnabled = MirrorHelper.debugEnabled;
        GoogleCastSenderManager.notificationIntent = MirrorHelper.buildMirrorIntents(fragmentActivity.getApplicationContext());
        String str = mirrorSession.getAddress();
        int port = mirrorSession.getPort();
        Intrinsics.checkNotNullParameter(str, "ip");
        if (GoogleCastSenderManager.state == CastSessionState.MIRRORING) {
            return false;
        }
        if (GoogleCastSenderManager.notificationIcon <= 0) {
            throw new IllegalStateException("notificationIcon cannot be empty, please set notificationIcon");
        }
        // The reference is weak so that the manager does not keep the activity alive after it is
        // destroyed.
        GoogleCastSenderManager.activityRef = new WeakReference<>(fragmentActivity);
        GoogleCastSenderManager.deviceId = str;
        // Only a literal IPv4 address with a positive port can be connected.
        boolean z = false;
        try {
            InetAddress byName = InetAddress.getByName(str);
            if (Intrinsics.areEqual(byName.getHostAddress(), str)) {
                if ((byName instanceof Inet4Address) && port > 0) {
                    z = true;
                }
            }
        } catch (Exception unused) {
        }
        if (z) {
            Handler handler = GoogleCastSenderManager.senderHandler;
            // If the manager has not yet set senderHandler, this path ends in Kotlin's
            // uninitialized-property exception rather than a silent skip.
            if (handler != null) {
                handler.post(new com.applovin.impl.adview.CastMirrorStartTask(str, port, 3));
                GoogleCastSenderManager.state = CastSessionState.CONNECTING;
                GoogleCastSenderManager.notifyState(CastSessionState.CONNECTING);
                // Only CONNECTING is reported here. False is returned on this path as on every
                // other path of the method, so callers learn the outcome from state notifications
                // rather than from the return value.
                return false;
            }
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        // For an invalid address or port, the state goes to DISCONNECTED, and a CONNECT_FAILED
        // event carrying the address follows that state notification.
        GoogleCastSenderManager.state = CastSessionState.DISCONNECTED;
        CastEvent castEvent = new CastEvent(2, CastEventType.CONNECT_FAILED, str);
        GoogleCastSenderManager.notifyState(CastSessionState.DISCONNECTED);
        GoogleCastSenderManager.dispatchEvent(castEvent);
        return false;
    }

    public static SessionState toCastState(CastSessionState castSessionState) {
        SessionState sessionState;
        // The mapping is by ordinal, so it is right only while CastSessionState keeps its
        // constants in the order expected here: 0 to DISCONNECTED, 1 to CONNECTING, 2 to OPENING
        // and 3 to MIRRORING. Any higher ordinal throws NoWhenBranchMatchedException.
        int ordinal = castSessionState.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                sessionState = SessionState.CONNECTING;
            } else if (ordinal == 2) {
                sessionState = SessionState.OPENING;
            } else if (ordinal == 3) {
                sessionState = SessionState.MIRRORING;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            sessionState = SessionState.DISCONNECTED;
        }
        return sessionState;
    }

    @Override
    public final SessionState getState() {
        return toCastState(GoogleCastSenderManager.state);
    }

    @Override
    public final boolean isMirroring() {
        GoogleCastSenderManager googleCastSenderManager = GoogleCastSenderManager.INSTANCE;
        return CastSessionState.MIRRORING == GoogleCastSenderManager.state;
    }

    @Override
    public final void disconnect() {
        GoogleCastSenderManager.disconnect(GoogleCastSenderManager.INSTANCE);
    }

    @Override
    public final void connect(long j) {
        // Any current session is torn down first. Connect itself opens nothing; it only reports
        // event 4 with SUCCESS and the session, which is null for an unknown id.
        if (getState() != SessionState.DISCONNECTED) {
            disconnect();
        }
        postEvent(4, OperationResult.SUCCESS, sessionsById.get(Long.valueOf(j)));
    }

    public static void postEvent(int i, Object obj, Object obj2) {
        app.mirror3.MirrorManager mirrorEventListener = callback;
        // With no callback registered, the event is dropped without error.
        if (mirrorEventListener != null) {
            mirrorEventListener.onEvent(new MirrorEvent(i, obj, obj2));
        }
    }
}
