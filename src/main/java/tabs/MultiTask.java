package tabs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.billing.PurchaseResponseHandler;

import com.amazonaws.mobileconnectors.remoteconfiguration.internal.net.RequestThrottledException;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.behavior.SwipeDismissBehavior;

import common.RemoteConfigEntry;

import app.compat.MiscUtils;

import concurrent.BoundedQueueDispatcher;

import configdata.ConfigSnapshot;

import configstate.ConfigAttributes;
import configstate.ConfigStore;
import configstate.ThrottleState;

import app.connect.ChannelSocketListener;
import app.connect.DeviceListener;
import connect.PairingMode;
import connect.RemoteDeviceService;
import app.connect.RokuService;
import app.connect.SamsungLegacyTvService;
import connect.ServiceCallback;
import app.connect.SocketEntry;
import app.connect.SocketEntryMatcher;
import app.connect.WebAppStateResponse;

import constraints.ConstraintWatcher;

import context.EmptyContext;

import dispatch.TaskDispatcher;

import drag.DragHelper;

import endicon.ClearTextEndIcon;
import endicon.DropdownEndIcon;
import endicon.DropdownTextWatcher;
import endicon.EndIconBinding;
import endicon.ToggleEndIcon;

import errors.ExceptionHandlers;

import events.SessionEvent;

import function.ValueConsumer;

import futures.ResultFuture;

import heartbeat.HeartbeatManager;
import heartbeat.PeerConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logging.DebugLog;

import org.json.JSONObject;

import billinglog.BillingLogger;

import remoteconfig.ConfigurationListener;
import remoteconfig.ConfigurationLoader;

import reporting.PrefsWrapper;

import scheduling.WorkScheduleTracker;

import session.SessionController;
import session.SessionUpdate;

import socket.MessageSocket;

import strings.TextJoiner;

import app.task.BillingConnection;
import app.task.BillingResults;
import task.PurchaseBroadcastManager;
import app.task.ResponseInfo2;

import text.TextWatcherAdapter;

import trackers.StateTracker;

import typeface.TypefaceReceiver;

import app.work.TypedHolder;

import workdata.PendingRecord;
import workdata.WorkEntry;

/**
 * One Runnable whose work is chosen by kind. Target and payload are cast per kind, so a mismatched
 * pair fails with ClassCastException only when run. Any kind outside 0–25 runs the websocket write
 * loop.
 */
