/*
 * Runs one of several small deferred actions chosen by kind, so a single Runnable class can carry
 * billing callbacks, view layout updates and TV connection work to an executor or handler. Each
 * branch casts target and payload to the types it expects, then passes one to the other or to a
 * listener reached through them. The longest branch, kind 21, is a blocking read loop on a socket.
 * It matches JSON replies to pending requests in the session's callback map and tears the session
 * down when the stream ends or fails.
 */
package tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import app.billing.PurchaseResponseHandler;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.internal.play_billing.zzb;

import app.compat.MiscUtils;

import app.connect.ChannelSocketListener;
import app.connect.ConnectionSession;
import app.connect.DeviceService;
import app.connect.SamsungLegacyTvService;
import app.connect.SocketEntry;
import app.connect.SocketEntryMatcher;
import app.connect.WebAppStateResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.WebSocket;

import org.json.JSONObject;

import billinglog.BillingLogger;

import app.task.BillingConnection;
import app.task.BillingResults;
import task.PurchaseBroadcastManager;
import app.task.ResponseInfo2;

/**
 * One Runnable whose work is chosen by kind. Target and payload are cast per kind, so a mismatched
 * pair fails with ClassCastException only when run.
 */
public final class MultiTask implements Runnable {
    /**
     * Selects the branch in run; a kind with no case makes run return without doing anything.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final, unlike kind and target, so it can be reassigned after construction.
     */
    public Object payload;

