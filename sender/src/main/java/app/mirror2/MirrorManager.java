/*
 * Process-wide static hub for one mirroring session. It holds the sender, muxer, WebSocket server,
 * settings and current state, and fans events out to registered listeners. stop() sets the state
 * to DISCONNECTED, detaches capture, posts teardown work to handler and then announces the new
 * state through dispatchEvent.
 */
package app.mirror2;

import android.os.Handler;
import android.os.HandlerThread;

import com.applovin.impl.sdk.NoArgTask;
import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.meldera.TSMuxer;
import com.dalvevan.meldera.WebSocketSender;

import kotlin.jvm.internal.Intrinsics;
import app.mirror.ads.MirrorAdHandler;
import app.mirror.session.MirrorCaptureManager;
import app.meldera.MirrorEventDispatcher;
import app.quaretix.DeviceCallbacks;
import mirror.CaptureListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MirrorManager {

    public static final HandlerThread handlerThread = new HandlerThread("web_mirror_manager");
    public static Handler handler;
    public static MirrorApp app;

    // Public settings
    public static MirrorSettings settings;
    // The player page's HTTP port; settings.serverPort is the page's WebSocket peer (MirrorServer).
    public static int serverPort;
    public static PageServer pageServer;

    /**
     * Starts as DISCONNECTED, so calling stop() before any session has begun returns at once.
     */
    public static MirrorState state = MirrorState.DISCONNECTED;

    public static WebSocketSender sender;
    public static TSMuxer muxer;
    public static MirrorServer server;

    /**
     * Sent as the payload of every status event built by notifyState.
     */
    public static String lastParam = "";
    public static String stateLabel = "";
    public static String lastMessage = "";

    public static int counter;
    public static boolean running;

    public static final MirrorAdHandler eventBus = new MirrorAdHandler(9);

    public static final DeviceCallbacks eventQueue = new DeviceCallbacks();

    public static final CaptureListener throttle = new CaptureListener(1);

    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public static void notifyState(MirrorState newState) {
        // event type 1 = STATUS
        dispatchEvent(new MirrorEvent(1, newState, lastParam));
    }

    public static void stop() {
        String msg = "stop inMirroring=" + state;
        Intrinsics.checkNotNullParameter(msg, "msg");

        // The early return makes repeated stop() calls no-ops. State is changed before any
        // teardown, so a second call that arrives during teardown also returns.
        if (state == MirrorState.DISCONNECTED) return;
        state = MirrorState.DISCONNECTED;

        MirrorCaptureManager manager = MirrorCaptureManager.INSTANCE;
        MirrorCaptureManager.postCaptureTask();
        MirrorCaptureManager.removeListener(throttle);

        // If handler was never assigned, this throws after state and the capture listener have
        // already changed, and no DISCONNECTED event is sent.
        Handler h = handler;
        if (h == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }

        h.post(new NoArgTask(17));
        notifyState(MirrorState.DISCONNECTED);
    }

    public static void dispatchEvent(MirrorEvent event) {
        // Holding the list's lock serializes concurrent dispatches. The copy-on-write list already
        // lets iteration tolerate concurrent adds and removes.
        synchronized (listeners) {
            Iterable iterable = (Iterable) listeners;
            for (Object o : iterable) {
                MirrorEventDispatcher instance = (MirrorEventDispatcher) o;
                if (instance == null) continue;
                // The static dispatch is called once per non-null entry, so with three listeners
                // the same event is dispatched three times. An empty list dispatches nothing.
                MirrorEventDispatcher.dispatch(event);
            }
        }
    }

    public static final void postEvent(Object message, Object payload) {
        // event type 3 = CUSTOM
        MirrorEvent event = new MirrorEvent(3, message, payload);
        dispatchEvent(event);
    }
}
