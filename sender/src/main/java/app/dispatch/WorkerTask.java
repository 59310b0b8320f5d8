/*
 * Runs one deferred job picked by kind against an owner object. The jobs are: selecting a cast
 * media route, reconnecting a billing client that is not ready, sending a service command, arming
 * a one-shot keep-alive timer on a connection session, or, for every other kind, holding a socket
 * to the receiver and reading playback states. The jobs read and write shared state on their owner
 * or session, such as keepAliveTask, timeoutTimer, the monitor's socket and worker thread, and the
 * session's play state. The receiver job blocks its calling thread until the stream ends or fails.
 */
package app.dispatch;

import android.webkit.WebView;


import app.cast.CastDeviceRegistry;
import app.connect.ConnectionSession;
import app.connect.PlayMediaResponse;
import app.connect.StartCastStateTimer;
import app.receiver.ReceiverStateMonitor;
import app.task.BillingConnection;

import com.connectsdk.service.command.ServiceCommand;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * The type owner must have depends on kind, and a mismatched owner throws ClassCastException. Any
 * kind above 20 runs the receiver monitor. (Kinds 0 to 16, ad SDK internals and jobs that nothing
 * in the app constructs, are left out.)
 */
public final class WorkerTask implements Runnable {
    /**
     * Fixed at construction, so one instance runs the same job each time run() is called.
     */
    public final int kind;
    /**
     * Held as Object and cast inside run(), so its type is checked only when the task runs, not
     * when it is built.
     */
    public final Object owner;

    /**
     * Takes owner first and kind second, the reverse of MediaTask's constructor.
     */
    public WorkerTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17:
                final Object object = owner;
                // Throws NullPointerException naming $rawDevice when owner is null, before the
                // registry is looked at.
                Intrinsics.checkNotNull(object, "$rawDevice");
                // The route is selected only when a registry instance exists; with none, this job
                // does nothing.
                if (CastDeviceRegistry.instance != null) {
                    CastDeviceRegistry.mediaRouter.selectRoute((androidx.mediarouter.media.MediaRouter.RouteInfo) object);
                    return;
                }
                return;
            case 18:
                final BillingClientLifecycle this$0 = (BillingClientLifecycle) owner;
                Intrinsics.checkNotNull(this$0, "this$0");
                BillingConnection billingClient = this$0.billingClient;
                // An unset billingClient makes throwUninitializedPropertyAccessException throw, so
                // the throw null after it is never reached.
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                } else if (!billingClient.isReady()) {
                    // A client that is not ready is reconnected only while reconnectTimes is at
                    // most 100: at 100 it still calls startBillingConnectRequest, and at 101 it
                    // stops. A ready client needs nothing.
                    if (this$0.reconnectTimes > 100) {
                        return;
                    }
                    this$0.startBillingConnectRequest();
                    return;
                } else {
                    return;
                }
            case 19:
                ((ServiceCommand) owner).send();
                return;
            case 20:
                final PlayMediaResponse this$02 = (PlayMediaResponse) owner;
                ConnectionSession rokuService = this$02.device;
                // A pending keep-alive is left alone, so repeated runs arm at most one task per
                // session until keepAliveTask goes back to null.
                if (rokuService.keepAliveTask == null) {
                    StartCastStateTimer keepAliveTask = rokuService.keepAliveTask = new StartCastStateTimer(rokuService);
                    // The session's timer is created lazily and then reused, so every task
                    // scheduled on it runs on that one timer's background thread.
                    Timer timer = rokuService.timeoutTimer;
                    if (timer == null) {
                        timer = new Timer();
                        rokuService.timeoutTimer = timer;
                    }
                    // Fires once after 10000 ms (10 seconds). Timer.schedule throws
                    // IllegalStateException if this timer was already cancelled.
                    timer.schedule(keepAliveTask, 10000L);
                    return;
                }
                return;
            default:
                // Reads playback states from the receiver until the socket closes or fails
                ReceiverStateMonitor monitor = (ReceiverStateMonitor) owner;
                ConnectionSession service = (ConnectionSession) monitor.service;
                Socket socket = (Socket) monitor.socket;
                // An earlier socket is closed first, so a rerun replaces the previous connection
                // instead of leaving it open; a failure while closing is ignored.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                    }
                }
                try {
                    // Connects to port 9233 at the session's device address. A connect failure
                    // lands in the outer catch, which also interrupts the worker thread.
                    socket = new Socket(service.serviceDescription.getIpAddress(), 9233);
                    monitor.socket = socket;
                    OutputStream outputStream = socket.getOutputStream();
                    // The request is one UTF-8 command with no terminator, flushed before the
                    // first read so it is not left in a buffer.
                    outputStream.write("getPlaybackStates".getBytes(StandardCharsets.UTF_8));
                    outputStream.flush();
                    InputStream inputStream = ((Socket) monitor.socket).getInputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // Blocks until data arrives. End of stream returns -1 and ends the loop
                        // through the read <= 0 branch, since a 1024-byte buffer never yields 0.
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            socket.close();
                            monitor.socket = null;
                            return;
                        }
                        String message = new String(buffer, 0, read);
                        Intrinsics.checkNotNull("RokuReceiverStateRunnable on msg = " + message, "msg");
                        // Each chunk of up to 1024 bytes is decoded with the default charset and
                        // split on its own at the literal delimiter ^_^. For example,
                        // {"state":"PLAYING"}^_^{} gives two parts, and the second is skipped for
                        // its empty state.
                        String[] parts = message.split("\\^_\\^");
                        for (String part : parts) {
                            try {
                                // Each part is parsed. An empty or missing state is skipped, and
                                // JSON errors are ignored so reading goes on.
                                if (new JSONObject(part).optString("state").isEmpty()) {
                                    continue;
                                }
                                // Any non-empty state, whatever its value, triggers the same
                                // steps; the state text itself is not stored here.
                                service.cancelKeepAlive();
                                // mediaType is saved across resetPlayState so the reset keeps it;
                                // mediaStateEnabled is then set.
                                String mediaId = service.mediaType;
                                service.resetPlayState();
                                service.mediaType = mediaId;
                                service.mediaStateEnabled = true;
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    // If the new connection failed, the local variable still holds the old socket,
                    // so the close is tried on whichever socket it holds; close errors are
                    // ignored.
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception closeError) {
                        }
                    }
                    monitor.socket = null;
                    // The worker thread is interrupted and cleared only on failure; a normal end
                    // of stream leaves it set.
                    Thread thread = (Thread) monitor.workerThread;
                    if (thread != null) {
                        thread.interrupt();
                        monitor.workerThread = null;
                    }
                }
                return;
        }
    }
}