    /**
     * Argument order is kind, target, payload; the four-argument constructor takes payload before
     * target.
     */
    public MultiTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Hands target to the consumer held in payload.
            case 2:
                ((Consumer) this.payload).accept(this.target);
                return;
            case 7:
                {
                    // Logs the fixed error result through the connection's logger, then reports
                    // that same result to the handler as the acknowledge response, so the handler
                    // always sees a failure result from this kind.
                    BillingLogger manager = ((BillingConnection) this.payload).logger;
                    ResponseInfo2 result = BillingResults.ERROR_RESULT;
                    manager.logFailure(MiscUtils.buildResponseInfo(24, 3, result));
                    ((PurchaseResponseHandler) this.target).onAcknowledgePurchaseResponse(result);
                    return;
                }
            case 8:
                {
                    BillingConnection request = (BillingConnection) this.payload;
                    ResponseInfo2 result = (ResponseInfo2) this.target;
                    // With a listener set, the result is delivered with a null purchase list;
                    // otherwise only a warning is logged and the result goes nowhere.
                    if (request.broadcastManager.listener != null) {
                        request.broadcastManager.listener.onPurchasesUpdated(result, null);
                    } else {
                        int defaultCode = PurchaseBroadcastManager.defaultCode;
                        zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    return;
                }
            // Applies the layout params in target to the view in payload.
            case 10:
                ((View) this.payload).setLayoutParams((ViewGroup.LayoutParams) this.target);
                return;
            case 20:
                {
                    WebSocket socket = ((ConnectionSession) this.target).webSocket;
                    // Without an open web socket the JSON message is dropped, not queued.
                    if (socket != null) {
                        socket.send(((JSONObject) this.payload).toString());
                    }
                    return;
                }
            case 21:
                {
                    ConnectionSession service = (ConnectionSession) this.target;
                    // This request-id map is shared with the session; this branch removes answered
                    // entries and clears it on read failure, end of stream or a stop control.
                    HashMap requests = service.responseCallbacks;
                    InputStream inputStream;
                    try {
                        inputStream = ((Socket) this.payload).getInputStream();
                    } catch (Exception e) {
                        Intrinsics.checkNotNullParameter("RokuReceiverRunnable 0 exception " + e, "msg");
                        // A placeholder entry with timestamp -1 is run through the matcher over the
                        // pending requests. Only a listener it picks up receives the error, and
                        // then all pending requests are cleared.
                        SocketEntry failedEntry = new SocketEntry(null, null, null);
                        failedEntry.timestamp = -1L;
                        requests.forEach(new SocketEntryMatcher(this, failedEntry));
                        Object listener = failedEntry.value;
                        if (listener != null) {
                            Util.postError((ErrorListener) listener,
                                    new ServiceCommandError("get Roku Receiver inputStream Error " + e));
                        }
                        requests.clear();
                        return;
                    }
                    // This constructor decodes with the platform default charset.
                    InputStreamReader reader = new InputStreamReader(inputStream);
                    // At most 1024 chars come back per read, so a longer message spans several
                    // reads and is rebuilt through pending.
                    char[] buffer = new char[1024];
                    StringBuilder pending = new StringBuilder();
                    try {
                        while (true) {
                            int read = reader.read(buffer);
                            // A read of 0 or -1 (end of stream) fails the pending requests,
                            // closes the socket and disconnects.
                            if (read <= 0) {
                                for (Object pendingEntry : requests.values()) {
                                    Object pendingListener = ((SocketEntry) pendingEntry).value;
                                    if (pendingListener != null) {
                                        Util.postError((ErrorListener) pendingListener,
                                                new ServiceCommandError("Roku Receiver connection closed"));
                                    }
                                }
                                requests.clear();
                                try {
                                    ((Socket) this.payload).close();
                                } catch (Exception closeError) {
                                    // Already closed.
                                }
                                service.destroyRokuReceiverThread();
                                service.disconnect();
                                return;
                            }
                            pending.append(buffer, 0, read);
                            String message = pending.toString();
                            // Emptied after the leftover has been joined with the new chunk, so
                            // only this round's unparsed last part is carried into the next read.
                            pending.setLength(0);
                            Intrinsics.checkNotNullParameter("RokuReceiver on msg = " + message, "msg");
                            // Every "^_^"-separated part is parsed; a trailing part that does not
                            // parse yet is kept until more data arrives.
                            String[] parts = message.split("\\^_\\^", -1);
                            // For example, the text A^_^B^_^C where C is an incomplete object: A
                            // and B are dispatched, and C fails, is kept in pending and is joined
                            // with the next read; a chunk ending in the separator leaves an empty
                            // last part, which fails and keeps nothing.
                            for (int i = 0; i < parts.length; i++) {
                                try {
                                    JSONObject object = new JSONObject(parts[i]);
                                    String requestId = object.optString("requestId");
                                    // Replies are matched only by requestId; a reply whose id is
                                    // not in the map is ignored.
                                    SocketEntry entry = (SocketEntry) requests.get(requestId);
                                    if (entry != null) {
                                        // An entry is removed only when it has a listener to
                                        // notify; an entry without one stays in the map.
                                        if (entry.value != null) {
                                            requests.remove(requestId);
                                            Util.postSuccess((ResponseListener) entry.value, object);
                                        }
                                        // The key holds the original request JSON; a reply to a
                                        // request whose control is stop clears the map and ends
                                        // the session.
                                        Object request = entry.key;
                                        if (request != null && "stop".equals(((JSONObject) request).optString("control"))) {
                                            requests.clear();
                                            service.destroyRokuReceiverThread();
                                            service.disconnect();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Malformed messages are skipped.
                                    if (i == parts.length - 1) {
                                        pending.append(parts[i]);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Unlike end of stream, a thrown exception tears the session down without
                        // posting errors to pending listeners or clearing the map.
                        Intrinsics.checkNotNullParameter("RokuReceiverRunnable exception " + e, "msg");
                        service.destroyRokuReceiverThread();
                        service.disconnect();
                    }
                    return;
                }
            case 22:
                {
                    // The device is the listener for pairing failure; with no device attached the
                    // error is dropped.
                    DeviceService service = (SamsungLegacyTvService) this.target;
                    ConnectableDevice listener = service.device;
                    if (listener != null) {
                        listener.onPairingFailed(service, (ServiceCommandError) this.payload);
                    }
                    return;
                }
            case 23:
                {
                    DeviceService service = ((ChannelSocketListener) this.target).client;
                    ConnectableDevice listener = service.device;
                    if (listener != null) {
                        // The disconnect reason joins cause and message, e.g. an exception with no
                        // cause and message "reset" yields "null: reset".
                        Exception error = (Exception) this.payload;
                        listener.onDisconnect(service, new Error(error.getCause() + ": " + error.getMessage()));
                    }
                    return;
                }
            // Passes payload unchanged to the listener's onSuccess.
            case 24:
                ((WebAppStateResponse) this.target).listener.onSuccess(this.payload);
                return;
        }
    }

    /**
     * Sets the same fields as the three-argument form, with payload and target swapped in the
     * parameter list; the boolean is not stored.
     */
    public MultiTask(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

}
