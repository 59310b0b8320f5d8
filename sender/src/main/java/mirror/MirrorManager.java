package mirror;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.MutableLiveData;

import app.mirror.ads.MirrorAdHandler;
import app.mirror.session.MirrorCaptureManager;
import events.EventParam;
import app.firetv.mirror.FireTvEventDispatcher;
import kotlin.jvm.internal.Intrinsics;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.firetv.session.PacketSender;

import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the single mirror session in static fields; handler must be set before any method that
 * uses it, or these methods throw.
 */
public final class MirrorManager {
    public static MirrorApp appContext;
    public static Handler handler;
    public static PacketSender packetSender;
    public static final MirrorManager instance = new MirrorManager();
    public static final MutableLiveData stateLiveData = new MutableLiveData();
    public static final MutableLiveData sessionLiveData = new MutableLiveData();
    public static final CopyOnWriteArrayList<FireTvEventDispatcher> listeners = new CopyOnWriteArrayList<>();
    public static HandlerThread handlerThread = new HandlerThread("fire_tv_mirror_manager");
    public static MirrorState state = MirrorState.DISCONNECTED;
    public static String receiverHost = "";
    public static boolean secure = true;
    public static boolean audioEnabled;
    /**
     * Default receiver port, used in the request URL.
     */
    public static int receiverPort = 8749;
    public static final SyncTask timeoutTask = new SyncTask(0);
    public static final NoOpListener sendCallback = new NoOpListener();
    public static final CaptureListener captureListener = new CaptureListener(0);
    public static final MirrorAdHandler sessionCallback = new MirrorAdHandler(6);
    public static final CopyOnWriteArrayList<Socket> pendingSockets = new CopyOnWriteArrayList<>();

    /**
     * Event type 1 carries a MirrorState, 2 a MirrorError and 3 a ConnectStatus. dispatchEvent is
     * static and takes only the event, so one event is dispatched per non-null entry.
     */
    public static void notifyListeners(int i, Enum status, Object obj, EventParam eventParam) {
        CopyOnWriteArrayList<FireTvEventDispatcher> copyOnWriteArrayList = listeners;
        synchronized (copyOnWriteArrayList) {
            for (FireTvEventDispatcher fireTvEventDispatcher : copyOnWriteArrayList) {
                if (fireTvEventDispatcher != null) {
                    FireTvEventDispatcher.dispatchEvent(new MirrorEvent(i, status, obj, eventParam));
                }
            }
        }
    }

    public final void notifyState(MirrorState mirrorState) {
        notifyListeners(1, mirrorState, receiverHost, null);
    }

    public static final void scheduleTimeout() {
        // Records when the start request went out before arming the timeout.
        stateLiveData.postValue(System.currentTimeMillis());
        Handler handler2 = handler;
        if (handler2 != null) {
            // the start request fails unless the receiver answers within 5 s
            handler2.postDelayed(timeoutTask, 5000L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    /**
     * PREPARING only cancels the timeout and reports DISCONNECTED; any other state except
     * DISCONNECTED also stops capture and the session. Calling again when already DISCONNECTED
     * only closes leftover sockets.
     */
    public final void disconnect() {
        MirrorState mirrorState = state;
        MirrorState mirrorState2 = MirrorState.PREPARING;
        MirrorState mirrorState3 = MirrorState.DISCONNECTED;
        if (mirrorState == mirrorState2) {
            Handler handler2 = handler;
            if (handler2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            handler2.removeCallbacks(timeoutTask);
            state = mirrorState3;
            notifyState(mirrorState3);
        } else if (mirrorState != mirrorState3) {
            // The state is set first, so callbacks arriving during teardown, such as a late start
            // reply, see DISCONNECTED.
            state = mirrorState3;
            Handler handler3 = handler;
            if (handler3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            handler3.removeCallbacks(timeoutTask);
            MirrorCaptureManager mirrorCaptureManager = MirrorCaptureManager.INSTANCE;
            MirrorCaptureManager.postCaptureTask();
            MirrorCaptureManager.removeListener(captureListener);
            Handler handler4 = handler;
            if (handler4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            handler4.post(new com.applovin.impl.sdk.NoArgTask(5));
            sessionLiveData.postValue(System.currentTimeMillis());
            notifyState(mirrorState3);
        }
        // close any sockets still held by the session
        CopyOnWriteArrayList<Socket> copyOnWriteArrayList2 = pendingSockets;
        if (!copyOnWriteArrayList2.isEmpty()) {
            // Copy and clear before closing, so a socket added meanwhile is kept for the next
            // call, and one failing close does not stop the rest.
            ArrayList<Socket> arrayList2 = new ArrayList<>();
            arrayList2.addAll(copyOnWriteArrayList2);
            copyOnWriteArrayList2.clear();
            for (Socket socket : arrayList2) {
                try {
                    socket.close();
                } catch (Exception unused) {
                }
            }
        }
    }
}