public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;
    public Object payload;

    public MultiTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public void closeSocket() {
        org.java_websocket.client.OooO0O0_2 client = (org.java_websocket.client.OooO0O0_2) target;
        try {
            if (org.java_websocket.client.OooO0O0_2.access$400(client) != null) {
                org.java_websocket.client.OooO0O0_2.access$400(client).close();
            }
        } catch (IOException ex) {
            // A failure while closing is reported through onWebsocketError, with the payload
            // passed as the first argument.
            client.onWebsocketError((org.java_websocket.client.OooO0O0_2) payload, ex);
        }
    }

    public void writeLoop() throws IOException {
        org.java_websocket.client.OooO0O0_2 client = (org.java_websocket.client.OooO0O0_2) target;
        try {
            while (true) {
                // interrupted() clears the flag. It is checked only between writes, because take()
                // blocks until a buffer arrives.
                if (Thread.interrupted()) {
                    break;
                }
                ByteBuffer buffer = (ByteBuffer) org.java_websocket.client.OooO0O0_2.access$200(client).OooOO0O_3.take();
                // Writes from index 0 up to limit, so the buffer's position is not used.
                org.java_websocket.client.OooO0O0_2.access$300(client).write(buffer.array(), 0, buffer.limit());
                org.java_websocket.client.OooO0O0_2.access$300(client).flush();
            }
        } catch (InterruptedException interrupted) {
            // Flush what is still queued before giving up the thread.
            for (ByteBuffer buffer : (LinkedBlockingQueue<ByteBuffer>) org.java_websocket.client.OooO0O0_2.access$200(client).OooOO0O_3) {
                org.java_websocket.client.OooO0O0_2.access$300(client).write(buffer.array(), 0, buffer.limit());
                org.java_websocket.client.OooO0O0_2.access$300(client).flush();
            }

            // Restores the interrupt flag that was consumed, after the queued buffers have been
            // written.
            Thread.currentThread().interrupt();
        }

    }

    @Override
    public final void run() {
        // rounds is used only by kind 18, and entityTag only by kind 6.
        int rounds = 0;
        String entityTag = null;
        switch (this.kind) {
            case 0:
                ((CallbackDispatcher) this.target).callback.onMessageChannelReady((Bundle) this.payload);
                return;
            case 1:
                {
                    TypefaceReceiver receiver = (TypefaceReceiver) ((TypedHolder) this.payload).target;
                    // The holder's receiver may be null, and then the typeface is dropped.
                    if (receiver != null) {
                        receiver.onTypefaceReady((Typeface) this.target);
                    }
                    return;
                }
            case 2:
                ((ValueConsumer) this.payload).accept(this.target);
                return;
            case 3:
                {
                    androidx.work.OooOOO_2 logger = androidx.work.OooOOO_2.OooO0oO();
                    String tag = WorkScheduleTracker.TAG;
                    // The scheduler takes an array, so the single entry is wrapped in a
                    // one-element array after its id is logged.
                    WorkEntry[] entries = new WorkEntry[1];
                    WorkEntry entry = (WorkEntry) this.payload;
                    String id = entry.id;
                    entries[0] = entry;
                    logger.OooO0o0(tag, TextJoiner.concat("Scheduling work ", id));
                    ((WorkScheduleTracker) this.target).scheduler.schedule(entries);
                    return;
                }
            case 4:
                for (ConstraintWatcher watcher : (ArrayList<ConstraintWatcher>) this.payload) {
                    // Each watcher has the tracker's current state stored before its callback is
                    // updated with that same value.
                    Object state = watcher.currentValue = ((StateTracker) this.target).currentState;
                    watcher.updateCallback(watcher.callback, state);
                }
                return;
            case 5:
                // The flag check and whichever result is set both happen under the worker's lock,
                // so they cannot interleave with another holder of that lock.
                synchronized (((ConstraintTrackingWorker) this.target).OooOO0O) {
                    if (((ConstraintTrackingWorker) this.target).OooOO0o) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                        androidx.work.OooOO0O_2 result = new androidx.work.OooOO0O_2();
                        worker.OooOOO0.OooO(result);
                    } else {
                        ((ConstraintTrackingWorker) this.target).OooOOO0.OooOO0O((ResultFuture) this.payload);
                    }
                }
                return;
            case 6:
                {
                    ConfigurationLoader loader = (ConfigurationLoader) this.target;
                    ThrottleState helper = loader.helper;
                    int notThrottled = helper.remainingMillis() == 0L ? 1 : 0;
                    ConfigAttributes attributes = loader.listener;
                    ConfigurationListener configListener = (ConfigurationListener) this.payload;
                    // Throttled requests skip the fetch unless the last attempt succeeded (status
                    // 10) and the attributes' hash changed since then. A changed configuration
                    // after a success therefore bypasses the wait.
                    if (notThrottled == 0 && (helper.status != 10 || loader.listenerHash == attributes.hashCode())) {
                        configListener.onThrottle(helper.remainingMillis());
                    } else {
                        ConfigStore store = loader.store;
                        String appConfigId = loader.appConfigId;
                        ConfigSnapshot cached = store.load(appConfigId);
                        // The cached entity tag is sent, so the server can answer with an
                        // unmodified result.
                        if (cached != null) {
                            entityTag = cached.entityTag;
                        }
                        long maxBackoff = 900000L;
                        ConfigSnapshot fetched;
                        try {
                            RemoteConfigEntry client = loader.client;
                            ConfigAttributes currentAttributes;
                            synchronized (loader) {
                                currentAttributes = loader.listener;
                            }
                            fetched = client.fetch(appConfigId, currentAttributes, entityTag);
                        } catch (RequestThrottledException e) {
                            helper.retryCount = 0;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // A throttled response waits 900000 ms (15 min) plus up to 5000 ms of
                            // jitter and resets the retry count.
                            helper.nextAttemptTime = Math.min(900000L, 900000L) + elapsedRealtime
                                    + (long) (Math.random() * 5000.0);
                            helper.status = 30;
                            configListener.onThrottle(helper.remainingMillis());
                            return;
                        } catch (Exception e) {
                            // Exponential backoff with jitter, capped at the maximum delay.
                            int retries = helper.retryCount + 1;
                            // retryCount grows only while the capped delay stays under 900000 ms.
                            // 1000<<9 is 512000 and is accepted; 1000<<10 is 1024000 and is
                            // capped, so retryCount stops at 9. The <=0 test covers an overflowed
                            // shift.
                            long backoff = 1000L << retries;
                            if ((backoff <= 0L || backoff > 900000L ? 900000L : backoff) < 900000L) {
                                helper.retryCount = retries;
                            }
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            double random = Math.random();
                            // This uses the updated count plus one. For example, the first failure
                            // gives count 1 and 1000<<2 = 4000, so the wait is drawn uniformly
                            // from 0 to 4000 ms.
                            long nextBackoff = 1000L << helper.retryCount + 1;
                            helper.nextAttemptTime = elapsedRealtime
                                    + (long) (random * (nextBackoff > 0L && nextBackoff <= 900000L ? nextBackoff : maxBackoff));
                            helper.status = 20;
                            configListener.onFailure(e);
                            return;
                        }
                        // On success, this records the hash of the attributes read before the
                        // throttle check, not those read under the lock for the fetch. The next
                        // attempt is 15 minutes later.
                        loader.listenerHash = attributes.hashCode();
                        helper.retryCount = 0;
                        helper.nextAttemptTime = SystemClock.elapsedRealtime() + 900000L;
                        helper.status = 10;
                        if (fetched.modified) {
                            store.save(fetched);
                            configListener.onConfigurationModified(fetched.config);
                        } else {
                            // An unmodified answer re-saves the cached content with a new
                            // timestamp. It keeps the origin, revision and entity tag, and marks
                            // the snapshot as not modified.
                            String content = (String) cached.config.content;
                            RemoteConfigEntry refreshed = new RemoteConfigEntry(content, new Date());
                            store.save(new ConfigSnapshot(refreshed, cached.origin,
                                    cached.revision, cached.entityTag, false));
                            configListener.onConfigurationUnmodified(refreshed);
                        }
                    }
                    return;
                }
            case 7:
                {
                    BillingLogger manager = ((BillingConnection) this.payload).logger;
                    ResponseInfo2 result = BillingResults.ERROR_RESULT;
                    // The event is logged before the listener receives the fixed error result.
                    manager.logFailure(MiscUtils.buildResponseInfo(24, 3, result));
                    ((PurchaseResponseHandler) this.target).onAcknowledgePurchaseResponse(result);
                    return;
                }
            case 8:
                {
                    BillingConnection request = (BillingConnection) this.payload;
                    ResponseInfo2 result = (ResponseInfo2) this.target;
                    if (request.broadcastManager.listener != null) {
                        request.broadcastManager.listener.onPurchasesUpdated(result, null);
                    } else {
                        // With no listener, the result is only logged and then dropped.
                        int defaultCode = PurchaseBroadcastManager.defaultCode;
                        zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    return;
                }
            case 9:
                {
                    DragHelper dragHelper = ((SwipeDismissBehavior) this.target).OooO00o;
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        // Reposts itself on the view every animation frame until the drag helper
                        // stops settling or is null.
                        ViewCompat.postOnAnimation((View) this.payload, this);
                    }
                    return;
                }
            case 10:
                ((View) this.payload).setLayoutParams((ViewGroup.LayoutParams) this.target);
                return;
            case 11:
                {
                    // Kinds 11, 13 and 14 detach the end icon's own text watcher from the field.
                    // Each casts the delegate to a different end icon type.
                    TextWatcherAdapter watcher = ((ClearTextEndIcon) ((EndIconBinding) this.target).delegate).textWatcher;
                    ((EditText) this.payload).removeTextChangedListener(watcher);
                    return;
                }
            case 12:
                {
                    boolean popupShowing = ((AutoCompleteTextView) this.payload).isPopupShowing();
                    DropdownTextWatcher watcher = (DropdownTextWatcher) this.target;
                    ((DropdownEndIcon) watcher.owner).updatePopupState(popupShowing);
                    ((DropdownEndIcon) watcher.owner).popupShowing = popupShowing;
                    return;
                }
            case 13:
                {
                    DropdownTextWatcher watcher = ((DropdownEndIcon) ((EndIconBinding) this.target).delegate).textWatcher;
                    ((AutoCompleteTextView) this.payload).removeTextChangedListener(watcher);
                    return;
                }
            case 14:
                {
                    DropdownTextWatcher watcher = ((ToggleEndIcon) ((EndIconBinding) this.target).delegate).textWatcher;
                    ((EditText) this.payload).removeTextChangedListener(watcher);
                    return;
                }
            case 15:
                PrefsWrapper.handleRecord((PrefsWrapper) this.target, (PendingRecord) this.payload);
                return;
            case 16:
                ((SessionController) this.payload).dispatch((SessionEvent) this.target);
                return;
            case 17:
                ((SessionController) this.target).dispatch((SessionUpdate) this.payload);
                return;
            case 18:
                {
                    // Runs up to 16 queued tasks, then hands itself back to the underlying dispatcher.
                    BoundedQueueDispatcher dispatcher;
                    do {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable e) {
                            ExceptionHandlers.handleException(e, EmptyContext.INSTANCE);
                        }
                        dispatcher = (BoundedQueueDispatcher) this.target;
                        Runnable next = dispatcher.nextTask();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                    } while (++rounds < 16);
                    TaskDispatcher baseDispatcher = dispatcher.baseDispatcher;
                    baseDispatcher.dispatch(dispatcher, this);
                    return;
                }
            case 19:
                ((ArrayList) this.payload).clear();
                try {
                    ((ArrayList) this.payload).addAll(((HeartbeatManager) this.target).getConnections());
                    long cutoffTime;
                    synchronized (HeartbeatManager.access$000((HeartbeatManager) this.target)) {
                        // The cutoff is now minus 1.5 times the value read under the manager's
                        // lock. For example, 10 s in nanoseconds gives a cutoff 15 s ago.
                        cutoffTime = (long) (System.nanoTime()
                                - HeartbeatManager.access$100((HeartbeatManager) this.target) * 1.5);
                    }
                    for (PeerConnection connection : (ArrayList<PeerConnection>) this.payload) {
                        HeartbeatManager._access$200((HeartbeatManager) this.target, connection, cutoffTime);
                    }
                } catch (Exception e) {
                    // Ignored; the list is cleared below either way.
                }
                ((ArrayList) this.payload).clear();
                return;
            case 20:
                {
                    MessageSocket socket = ((RokuService) this.target).socket;
                    // Without a socket, the message is silently dropped.
                    if (socket != null) {
                        socket.send(((JSONObject) this.payload).toString());
                    }
                    return;
                }
            case 21:
                {
                    RokuService service = (RokuService) this.target;
                    HashMap requests = service.pendingRequests;
                    InputStream inputStream;
                    try {
                        inputStream = ((Socket) this.payload).getInputStream();
                    } catch (Exception e) {
                        DebugLog.log("RokuReceiverRunnable 0 exception " + e, "msg");
                        // A placeholder entry with timeout -1 is run through the matcher over the
                        // pending requests. Only a listener it picks up receives the error, and
                        // then all pending requests are cleared.
                        SocketEntry failedEntry = new SocketEntry(null, null, null);
                        failedEntry.timeout = -1L;
                        requests.forEach(new SocketEntryMatcher(this, failedEntry));
                        Object listener = failedEntry.listener;
                        if (listener != null) {
                            Util.postError((ErrorListener) listener,
                                    new ServiceCommandError("get Roku Receiver inputStream Error " + e));
                        }
                        requests.clear();
                        return;
                    }
                    byte[] buffer = new byte[1024];
                    try {
                        while (true) {
                            int read = inputStream.read(buffer);
                            // A read of 0 or -1 (end of stream) ends the receiver without
                            // disconnecting.
                            if (read <= 0) {
                                return;
                            }
                            String message = new String(buffer, 0, read);
                            DebugLog.log("RokuReceiver on msg = " + message, "msg");
                            // Only the text before the first "^_^" separator is parsed, and the
                            // remaining parts are ignored.
                            String[] parts = message.split("\\^_\\^");
                            if (parts.length > 0) {
                                try {
                                    JSONObject object = new JSONObject(parts[0]);
                                    String requestId = object.optString("requestId");
                                    SocketEntry entry = (SocketEntry) requests.get(requestId);
                                    if (entry != null) {
                                        if (entry.listener != null) {
                                            // An entry is removed only when it has a listener.
                                            // Entries without one stay pending.
                                            requests.remove(requestId);
                                            Util.postSuccess((ResponseListener) entry.listener, object);
                                        }
                                        Object request = entry.request;
                                        // A response to a "stop" control request clears every
                                        // pending request and shuts the connection down.
                                        if (request != null && "stop".equals(((JSONObject) request).optString("control"))) {
                                            requests.clear();
                                            service.stopReceiver();
                                            service.disconnect();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Malformed messages are skipped.
                                }
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.log("RokuReceiverRunnable exception " + e, "msg");
                        // Any other read failure stops the receiver and disconnects.
                        service.stopReceiver();
                        service.disconnect();
                    }
                    return;
                }
            case 22:
                {
                    RemoteDeviceService service = (SamsungLegacyTvService) this.target;
                    DeviceListener listener = service.device;
                    if (listener != null) {
                        listener.onPairingFailed(service, (ServiceCommandError) this.payload);
                    }
                    return;
                }
            case 23:
                {
                    RemoteDeviceService service = ((ChannelSocketListener) this.target).client;
                    DeviceListener listener = service.device;
                    if (listener != null) {
                        Exception error = (Exception) this.payload;
                        // The listener gets an Error built from the cause and message text; the
                        // original exception is not attached.
                        listener.onDisconnect(service, new Error(error.getCause() + ": " + error.getMessage()));
                    }
                    return;
                }
            case 24:
                ((WebAppStateResponse) this.target).listener.onSuccess(this.payload);
                return;
            case 25:
                {
                    RemoteDeviceService service = ((ServiceCallback) this.target).service;
                    DeviceListener listener = service.device;
                    if (listener != null) {
                        listener.onPairingRequired(service, (PairingMode) this.payload, null);
                    }
                    return;
                }
            default:
                {
                    org.java_websocket.client.OooO0O0_2 client = (org.java_websocket.client.OooO0O0_2) this.target;
                    // The thread name includes its id so that several write threads can be told
                    // apart.
                    Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
                    try {
                        this.writeLoop();
                    } catch (IOException ex) {
                        org.java_websocket.client.OooO0O0_2._access$000(client, ex);
                    } finally {
                        // Runs on every exit from the loop, normal or not: the socket is closed,
                        // then access$102 is called with null.
                        this.closeSocket();
                        org.java_websocket.client.OooO0O0_2.access$102(client, null);
                    }
                    return;
                }
        }
    }

    /**
     * The flag is ignored. Unlike the first constructor, the payload comes before the target.
     */
    public MultiTask(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 19 gets a fresh empty list as its scratch payload.
     */
    public MultiTask(HeartbeatManager manager) {
        this.kind = 19;
        this.target = manager;
        this.payload = new ArrayList<>();
    }

    /**
     * Kind 9 reposts this same instance each frame. The flag is ignored.
     */
    public MultiTask(SwipeDismissBehavior behavior, View view, boolean flag) {
        this.kind = 9;
        this.target = behavior;
        this.payload = view;
    }
}
