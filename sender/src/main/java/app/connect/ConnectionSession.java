/*
 * Controls a streaming device through one object that answers for every capability interface it
 * implements: key, launcher, media, text and query calls each become a JSON request with its own
 * request-id and go to the device over an OkHttp web socket on port 8060. sendCommand queues each
 * request and opens the socket on first use. After the authenticate reply succeeds,
 * flushCommandQueue sends the queue one command at a time, and each sent command is kept in
 * sentCommands under a 20 s timer. handleResponse passes replies to completeResponse, which finds
 * the listener by response-id. handleEvent updates power mode, text-edit state and the play state
 * that subscribers see. Media goes either as an input command to channel 15985, delayed on the
 * handler thread, or, for MIME types starting with receiverId, through a separate receiver socket
 * after a running-app query.
 */
package app.connect;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;

import app.connect.control.CacheLookup;
import tabs.MultiTask;
import app.dispatch.WorkerTask;
import app.receiver.ReceiverStateMonitor;
import app.mirror.device.ChannelInfo2;
import app.network.MainThreadUtils;
import kotlin.jvm.internal.Intrinsics;
import mirror.MirrorCallbacks;
import ui.UiTask;
import okhttp3.WebSocket;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.C;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.DeviceInfoControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.NotSupportedServiceSubscription;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.command.URLServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each getXxx capability accessor returns this same object, so the web socket, the queues, the
 * text state and the play state are shared by every capability a caller obtains.
 */
public class ConnectionSession extends BaseDeviceService implements Launcher, MediaPlayer, MediaControl, KeyControl, TextInputControl, KeyValueControl, DeviceInfoControl, VolumeControl, ChannelControl {
    /**
     * Static, so a value loaded by any instance applies to all. MIME types starting with it go
     * through the socket receiver path instead of the input command.
     */
    public static String receiverId = "YOUR_ROKU_CHANNEL_ID";
    /**
     * incrementAndGet means the first id handed out is "2". Ids key both sentCommands and
     * timeoutTasks.
     */
    public final AtomicInteger requestCounter = new AtomicInteger(1);
    /**
     * A kind letter such as "p", "v" or "a". stop sends it as the "t" value, and an empty value or
     * "p" makes handleMediaPlayerStateChanged ignore player events.
     */
    public String mediaType = "";
    /**
     * Holds ChannelInfo2 entries. getChannel returns this same list object, and requestChannel
     * loads it through getAppList when it is empty.
     */
    public final ArrayList channels = new ArrayList();
    /**
     * Channels whose icon request has already gone out. fetchChannelIcon relies on HashSet.add
     * returning false to skip them, and requestChannel clears the set so every icon can be asked
     * for again.
     */
    public final HashSet iconRequested = new HashSet();
    /**
     * destroyRokuReceiverThread interrupts this thread and clears the field.
     */
    public Thread receiverThread;
    /**
     * Key is the receiver command JSON and value is the launch listener. playMediaWithRokuReceiver
     * sets it, and sendMediaCommand reads it once a socket is available.
     */
    public SocketEntry pendingMedia;
    /**
     * Created on the first subscribePlayState. Until then updatePlayState changes the stored state
     * but notifies no one.
     */
    public URLServiceSubscription playStateSubscription;
    /**
     * Receiver socket. closeMedia sends the stop command through it, and closeSocket closes it and
     * clears the field.
     */
    public Socket socket;
    /**
     * Cancelled by cancelKeepAlive, which resetPlayState and every accepted player event call.
     */
    public StartCastStateTimer keepAliveTask;
    /**
     * Last play state. getPlayState returns it as is, without asking the device.
     */
    public MediaControl.PlayStateStatus playState;
    /**
     * Milliseconds from parseMillis. -1 means unknown.
     */
    public long position;
    public long duration;
    /**
     * Player state strings in arrival order since the last resetPlayState. The "close" case reads
     * its size and whether it contains "play".
     */
    public final ArrayList playStateHistory;
    /**
     * Player state events are accepted only while this is true. resetPlayState clears it.
     */
    public boolean mediaStateEnabled;
    /**
     * Gives handler its looper. A HandlerThread can be started only once, so connect starts it
     * only while handler is still null.
     */
    public final HandlerThread handlerThread;
    /**
     * Null until the first connect. Delayed media commands are posted here, and stopFetchRunnable
     * and disconnectRoku remove everything pending on it.
     */
    public Handler handler;
    /**
     * Holds "power-mode" as "POWERON" or "POWEROFF" from handleEvent. connect skips the
     * device-info query when the map is non-empty.
     */
    public HashMap deviceState;
    /**
     * stopFetchRunnable sets this back to null.
     */
    public RokuTaskRunnable fetchRunnable;
    public final RokuTaskRunnable resetRunnable;
    /**
     * releaseSession releases this monitor and sets it to null.
     */
    public ReceiverStateMonitor session;
    public final HashMap responseCallbacks;
    public long lastUpdateTime;
    /**
     * Non-null only after the connection has been made. While it is null, sendCommand keeps
     * commands in pendingCommands and starts a connection instead of flushing.
     */
    public WebSocket webSocket;
    /**
     * OkHttpClient built once by sendCommand and reused for every later web socket.
     */
    public OkHttpClient webSocketFactory;
    /**
     * closeMedia removes this runnable from the handler before it stops receiver playback.
     */
    public final CheckRokuOnlineRunnable stopRunnable;
    public boolean allowCommands;
    public final ConnectRokuSocketRunnable timeoutRunnable;

    /**
     * The receiver id may be replaced from CacheLookup. A device info query is sent right away,
     * and that first command opens the web socket.
     */
    public ConnectionSession(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        // The base class is set up before any field here, so the later queryDeviceInfo call runs
        // on a fully initialised base.
        super(serviceDescription, serviceConfig);
        this.keepAliveTask = null;
        this.playState = MediaControl.PlayStateStatus.Idle;
        // -1 means unknown; getPosition and getDuration report an error for it.
        this.position = -1L;
        this.duration = -1L;
        this.playStateHistory = new ArrayList();
        this.mediaStateEnabled = false;
        // Started lazily in onDisconnect and never quit, so it is reused across reconnects.
        this.handlerThread = new HandlerThread("RokuService" + System.currentTimeMillis(), 10);
        this.handler = null;
        this.fetchRunnable = null;
        this.resetRunnable = new RokuTaskRunnable(this, 0);
        this.session = null;
        this.responseCallbacks = new HashMap();
        this.lastUpdateTime = 0L;
        this.stopRunnable = new CheckRokuOnlineRunnable(this);
        this.allowCommands = true;
        this.timeoutRunnable = new ConnectRokuSocketRunnable(this);
        this.textEditId = null;
        // Default limit until a textedit event supplies param-max-length.
        this.maxTextLength = 75;
        this.textProcessing = false;
        this.textSending = false;
        this.backspaceCount = 0;
        this.pendingKeys = new ArrayList();
        this.webSocketConnecting = false;
        this.pendingCommands = new ArrayList();
        this.sentCommands = new HashMap();
        this.sendingCommand = false;
        this.commandQueueBusy = false;
        this.timeoutTimer = null;
        this.timeoutTasks = new HashMap();
        // Only a String result replaces the static id, so a missing or non-string cache entry
        // leaves the current value for every instance.
        Object lookup = CacheLookup.lookup("PARAMS_ROKU_RECEIVER_ID");
        if (lookup instanceof String) {
            receiverId = (String) lookup;
        }
        // This is the first id handed out, "2". Sending it goes through sendCommand, so
        // constructing the session starts the web socket connection before connect is called.
        queryDeviceInfo(nextRequestId(), new MultiStepResponseListener(2, this, serviceDescription));
    }

    /**
     * Returns the object only when both the response type and id match; a non-JSONObject or any
     * mismatch gives null.
     */
    public static JSONObject matchResponse(ConnectionSession connectionSession, Object obj, String str, String str2) {
        // getClass only throws when the session is null; its result is not used.
        connectionSession.getClass();
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            try {
                // optString returns an empty string for a missing key, so a message with no
                // response or response-id can match only an empty expected value.
                if (jSONObject.optString("response").equals(str) && jSONObject.optString("response-id").equals(str2)) {
                    return jSONObject;
                }
            } catch (Exception unused) {
            }
        }
        return null;
    }

    /**
     * Flag 2 is Base64.NO_WRAP. Returns null when the object or field is missing, empty, or not
     * valid Base64.
     */
    public static byte[] decodeContentData(ConnectionSession connectionSession, JSONObject jSONObject) {
        String optString;
        connectionSession.getClass();
        // optString never yields null in org.json, so in practice the null check never fires and
        // the isEmpty test is the one that rejects a missing field.
        if (jSONObject == null || (optString = jSONObject.optString("content-data")) == null || optString.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(optString, 2);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Does nothing without pending media. The socket must be non-null; an unconnected socket
     * reports an error to the pending listener.
     */
    public static void sendMediaCommand(ConnectionSession connectionSession, Socket socket) {
        SocketEntry socketEntry = connectionSession.pendingMedia;
        if (socketEntry != null) {
            // An unconnected socket gives up here, and pendingMedia is left set.
            if (!socket.isConnected()) {
                Util.postError((ErrorListener) SocketEntry.getValue(socketEntry), new ServiceCommandError(" play failed, socket= error"));
                return;
            }
            // Only a log call; its message has no effect on the result.
            Intrinsics.checkNotNullParameter("playMediaWithRokuReceiver before sendCmdToRokuReceiver " + SocketEntry.getKey(socketEntry), "msg");
            JSONObject optKey = (JSONObject) SocketEntry.getKey(socketEntry);
            PlayMediaResponseListener playMediaResponseListener = new PlayMediaResponseListener(connectionSession, socketEntry);
            if (optKey != null) {
                // Writing to the socket happens off the caller's thread through
                // Util.runInBackground, and the reply goes to PlayMediaResponseListener, which
                // holds the pending entry.
                Util.runInBackground(new com.applovin.impl.RokuSocketRequestTask(connectionSession, socket, playMediaResponseListener, optKey, 11));
            } else {
                // A null command JSON still reports an error, through the wrapping listener and
                // not the raw launch listener.
                Util.postError(playMediaResponseListener, new ServiceCommandError("send failed, object null"));
            }
        }
    }

    /**
     * Every outgoing message has this shape. The device echoes request-id back as response-id, and
     * completeResponse and matchResponse look the command up by it.
     */
    public static JSONObject createRequest(String str, String str2) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("request", str);
        jSONObject.put("request-id", str2);
        return jSONObject;
    }

    /**
     * Parses the number before " ms", so "90500 ms" gives 90500. A missing suffix or a non-numeric
     * prefix gives -1.
     */
    public static Long parseMillis(String str) {
        long j = -1L;
        if (str != null) {
            try {
                int indexOf = str.contains(" ms") ? str.indexOf(" ms") : -1;
                if (indexOf != -1) {
                    // parseLong accepts a leading minus sign, so "-5 ms" gives -5, while " 5 ms"
                    // has a leading space and falls into the catch, giving -1.
                    j = Long.parseLong(str.substring(0, indexOf));
                }
            } catch (Exception unused) {
                return -1L;
            }
        }
        return Long.valueOf(j);
    }

    /**
     * Discovery matches services by the "roku:ecp" filter string. The MirrorCallbacks value with
     * kind 29 is passed in as is.
     */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("Roku", "roku:ecp", new MirrorCallbacks(29));
    }

    /**
     * Starts the handler thread at most once, since a HandlerThread can only be started once. It
     * also clears queued commands. Without cached device state, the device is queried before
     * connection is reported; with it, the session is marked connected at once.
     */
    @Override
    public final void connect() {
        // Only a log call.
        Intrinsics.checkNotNullParameter("connect -> " + this.serviceDescription.getFriendlyName() + " " + serviceDescription.getIpAddress(), "msg");
        if (this.handler == null) {
            HandlerThread handlerThread = this.handlerThread;
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        }
        // Queue, in-flight map and timers from an earlier connection are dropped without
        // callbacks, so old commands are not sent on the new session.
        clearPendingState();
        HashMap hashMap = this.deviceState;
        if (hashMap == null || hashMap.isEmpty()) {
            // ConnectionResponse kind 1 receives the device-info result and reports the connection
            // outcome from there.
            queryDeviceInfo(this.nextRequestId(), new ConnectionResponse(this, 1));
        } else {
            // Cached device state is taken as proof the device was reached, so no request goes out
            // on this path.
            this.connected = true;
            reportConnectionSuccess();
        }
    }

    @Override
    public final synchronized void disconnect() {
        // synchronized on the session, so two disconnect calls do not tear down at the same time.
        disconnectRoku();
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getCapabilityPriority(Class capabilityCls) {
        if (capabilityCls.equals(MediaPlayer.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(MediaControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(Launcher.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(TextInputControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(KeyControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(DeviceInfoControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(KeyValueControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(VolumeControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        if (capabilityCls.equals(ChannelControl.class)) {
            return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        }
        return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public final boolean isConnectable() {
        // Mirrors the connected flag, which connect sets and disconnectRoku clears.
        return this.connected;
    }

    @Override
    public final void setServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
        // Every description is forced to port 8060, matching the port in the web socket URL.
        serviceDescription.setPort(8060);
    }

    @Override
    public final void initialize() {
        // Only the strings listed here are advertised through setCapabilities. Volume, key-value,
        // device-info and channel methods have no entry, even though their priority is HIGH.
        ArrayList arrayList = new ArrayList();
        arrayList.add("KeyControl.Up");
        arrayList.add("KeyControl.Down");
        arrayList.add("KeyControl.Left");
        arrayList.add("KeyControl.Right");
        arrayList.add("KeyControl.OK");
        Collections.addAll(arrayList, "KeyControl.Back", "KeyControl.Home", "KeyControl.SendKey", "Launcher.App");
        Collections.addAll(arrayList, "Launcher.App.Params", "Launcher.App.List", "Launcher.AppStore", "Launcher.AppStore.Params");
        Collections.addAll(arrayList, "Launcher.App.Close", "MediaPlayer.Display.Image", "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio");
        Collections.addAll(arrayList, "MediaPlayer.Close", "MediaPlayer.MetaData.Title", "MediaControl.FastForward", "MediaControl.Rewind");
        Collections.addAll(arrayList, "MediaControl.Play", "MediaControl.Pause", "TextInputControl.Send", "TextInputControl.Delete");
        arrayList.add("TextInputControl.Enter");
        setCapabilities(arrayList);
    }

    /**
     * textProcessing makes a nested call return without queuing anything. First, backspaceCount
     * Backspace keys are queued to erase what was typed before. Then each char is queued as "Lit_"
     * plus its URI-encoded form, for example 'a' gives "Lit_a" and ' ' gives "Lit_%20". An empty
     * string queues only the backspaces, which clears the field.
     */
    public final void sendTextChars(String str) {
        if (this.textProcessing) {
            return;
        }
        this.textProcessing = true;
        // Each turn of the loop queues one Backspace. When backspaceCount reaches 0, the else
        // branch queues the new text and leaves the method.
        while (true) {
            int i = this.backspaceCount;
            ArrayList arrayList = this.pendingKeys;
            if (i > 0) {
                arrayList.add("Backspace");
                this.backspaceCount--;
            } else {
                if (!str.isEmpty()) {
                    // One more than the length, so the next call erases this text fully. "hi" sets
                    // 3, and the next call queues 3 Backspace keys before its own characters.
                    this.backspaceCount = str.length() + 1;
                    for (char c : str.toCharArray()) {
                        // Uri.encode leaves letters, digits and "_-!.~'()*" unchanged and
                        // percent-encodes everything else as UTF-8, so 'é' becomes "Lit_%C3%A9".
                        arrayList.add("Lit_" + Uri.encode(String.valueOf(c)));
                    }
                }
                // Keys go one at a time through sendNextKey. A new chain starts only when none is
                // already running.
                if (!this.textSending) {
                    sendNextKey();
                }
                this.textProcessing = false;
                return;
            }
        }
    }

    // Requests the icon of the first channel that has none and was not asked for since requestChannel.
    public final void fetchChannelIcon() {
        // Scans channels in list order and stops at the first one that has no icon and was newly
        // added to iconRequested. Only one request is sent per call.
        Iterator iterator = this.channels.iterator();
        ChannelInfo2 channelInfo;
        do {
            if (!iterator.hasNext()) {
                channelInfo = null;
                break;
            }
            channelInfo = (ChannelInfo2) iterator.next();
        } while (channelInfo.icon != null || !this.iconRequested.add(channelInfo));
        if (channelInfo != null) {
            String channelId = channelInfo.channelId;
            // MultiStepResponseListener kind 4 receives the channel whose icon is being fetched.
            MultiStepResponseListener multiStepResponseListener = new MultiStepResponseListener(4, this, channelInfo);
            String nextRequestId = nextRequestId();
            // TextEditIconResponse kind 1 wraps the step listener together with the request id.
            TextEditIconResponse textEditIconResponse = new TextEditIconResponse(this, multiStepResponseListener, nextRequestId, 1);
            try {
                JSONObject createRequest = createRequest("query-icon", nextRequestId);
                createRequest.put("param-channel-id", channelId);
                // A JSONException when building the request sends nothing and reports nothing, but
                // the channel stays in iconRequested.
                new ServiceCommand(this, null, createRequest, textEditIconResponse).send();
            } catch (JSONException unused) {
            }
        }
    }

    /**
     * connected is cleared first. Close code 1000 is a normal closure; cancel then drops the
     * socket at once. Queued and in-flight commands are discarded without callbacks, receiver
     * resources are torn down, and every pending handler callback is removed. The handler thread
     * keeps running.
     */
    public final void disconnectRoku() {
        // Cleared before the socket closes, so isConnectable is false from the start of teardown.
        this.connected = false;
        WebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            // close sends a normal close frame, and cancel releases the socket without waiting for
            // the device to answer.
            webSocket.close(1000, "disconnect, Session end");
            webSocket.cancel();
        }
        // Clearing the field means the next sendCommand opens a new connection.
        this.webSocket = null;
        // After this, any late response finds no entry in sentCommands and is dropped.
        clearPendingState();
        releaseSession();
        destroyRokuReceiverThread();
        closeSocket();
        // Resets the play state and removes every pending handler callback, including delayed
        // media commands.
        stopFetchRunnable(" disconnectRoku ");
        Handler handler = this.handler;
        if (handler != null) {
            // Repeats the removal stopFetchRunnable makes, so nothing queued by the calls above it
            // stays posted.
            handler.removeCallbacksAndMessages(null);
        }
        // UiTask kind 14 is posted to the UI thread after teardown.
        Util.runOnUI(new UiTask(this, 14));
    }

    public final void releaseSession() {
        // Released once and the field cleared, so repeated calls do nothing.
        ReceiverStateMonitor socketLogger = this.session;
        if (socketLogger != null) {
            socketLogger.release();
            this.session = null;
        }
    }

    public final synchronized void cancelKeepAlive() {
        // Both cancel and the null assignment happen under the session lock, so no other
        // synchronized caller sees a cancelled task still in the field.
        TimerTask timerTask = this.keepAliveTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        this.keepAliveTask = null;
    }

    // Answers the device's authentication challenge with a SHA-1 digest.
    public final void respondToChallenge(String str) {
        try {
            // The challenge is followed by the string from C.a() before hashing, and the bytes are
            // encoded as UTF-8.
            byte[] bytes = (str + C.a()).getBytes(StandardCharsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(bytes, 0, bytes.length);
            // The request id is the literal "authenticate", not a counter value, and
            // handleResponse treats the matching reply by name.
            JSONObject createRequest = createRequest("authenticate", "authenticate");
            createRequest.put("param-response", Base64.encodeToString(messageDigest.digest(), 2));
            // The request is posted to the main thread through MultiTask kind 20 rather than being
            // sent here.
            MainThreadUtils.post(new MultiTask(20, this, createRequest));
        } catch (Exception | UnsatisfiedLinkError unused) {
        }
    }

    /**
     * str is the media URL, str2 the MIME type, str3 the title and str4 the artist name for audio.
     * An empty MIME type or a URL without a path is reported as an error.
     */
    public final void displayMediaViaInput(String str, String str2, String str3, String str4, MediaPlayer.LaunchListener launchListener) {
        String title = str3;
        Intrinsics.checkNotNullParameter("displayMedia url=" + str + " title=" + str3, "msg");
        // Any earlier playback state and every pending handler callback, including an unsent
        // delayed media command, is dropped before the new one is built.
        stopFetchRunnable(" displayMedia ");
        if (str2.isEmpty()) {
            Util.postError(launchListener, new ServiceCommandError("param error: " + str2 + " " + str));
            return;
        }
        String hostPart;
        // Only http and https URLs are accepted. Other schemes leave hostPart empty, which has no
        // "/" and fails the next check.
        if (str.startsWith("http://")) {
            hostPart = str.substring(7);
        } else if (str.startsWith("https://")) {
            hostPart = str.substring(8);
        } else {
            hostPart = "";
        }
        if (!hostPart.contains("/")) {
            Util.postError(launchListener, new ServiceCommandError("url error: ".concat(str)));
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("a", "sta");
            jSONObject.put("u", str);
            jSONObject.put("h", hostPart.substring(hostPart.indexOf(":") + 1, hostPart.indexOf("/")));
            String kind;
            long delay;
            // The test is a plain substring match, so any MIME type containing "image" takes the
            // picture path, and one with neither "image" nor "video" is treated as audio.
            if (str2.contains("image")) {
                jSONObject.put("prefetch", str);
                jSONObject.put("tr", "cut");
                jSONObject.put("t", "p");
                kind = "p";
                delay = 5L;
            } else {
                delay = 2000L;
                if (str2.contains("video")) {
                    jSONObject.put("t", "v");
                    jSONObject.put("k", str);
                    jSONObject.put("videoname", TextUtils.isEmpty(str3) ? "Video" : title);
                    kind = "v";
                } else {
                    jSONObject.put("t", "a");
                    jSONObject.put("albumname", TextUtils.isEmpty(str3) ? "Audio" : title);
                    // The format is the title's extension if the title has a dot, else the MIME
                    // subtype, else empty. "song.flac" gives "flac"; a title with no dot and
                    // "audio/mpeg" gives "mpeg".
                    jSONObject.put("songformat",
                            str3.contains(".") ? str3.substring(str3.lastIndexOf(".") + 1)
                            : str2.contains("/") ? str2.substring(str2.lastIndexOf("/") + 1) : "");
                    jSONObject.put("artistname", !TextUtils.isEmpty(str4) ? str4 : "");
                    jSONObject.put("prefetch", str);
                    jSONObject.put("songname", TextUtils.isEmpty(str3) ? "Music" : title);
                    kind = "a";
                }
            }
            String nextRequestId = nextRequestId();
            // The listener keeps the kind letter, URL and title so the reply can be matched and
            // recorded against this request id.
            PlayMediaResponse displayMediaListener = new PlayMediaResponse(this, launchListener, nextRequestId, kind, str, str3);
            JSONObject createRequest = createRequest("input", nextRequestId);
            createRequest.put("param-params", jSONObject.toString());
            // Channel 15985 is the one that closeMedia checks for and that stop also targets.
            createRequest.put("param-channel-id", "15985");
            ServiceCommand serviceCommand = new ServiceCommand(this, null, createRequest, displayMediaListener);
            // The handler is only created in onDisconnect; if it is still null, the
            // NullPointerException lands in the catch below. Images are delayed 5 ms, video and
            // audio 2000 ms. stopFetchRunnable removes every pending handler callback, so a later
            // media call drops one still waiting here.
            this.handler.postDelayed(new WorkerTask(serviceCommand, 19), delay);
        } catch (Exception unused) {
            Util.postError(launchListener, new ServiceCommandError("Play media error"));
        }
    }

    /**
     * Events arrive from the web socket; any exception inside a case is swallowed.
     */
    public final void handleEvent(String str, JSONObject jSONObject) {
        // Each case reads its own parameters, and optString gives an empty string for any missing
        // key.
        try {
            switch (str) {
                case "authenticate": {
                    String challenge = jSONObject.optString("param-challenge");
                    // An event without a challenge sends no authenticate request.
                    if (!challenge.isEmpty()) {
                        respondToChallenge(challenge);
                    }
                    break;
                }
                case "power-mode-changed":
                    if (this.deviceState == null) {
                        this.deviceState = new HashMap();
                    }
                    // The mode is upper-cased before the test, so "power-on" becomes "POWERON" and
                    // any other text, such as "ready", becomes "POWEROFF". sendKeyValue reads this
                    // value.
                    this.deviceState.put("power-mode",
                            jSONObject.optString("param-power-mode").toUpperCase(Locale.ROOT).contains("POWER-ON")
                            ? "POWERON" : "POWEROFF");
                    break;
                case "media-player-state-changed":
                    handleMediaPlayerStateChanged(jSONObject);
                    break;
                case "textedit-opened":
                case "textedit-changed":
                    // An event with no id stores an empty string, which sendText treats as no open
                    // edit field.
                    this.textEditId = jSONObject.optString("param-textedit-id");
                    // One more than the current text length, so sendTextChars erases it all. If
                    // param-max-length is not a number, parseInt throws after textEditId and
                    // backspaceCount are already updated, and maxTextLength keeps its old value.
                    this.backspaceCount = jSONObject.optString("param-text").length() + 1;
                    this.maxTextLength = Integer.parseInt(jSONObject.optString("param-max-length"));
                    break;
                case "textedit-closed":
                    // An empty id, unlike null, tells sendText that no edit field is open, so text
                    // goes out as key presses.
                    this.textEditId = "";
                    break;
                default:
                    break;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Clearing mediaStateEnabled makes player state events ignored until it is set again.
     */
    public final void resetPlayState() {
        // Keep-alive first, then every player field back to its unknown or empty value. After
        // this, handleMediaPlayerStateChanged ignores events because mediaType is empty.
        cancelKeepAlive();
        this.duration = -1L;
        this.position = -1L;
        this.playState = MediaControl.PlayStateStatus.Idle;
        this.playStateHistory.clear();
        this.mediaType = "";
        this.mediaStateEnabled = false;
    }

    /**
     * The state is stored even without subscribers. Each listener is posted separately through
     * Util.postSuccess.
     */
    public final void updatePlayState(MediaControl.PlayStateStatus playStateStatus) {
        this.playState = playStateStatus;
        ServiceSubscription subscription = this.playStateSubscription;
        if (subscription != null) {
            for (MediaControl.PlayStateListener playStateListener : (List<MediaControl.PlayStateListener>) subscription.getListeners()) {
                Util.postSuccess(playStateListener, playStateStatus);
            }
        }
    }

    /**
     * Video uses "hls" for m3u8 MIME types, else "mp4". Anything neither video nor image is audio,
     * still sent as castVideo. Its format comes from the title's extension, else the MIME subtype,
     * else "mp3". The earlier receiver thread, socket and session are torn down before the running
     * app is queried.
     */
    public final void playMediaWithRokuReceiver(String str, String str2, String str3, MediaPlayer.LaunchListener launchListener) {
        // str is the URL, str2 the MIME type and str3 the title. On any exception the listener
        // gets a " play failed" error and no request is sent.
        try {
            JSONObject jSONObject = new JSONObject();
            String kind;
            if (str2.contains("video")) {
                kind = "v";
                jSONObject.put("command", "castVideo");
                // A MIME type such as "application/x-mpegurl" does not contain "m3u8" and
                // therefore gets "mp4".
                jSONObject.put("format", str2.contains("m3u8") ? "hls" : "mp4");
            } else if (str2.contains("image")) {
                kind = "p";
                jSONObject.put("command", "castPhoto");
            } else {
                jSONObject.put("command", "castVideo");
                String format = "mp3";
                // "song.flac" gives "flac". A title with no dot and "audio/ogg" gives "ogg". No
                // dot and no slash keeps "mp3".
                if (str3.contains(".")) {
                    format = str3.substring(str3.lastIndexOf(".") + 1);
                } else if (str2.contains("/")) {
                    format = str2.substring(str2.lastIndexOf("/") + 1);
                }
                jSONObject.put("format", format);
                kind = "a";
            }
            jSONObject.put("url", str);
            Intrinsics.checkNotNullParameter("playMediaWithRokuReceiver before sendCmdToRokuReceiver " + jSONObject, "msg");
            // Stored before teardown, and the teardown calls below do not touch pendingMedia.
            this.pendingMedia = new SocketEntry(jSONObject, kind, launchListener);
            destroyRokuReceiverThread();
            closeSocket();
            releaseSession();
            // Also resets the play state and removes every handler callback.
            stopFetchRunnable(" playMediaWithRokuReceiver ");
            // The running-app answer goes to MediaLaunchAppInfoListener together with the launch
            // listener.
            getRunningApp(new MediaLaunchAppInfoListener(this, launchListener));
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("playMediaWithRokuReceiver except => " + e, "msg");
            Util.postError(launchListener, new ServiceCommandError(" play failed, error= " + e.toString()));
        }
    }

    public final void queryMediaPlayer(ResponseListener responseListener) {
        // Each query takes a fresh id, so concurrent queries do not share an entry in
        // sentCommands.
        String nextRequestId = nextRequestId();
        MediaInfoResponse queryResponseListener = new MediaInfoResponse(this, nextRequestId, responseListener);
        try {
            JSONObject createRequest = createRequest("query-media-player", nextRequestId);
            new ServiceCommand(this, null, createRequest, queryResponseListener).send();
        } catch (JSONException unused) {
        }
    }

    /**
     * The caller supplies the id, so the constructor, connect and getDeviceInfo each call
     * nextRequestId before calling this.
     */
    public final void queryDeviceInfo(String str, ResponseListener responseListener) {
        MediaInfoResponse queryResponseListener = new MediaInfoResponse(this, responseListener, str);
        try {
            JSONObject createRequest = createRequest("query-device-info", str);
            new ServiceCommand(this, null, createRequest, queryResponseListener).send();
        } catch (JSONException unused) {
        }
    }

    /**
     * Timer tasks are cancelled from a copy, then the map is cleared. In-flight commands lose
     * their listeners without a callback.
     */
    public final void clearPendingState() {
        this.pendingCommands.clear();
        this.sentCommands.clear();
        this.sendingCommand = false;
        this.commandQueueBusy = false;
        HashMap hashMap = this.timeoutTasks;
        // The cancel loop runs over a copy, and only afterwards is the live map cleared.
        HashMap copy = new HashMap(hashMap);
        for (TimerTask timerTask : (Collection<TimerTask>) copy.values()) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
        copy.clear();
        hashMap.clear();
    }

    /**
     * A response is a success only when status starts with "20" (for example "200" or "204") and
     * success is true. Its timeout is removed before lookup, so it cannot fire afterwards.
     * Responses with an empty or unknown id, such as after a timeout or clearPendingState, are
     * dropped. A command sent with a null listener gets no callback.
     */
    public final void completeResponse(JSONObject jSONObject, Boolean success) {
        String requestId = jSONObject.optString("response-id");
        if (requestId.isEmpty()) {
            return;
        }
        // Done even when the id is no longer in sentCommands, so a stale timer never outlives its
        // reply.
        removeTimeoutTimer(requestId);
        HashMap hashMap = this.sentCommands;
        ServiceCommand serviceCommand = (ServiceCommand) hashMap.get(requestId);
        if (serviceCommand == null) {
            return;
        }
        // Each id is answered at most once; a duplicate response finds no entry and returns.
        hashMap.remove(requestId);
        ResponseListener responseListener = serviceCommand.getResponseListener();
        if (responseListener == null) {
            return;
        }
        // A "204" with success true calls onSuccess, while "200" with success false, for example a
        // query answered with the wrong content-type, calls onError with the whole message as
        // text.
        if (jSONObject.optString("status").startsWith("20") && success) {
            responseListener.onSuccess(jSONObject);
        } else {
            responseListener.onError(new ServiceCommandError(jSONObject.toString()));
        }
    }

    // Sends queued commands over the web socket, each with a 20 s timeout.
    public final void flushCommandQueue() {
        synchronized (this.pendingCommands) {
            // Set before the snapshot so sendCommand does not start a second flush while this one
            // runs.
            this.commandQueueBusy = true;
            // Works on a copy of the queue and sends only its head. The recursive call below
            // handles the next command, so the call depth grows with the queue length.
            ArrayList arrayList = new ArrayList(this.pendingCommands);
            if (arrayList.isEmpty()) {
                // Only an empty queue clears the busy flag. If the socket is null, the method
                // returns with the flag still set, and sendCommand does not flush again until
                // clearPendingState resets it or the authenticate reply calls this method.
                this.commandQueueBusy = false;
            } else {
                WebSocket webSocket = this.webSocket;
                if (webSocket != null) {
                    ServiceCommand serviceCommand = (ServiceCommand) arrayList.get(0);
                    // Removed before sending. A command whose payload has no request-id is
                    // therefore dropped without being sent or answered.
                    this.pendingCommands.remove(serviceCommand);
                    JSONObject payload = (JSONObject) serviceCommand.getPayload();
                    String requestId = payload.optString("request-id");
                    Intrinsics.checkNotNullParameter("send cmd requestId= " + requestId + " , payload= " + payload, "msg");
                    if (!requestId.isEmpty()) {
                        this.sentCommands.put(requestId, serviceCommand);
                        // The payload goes out as JSON text. The command is stored under its id
                        // first, so a very fast reply can still find it.
                        webSocket.send(serviceCommand.getPayload().toString());
                        CommandTimeoutTask timeoutTask = new CommandTimeoutTask(this, requestId, payload);
                        // Any earlier timer for the same id is cancelled before the new one is
                        // stored. A repeated request-id therefore keeps only one live timeout.
                        removeTimeoutTimer(requestId);
                        this.timeoutTasks.put(requestId, timeoutTask);
                        Timer timer = this.timeoutTimer;
                        // A single Timer is created lazily and reused for every later timeout.
                        if (timer == null) {
                            timer = new Timer();
                            this.timeoutTimer = timer;
                        }
                        // Fires once after 20000 ms unless completeResponse or removeTimeoutTimer
                        // cancels it first.
                        timer.schedule(timeoutTask, 20000L);
                        Intrinsics.checkNotNullParameter("start timeout timer for 20s, cmd= " + payload, "msg");
                    }
                    // Recursion holds the same lock, which Java monitors allow to be taken again
                    // by the same thread.
                    flushCommandQueue();
                }
            }
        }
    }

    public final void sendKeyPress(String str, ResponseListener responseListener) {
        String nextRequestId = nextRequestId();
        // MediaActionResponse kind 1 receives the key name together with the request id.
        MediaActionResponse connectionResponse = new MediaActionResponse(this, responseListener, str, nextRequestId, 1);
        try {
            JSONObject createRequest = createRequest("key-press", nextRequestId);
            // The key name is sent as is, for example "Select", "Fwd" or "VolumeMute".
            createRequest.put("param-key", str);
            new ServiceCommand(this, null, createRequest, connectionResponse).send();
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void back(ResponseListener responseListener) {
        sendKeyPress("Back", responseListener);
    }

    @Override
    public final void closeApp(LaunchSession launchSession, ResponseListener responseListener) {
        // The launch session is ignored; closing any app sends the Home key.
        home(responseListener);
    }

    @Override
    public final void closeMedia(LaunchSession launchSession, ResponseListener responseListener) {
        // Resets play state and removes every handler callback, whichever branch follows.
        stopFetchRunnable(" closeMedia ");
        // Must match the channel id used by displayMediaViaInput and stop; other sessions are
        // stopped through the receiver socket.
        if ("15985".equals(launchSession.getAppId())) {
            stop(responseListener);
        } else {
            // Called outside the try, so the handler must already exist from connect or a
            // NullPointerException reaches the caller.
            this.handler.removeCallbacks(this.stopRunnable);
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("command", "playbackControl");
                jSONObject.put("control", "stop");
                Socket socket = this.socket;
                // The socket may be null at this point. The task runs in the background and
                // reports to responseListener.
                Util.runInBackground(new com.applovin.impl.RokuSocketRequestTask(this, socket, responseListener, jSONObject, 11));
            } catch (Exception e) {
                Util.postError(responseListener, new ServiceCommandError("send Cmd To RokuReceiver error " + e));
            }
            // Runs whether or not the stop command could be queued.
            releaseSession();
        }
    }

    @Override
    public final void displayImage(String str, String str2, String str3, String str4, String str5, MediaPlayer.LaunchListener launchListener) {
        // A MIME type starting with receiverId uses the receiver socket path, and every other
        // non-empty type becomes an input command. A null or empty type reports "mimeType null".
        if (str2 != null && !str2.isEmpty()) {
            if (str2.startsWith(receiverId)) {
                playMediaWithRokuReceiver(str, str2, str3, launchListener);
                return;
            } else {
                displayMediaViaInput(str, str2, str3, str4, launchListener);
                return;
            }
        }
        Util.postError(launchListener, new ServiceCommandError("mimeType null"));
    }

    @Override
    public final void down(ResponseListener responseListener) {
        sendKeyPress("Down", responseListener);
    }

    @Override
    public final void fastForward(ResponseListener responseListener) {
        // Rewind uses "Rev", and both go through sendKeyPress like the navigation keys.
        sendKeyPress("Fwd", responseListener);
    }

    @Override
    public final void getAppList(Launcher.AppListListener appListListener) {
        String nextRequestId = nextRequestId();
        // AppListFetcher turns the query-apps reply into the listener's result. handleResponse
        // accepts that reply only with an xml content-type.
        AppListFetcher appListFetcher = new AppListFetcher(this, appListListener, nextRequestId);
        try {
            JSONObject createRequest = createRequest("query-apps", nextRequestId);
            new ServiceCommand(this, null, createRequest, appListFetcher).send();
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void getAppState(LaunchSession launchSession, Launcher.AppStateListener appStateListener) {
        // App state is not tracked, so the error is posted on every call.
        Util.postError(appStateListener, ServiceCommandError.notSupported());
    }

    @Override
    public final List getChannel() {
        // No copy is made, so callers see entries added later.
        return this.channels;
    }

    @Override
    public final ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void getDeviceInfo(ResponseListener responseListener) {
        // Takes a fresh id, unlike the constructor and connect, which pass theirs in explicitly.
        queryDeviceInfo(nextRequestId(), responseListener);
    }

    @Override
    public final DeviceInfoControl getDeviceInfoControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getDeviceInfoControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void getDuration(MediaControl.DurationListener durationListener) {
        long j = this.duration;
        // -1 is the unknown marker, so a real duration of -1 from parseMillis is reported as an
        // error too.
        if (j != -1) {
            Util.postSuccess(durationListener, Long.valueOf(j));
        } else {
            Util.postError(durationListener, new ServiceCommandError(0, "rokuPlayerDuration " + this.duration));
        }
    }

    @Override
    public final KeyControl getKeyControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getKeyControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final Launcher getLauncher() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getLauncherCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final MediaControl getMediaControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void getMediaInfo(MediaPlayer.MediaInfoListener mediaInfoListener) {
        Util.postError(mediaInfoListener, ServiceCommandError.notSupported());
    }

    @Override
    public final MediaPlayer getMediaPlayer() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getMediaPlayerCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void getMute(VolumeControl.MuteListener muteListener) {
        Util.postError(muteListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void getPlayState(MediaControl.PlayStateListener playStateListener) {
        // Reports the cached state at once; it is Idle after resetPlayState.
        Util.postSuccess(playStateListener, this.playState);
    }

    @Override
    public final void getPosition(MediaControl.PositionListener positionListener) {
        long j = this.position;
        // A position of 0, set by the first "close" event, is reported as a success.
        if (j != -1) {
            Util.postSuccess(positionListener, Long.valueOf(j));
        } else {
            Util.postError(positionListener, new ServiceCommandError(0, "rokuPlayerPosition " + this.position));
        }
    }

    @Override
    public final void getRunningApp(Launcher.AppInfoListener appInfoListener) {
        // RunningAppInfoResponse receives the query-active-app reply, which handleResponse accepts
        // only with an xml content-type.
        String nextRequestId = nextRequestId();
        RunningAppInfoResponse runningAppInfoResponse = new RunningAppInfoResponse(this, appInfoListener, nextRequestId);
        try {
            JSONObject createRequest = createRequest("query-active-app", nextRequestId);
            new ServiceCommand(this, null, createRequest, runningAppInfoResponse).send();
        } catch (JSONException unused) {
        }
    }

    @Override
    public final TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void getVolume(VolumeControl.VolumeListener volumeListener) {
        Util.postError(volumeListener, ServiceCommandError.notSupported());
    }

    @Override
    public final VolumeControl getVolumeControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final void home(ResponseListener responseListener) {
        // closeApp also reaches this method.
        sendKeyPress("Home", responseListener);
    }

    @Override
    public final void launchApp(String str, Launcher.AppLaunchListener appLaunchListener) {
        // launchAppInternal repeats this check, so the same error text comes from either place.
        if (str == null || str.isEmpty()) {
            Util.postError(appLaunchListener, new ServiceCommandError("Must supply a valid app id"));
            return;
        }
        launchAppInternal(str, null, appLaunchListener);
    }

    @Override
    public final void launchAppStore(String str, Launcher.AppLaunchListener appLaunchListener) {
        if (str == null || str.isEmpty()) {
            Util.postError(appLaunchListener, new ServiceCommandError("Must supply a valid app id"));
            return;
        }
        // A failure while building the params is swallowed, and the listener then gets no
        // callback.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("contentId", str);
            // The store opens through channel "11", with the requested id passed in params as
            // contentId.
            launchAppInternal("11", jSONObject, appLaunchListener);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void launchAppWithInfo(AppInfo appInfo, Launcher.AppLaunchListener appLaunchListener) {
        if (appInfo == null) {
            Util.postError(appLaunchListener, new ServiceCommandError("AppInfo null"));
        } else {
            // Only the AppInfo id is used, and no params are sent.
            launchAppInternal(appInfo.getId(), null, appLaunchListener);
        }
    }

    @Override
    public final void launchBrowser(String str, Launcher.AppLaunchListener appLaunchListener) {
        // Browser, Hulu, Netflix and YouTube launches are all reported as not supported.
        Util.postError(appLaunchListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void launchHulu(String str, Launcher.AppLaunchListener appLaunchListener) {
        Util.postError(appLaunchListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void launchNetflix(String str, Launcher.AppLaunchListener appLaunchListener) {
        Util.postError(appLaunchListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void launchYouTube(String str, Launcher.AppLaunchListener appLaunchListener) {
        // The overload without a start time passes 0 and ends in the same not-supported error.
        launchYouTube(str, 0.0f, appLaunchListener);
    }

    @Override
    public final void left(ResponseListener responseListener) {
        sendKeyPress("Left", responseListener);
    }

    @Override
    public final void next(ResponseListener responseListener) {
        // Track skipping has no key mapping here, so both next and previous report not supported.
        Util.postError(responseListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void ok(ResponseListener responseListener) {
        // OK maps to the device key "Select".
        sendKeyPress("Select", responseListener);
    }

    @Override
    public final void onLoseReachability(DeviceServiceReachability deviceServiceReachability) {
        // onPair is called only while the session counts as connected.
        if (this.connected) {
            onPair();
        }
    }

    @Override
    public final void openChannel(ChannelInfo2 channelInfo, ResponseListener responseListener) {
        // The channel id is used as the app id, and ChannelLaunchListener turns the launch result
        // into a ResponseListener callback for that channel.
        launchAppInternal(channelInfo.channelId, null, new ChannelLaunchListener(channelInfo, responseListener));
    }

    @Override
    public final void openEManual() {
    }

    @Override
    public final void pause(ResponseListener responseListener) {
        // Sends the same "Play" key as play().
        sendKeyPress("Play", responseListener);
    }

    @Override
    public final void play(ResponseListener responseListener) {
        sendKeyPress("Play", responseListener);
    }

    @Override
    public final void playMedia(String str, String str2, String str3, String str4, String str5, boolean z, MediaPlayer.LaunchListener launchListener) {
        // Routing is the same as in displayImage, so an image MIME type sent here still takes the
        // picture path of displayMediaViaInput.
        if (str2 != null && !str2.isEmpty()) {
            if (str2.startsWith(receiverId)) {
                playMediaWithRokuReceiver(str, str2, str3, launchListener);
                return;
            } else {
                displayMediaViaInput(str, str2, str3, str4, launchListener);
                return;
            }
        }
        Util.postError(launchListener, new ServiceCommandError("mimeType null"));
    }

    @Override
    public final void previous(ResponseListener responseListener) {
        Util.postError(responseListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void requestChannel() {
        // Cleared first so that icons requested before can be asked for again on this call.
        this.iconRequested.clear();
        if (!this.channels.isEmpty()) {
            fetchChannelIcon();
        } else {
            // With no channels yet, ChannelListLoader receives the app list instead of an icon
            // being fetched.
            getAppList(new ChannelListLoader(this));
        }
    }

    @Override
    public final void rewind(ResponseListener responseListener) {
        sendKeyPress("Rev", responseListener);
    }

    @Override
    public final void right(ResponseListener responseListener) {
        sendKeyPress("Right", responseListener);
    }

    @Override
    public final void seek(long j, ResponseListener responseListener) {
        // Seeking is reported as not supported; position only comes from player events.
        Util.postError(responseListener, ServiceCommandError.notSupported());
    }

    /**
     * Only commands with no target and a JSONObject payload are handled here; anything else
     * returns at once. While one call is in progress, another call returns without queuing its
     * command. With no web socket yet, the command waits in pendingCommands while a single
     * connection attempt is made. The queue is flushed only after the authenticate response
     * succeeds. With an open socket and an idle queue, the command is flushed straight away.
     */
    @Override
    public final void sendCommand(ServiceCommand serviceCommand) {
        // Commands aimed at a target, rather than at the web socket, are ignored.
        if (serviceCommand.getTarget() != null) {
            return;
        }
        if (serviceCommand.getPayload() instanceof JSONObject) {
            if (this.sendingCommand) {
                // Only one command enters the queue at a time through this method; a call arriving
                // in the meantime is dropped.
                return;
            }
            this.sendingCommand = true;
            Intrinsics.checkNotNullParameter("add command to list -> " + serviceCommand.getPayload(), "msg");
            this.pendingCommands.add(serviceCommand);
            if (this.webSocket == null) {
                if (!this.webSocketConnecting) {
                    try {
                        // The client is built only once. If building throws, the field stays null,
                        // no connection is attempted, and the command waits in pendingCommands.
                        if (this.webSocketFactory == null) {
                            this.webSocketFactory = new OkHttpClient.Builder().build();
                        }
                    } catch (Exception unused) {
                    }
                    OkHttpClient webSocketConnector = this.webSocketFactory;
                    if (webSocketConnector != null) {
                        // Set before newWebSocket so that any sendCommand made meanwhile only
                        // queues. handleResponse clears it after a successful authenticate reply.
                        this.webSocketConnecting = true;
                        Request.Builder webSocketRequest = new Request.Builder();
                        // Port 8060 matches the port that setServiceDescription forces on every
                        // description.
                        webSocketRequest.url("ws://" + this.serviceDescription.getIpAddress() + ":8060/ecp-session");
                        webSocketRequest.addHeader("Sec-WebSocket-Origin", "Android");
                        webSocketRequest.addHeader("Sec-WebSocket-Protocol", "ecp-2");
                        webSocketRequest.addHeader("User-Agent", "okhttp/4.9.0-roku1");
                        // RokuWebSocketListener receives the socket's messages for this session.
                        webSocketConnector.newWebSocket(webSocketRequest.build(), new RokuWebSocketListener(this));
                    }
                }
            } else if (!this.commandQueueBusy) {
                // With an open socket, the queue is flushed right away, unless another flush is
                // already running.
                flushCommandQueue();
            }
            this.sendingCommand = false;
        }
    }

    @Override
    public final void sendDelete() {
        // No listener, so the reply gets no callback.
        sendKeyPress("Backspace", null);
    }

    @Override
    public final void sendEnter() {
        sendKeyPress("Enter", null);
    }

    @Override
    public final void sendKeyCode(KeyControl.KeyCode keyCode, ResponseListener responseListener) {
        Util.postError(responseListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void sendKeyValue(String str, ResponseListener responseListener) {
        // "POWER" toggles by the last known power mode; unknown state sends PowerOn.
        if ("POWER".equals(str)) {
            boolean z = false;
            HashMap hashMap = this.deviceState;
            if (hashMap != null) {
                String str2 = (String) hashMap.get("power-mode");
                if (str2 != null) {
                    // "POWERON" from handleEvent sends PowerOff, and "POWEROFF" or a missing entry
                    // sends PowerOn.
                    z = str2.toUpperCase(Locale.ROOT).contains("POWERON");
                }
            }
            if (z) {
                sendKeyPress("PowerOff", responseListener);
                return;
            } else {
                sendKeyPress("PowerOn", responseListener);
                return;
            }
        }
        // Any other value goes to the device unchanged as a key name.
        sendKeyPress(str, responseListener);
    }

    /**
     * A null string is ignored. A null textEditId means the state is unknown, so the textedit
     * state is queried first. An empty id sends key presses. Any other id replaces the field's
     * text in one request.
     */
    @Override
    public final void sendText(String str) {
        if (str == null) {
            return;
        }
        String str2 = this.textEditId;
        if (str2 == null) {
            // MultiStepResponseListener kind 3 receives the text and handles it once the textedit
            // state is known.
            MultiStepResponseListener multiStepResponseListener = new MultiStepResponseListener(3, this, str);
            String nextRequestId = nextRequestId();
            TextEditIconResponse textEditIconResponse = new TextEditIconResponse(this, multiStepResponseListener, nextRequestId, 0);
            try {
                JSONObject createRequest = createRequest("query-textedit-state", nextRequestId);
                new ServiceCommand(this, null, createRequest, textEditIconResponse).send();
                return;
            } catch (JSONException unused) {
                return;
            }
        }
        // The empty id set by textedit-closed sends the text as key presses. A real id from a
        // textedit event replaces the whole field at once.
        if (str2.isEmpty()) {
            sendTextChars(str);
        } else {
            setTextEditText(str, str2);
        }
    }

    @Override
    public final void setMute(boolean z, ResponseListener responseListener) {
        // The flag is ignored, so every call sends the same VolumeMute key whether muting or
        // unmuting.
        sendKeyPress("VolumeMute", responseListener);
    }

    @Override
    public final void setVolume(float f, ResponseListener responseListener) {
        Util.postError(responseListener, ServiceCommandError.notSupported());
    }

    /**
     * The "t" value is the current mediaType, which resetPlayState empties.
     */
    @Override
    public final void stop(ResponseListener responseListener) {
        try {
            String nextRequestId = nextRequestId();
            String str = this.mediaType;
            // MediaActionResponse kind 0 receives the request id and the media kind.
            MediaActionResponse connectionResponse = new MediaActionResponse(this, responseListener, nextRequestId, str, 0);
            JSONObject createRequest = createRequest("input", nextRequestId);
            JSONObject jSONObject = new JSONObject();
            // An empty mediaType is still sent, as an empty "t" value.
            jSONObject.put("a", "sto");
            jSONObject.put("t", str);
            createRequest.put("param-params", jSONObject.toString());
            createRequest.put("param-channel-id", "15985");
            // A failure while building the request is swallowed, and the listener gets no
            // callback.
            new ServiceCommand(this, null, createRequest, connectionResponse).send();
        } catch (Exception unused) {
        }
    }

    @Override
    public final ServiceSubscription subscribeAppState(LaunchSession launchSession, Launcher.AppStateListener appStateListener) {
        // The error is posted and null is returned, so callers must not unsubscribe through the
        // result.
        Util.postError(appStateListener, ServiceCommandError.notSupported());
        return null;
    }

    @Override
    public final ServiceSubscription subscribeMediaInfo(MediaPlayer.MediaInfoListener mediaInfoListener) {
        // onError is called directly on the caller's thread here, not posted like the other
        // not-supported errors.
        mediaInfoListener.onError(ServiceCommandError.notSupported());
        return null;
    }

    @Override
    public final ServiceSubscription subscribeMute(VolumeControl.MuteListener muteListener) {
        Util.postError(muteListener, ServiceCommandError.notSupported());
        return null;
    }

    /**
     * One subscription is shared by all listeners, and a listener already present is not added
     * twice.
     */
    @Override
    public final ServiceSubscription subscribePlayState(MediaControl.PlayStateListener playStateListener) {
        if (this.playStateSubscription == null) {
            // A subscription with no URL or payload, used only as a local listener list by
            // updatePlayState.
            this.playStateSubscription = new URLServiceSubscription(null, null, null, null);
        }
        if (!this.playStateSubscription.getListeners().contains(playStateListener)) {
            this.playStateSubscription.addListener(playStateListener);
        }
        return this.playStateSubscription;
    }

    @Override
    public final ServiceSubscription subscribeRunningApp(Launcher.AppInfoListener appInfoListener) {
        Util.postError(appInfoListener, ServiceCommandError.notSupported());
        return new NotSupportedServiceSubscription();
    }

    @Override
    public final ServiceSubscription subscribeTextInputStatus(TextInputControl.TextInputStatusListener textInputStatusListener) {
        Util.postError(textInputStatusListener, ServiceCommandError.notSupported());
        return new NotSupportedServiceSubscription();
    }

    @Override
    public final ServiceSubscription subscribeVolume(VolumeControl.VolumeListener volumeListener) {
        Util.postError(volumeListener, ServiceCommandError.notSupported());
        return null;
    }

    @Override
    public final void unsubscribe(URLServiceSubscription uRLServiceSubscription) {
    }

    @Override
    public final void unsubscribeMediaInfo(MediaPlayer.MediaInfoListener mediaInfoListener) {
        mediaInfoListener.onError(ServiceCommandError.notSupported());
    }

    @Override
    public final void unsubscribeMute(VolumeControl.MuteListener muteListener) {
        Util.postError(muteListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void unsubscribePlayState(MediaControl.PlayStateListener playStateListener) {
        ServiceSubscription subscription = this.playStateSubscription;
        if (subscription != null) {
            // Nothing is removed before the first subscribePlayState, since the subscription is
            // still null.
            subscription.removeListener(playStateListener);
        }
    }

    @Override
    public final void unsubscribeVolume(VolumeControl.VolumeListener volumeListener) {
        Util.postError(volumeListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void up(ResponseListener responseListener) {
        sendKeyPress("Up", responseListener);
    }

    @Override
    public final void volumeDown(ResponseListener responseListener) {
        sendKeyPress("VolumeDown", responseListener);
    }

    @Override
    public final void volumeUp(ResponseListener responseListener) {
        sendKeyPress("VolumeUp", responseListener);
    }

    @Override
    public final void launchYouTube(String str, float f, Launcher.AppLaunchListener appLaunchListener) {
        Util.postError(appLaunchListener, ServiceCommandError.notSupported());
    }

    @Override
    public final void launchAppWithInfo(AppInfo appInfo, Object obj, Launcher.AppLaunchListener appLaunchListener) {
        // obj is passed on, and launchAppInternal uses it only when it is a JSONObject.
        if (appInfo == null) {
            Util.postError(appLaunchListener, new ServiceCommandError("AppInfo null"));
        } else {
            launchAppInternal(appInfo.getId(), obj, appLaunchListener);
        }
    }

    @Override
    public final void displayImage(MediaInfo mediaInfo, MediaPlayer.LaunchListener launchListener) {
        // Title and description become the string overload's title and artist arguments. A null
        // MediaInfo or an empty MIME type is reported here.
        if (mediaInfo != null) {
            String url = mediaInfo.getUrl();
            String mimeType = mediaInfo.getMimeType();
            String title = mediaInfo.getTitle();
            String description = mediaInfo.getDescription();
            if (mimeType == null || mimeType.isEmpty()) {
                Util.postError(launchListener, new ServiceCommandError("MediaInfo mimeType null"));
                return;
            }
            String url2 = null;
            if (mediaInfo.getImages() != null && !mediaInfo.getImages().isEmpty()) {
                // Only the first image URL is taken.
                url2 = mediaInfo.getImages().get(0).getUrl();
            }
            // The receiver check comes first, so the image URL is never used on that path.
            if (mimeType.startsWith(receiverId)) {
                playMediaWithRokuReceiver(url, mimeType, title, launchListener);
            } else {
                // The string overload checks receiverId again, so only the input-command path
                // follows from here.
                displayImage(url, mimeType, title, description, url2, launchListener);
            }
        } else {
            Util.postError(launchListener, new ServiceCommandError("MediaInfo null"));
        }
    }

    @Override
    public final void playMedia(MediaInfo mediaInfo, boolean z, MediaPlayer.LaunchListener launchListener) {
        // Same checks as displayImage(MediaInfo), and z is passed on to the string overload.
        if (mediaInfo != null) {
            String url = mediaInfo.getUrl();
            String mimeType = mediaInfo.getMimeType();
            String title = mediaInfo.getTitle();
            String description = mediaInfo.getDescription();
            if (mimeType == null || mimeType.isEmpty()) {
                Util.postError(launchListener, new ServiceCommandError("MediaInfo mimeType null"));
                return;
            }
            String url2 = null;
            if (mediaInfo.getImages() != null && !mediaInfo.getImages().isEmpty()) {
                url2 = mediaInfo.getImages().get(0).getUrl();
            }
            if (mimeType.startsWith(receiverId)) {
                playMediaWithRokuReceiver(url, mimeType, title, launchListener);
            } else {
                playMedia(url, mimeType, title, description, url2, z, launchListener);
            }
        } else {
            Util.postError(launchListener, new ServiceCommandError("MediaInfo null"));
        }
    }

    /**
     * The field keeps the socket if close throws.
     */
    public final void closeSocket() {
        Socket socket = this.socket;
        // A null socket does nothing.
        if (socket != null) {
            try {
                socket.close();
                this.socket = null;
            } catch (Exception unused) {
            }
        }
    }

    /**
     * interrupt only requests a stop; the field is cleared either way.
     */
    public final void destroyRokuReceiverThread() {
        Thread thread = this.receiverThread;
        Intrinsics.checkNotNullParameter("destroyRokuReceiverThread " + thread, "msg");
        // A null thread skips the interrupt but still clears the field.
        if (thread != null) {
            try {
                thread.interrupt();
            } catch (Exception unused) {
            }
        }
        this.receiverThread = null;
    }

    /**
     * Events are ignored unless mediaType is set, is not "p", and mediaStateEnabled is true. Every
     * accepted event cancels the keep-alive task first.
     */
    public final void handleMediaPlayerStateChanged(JSONObject jSONObject) {
        // Only a log call.
        Intrinsics.checkNotNullParameter("media-player-state-changed " + this.mediaType, "msg");
        String str = this.mediaType;
        if (str != null && !str.isEmpty() && !"p".equals(this.mediaType)) {
            if (!this.mediaStateEnabled) {
                return;
            }
            cancelKeepAlive();
            String optString = jSONObject.optString("param-media-player-state");
            String optString2 = jSONObject.optString("param-media-player-duration");
            String optString3 = jSONObject.optString("param-media-player-position");
            // "120000 ms" sets duration to 120000, and a field without " ms" sets -1. An empty
            // field leaves the old value.
            if (!optString2.isEmpty()) {
                this.duration = parseMillis(optString2);
            }
            if (!optString3.isEmpty()) {
                this.position = parseMillis(optString3);
            }
            StringBuilder builder = new StringBuilder("handleRokuMediaPlayerStateNotifyMsg -> state= ").append(optString).append(" list = ");
            ArrayList history = this.playStateHistory;
            Intrinsics.checkNotNullParameter(builder.append(history).toString(), "msg");
            // Appended before the switch, so a history of size 1 means this event is the first
            // since the last reset.
            history.add(optString);
            MediaControl.PlayStateStatus status;
            switch (optString) {
                case "startup":
                case "buffer":
                case "open":
                    status = MediaControl.PlayStateStatus.Buffering;
                    break;
                case "play":
                    status = MediaControl.PlayStateStatus.Playing;
                    // RokuTaskRunnable kind 1 is posted to the main thread on each "play" event.
                    MainThreadUtils.post(new RokuTaskRunnable(this, 1));
                    break;
                case "stop":
                    // stopFetchRunnable runs resetPlayState, which empties mediaType and clears
                    // history and mediaStateEnabled, so later events are ignored until both are
                    // set again.
                    stopFetchRunnable(" stop state ");
                    // "stop" does not change the reported state here; the state comes from the
                    // player query's listener.
                    queryMediaPlayer(new PlayStateResponse(this));
                    status = null;
                    break;
                case "close":
                    // A "close" that is the very first recorded state is treated as start-up, with
                    // position and duration reset to 0. A later "close" means Finished if "play"
                    // was ever seen, else Unknown. For example, [open, play, close] gives Finished
                    // and [close] gives Buffering.
                    if (1 == history.size()) {
                        status = MediaControl.PlayStateStatus.Buffering;
                        this.position = 0L;
                        this.duration = 0L;
                        break;
                    }
                    if (!history.contains("play")) {
                        status = MediaControl.PlayStateStatus.Unknown;
                    } else {
                        status = MediaControl.PlayStateStatus.Finished;
                    }
                    // This reset runs after status is computed from history, and updatePlayState
                    // still reports that status below.
                    stopFetchRunnable(" close state ");
                    break;
                case "pause":
                    status = MediaControl.PlayStateStatus.Paused;
                    break;
                default:
                    status = null;
                    break;
            }
            // A null status, from "stop" or an unknown state string, leaves the current play state
            // and listeners untouched.
            if (status != null) {
                updatePlayState(status);
            }
        }
    }

    /**
     * Responses to fire-and-forget commands count as successful on status alone. Query responses
     * also need the expected content-type: xml for device, apps, media player and active app,
     * image for icons, json for textedit state.
     */
    public final void handleResponse(String str, JSONObject jSONObject) {
        // The type string is the response field, and any exception in a case is swallowed.
        try {
            switch (str) {
                case "authenticate":
                    // Only a 20x answer on a live socket finishes the connection. The device is
                    // then asked for all listed events, connecting is cleared, and queued commands
                    // are sent.
                    if (jSONObject.optString("status").startsWith("20") && this.webSocket != null) {
                        String nextRequestId = nextRequestId();
                        try {
                            JSONObject createRequest = createRequest("request-events", nextRequestId);
                            createRequest.put("param-events", "+tv-channel-changed,+tvinput-ui-run,+tvinput-ui-exit,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed");
                            // Sent with a null listener, so the request-events reply is matched in
                            // completeResponse but calls back nothing.
                            new ServiceCommand(this, null, createRequest, null).send();
                        } catch (JSONException unused) {
                        }
                        // Cleared only on success. A failed authenticate keeps it set, which
                        // blocks a new connection attempt in sendCommand.
                        this.webSocketConnecting = false;
                        flushCommandQueue();
                    }
                    break;
                case "input":
                case "key-press":
                case "launch":
                case "request-events":
                case "set-textedit-text":
                    // These replies carry no content, so status alone decides success.
                    completeResponse(jSONObject, Boolean.TRUE);
                    break;
                case "query-apps":
                case "query-device-info":
                case "query-media-player":
                case "query-active-app":
                    // The Boolean result of contains is boxed here. A 200 reply whose content-type
                    // lacks "xml" goes to onError.
                    completeResponse(jSONObject, jSONObject.optString("content-type").contains("xml"));
                    break;
                case "query-icon":
                    completeResponse(jSONObject, jSONObject.optString("content-type").contains("image"));
                    break;
                case "query-textedit-state":
                    completeResponse(jSONObject, jSONObject.optString("content-type").contains("json"));
                    break;
                default:
                    break;
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Params are added only when obj is a JSONObject; other objects are ignored.
     */
    public final void launchAppInternal(String str, Object obj, Launcher.AppLaunchListener appLaunchListener) {
        if (str == null || str.isEmpty()) {
            Util.postError(appLaunchListener, new ServiceCommandError("Must supply a valid app id"));
            return;
        }
        String nextRequestId = nextRequestId();
        // AppLaunchResponseListener receives the reply together with the request id and the app
        // id.
        AppLaunchResponseListener mediaLaunchAppInfoListener = new AppLaunchResponseListener(this, appLaunchListener, nextRequestId, str);
        try {
            JSONObject createRequest = createRequest("launch", nextRequestId);
            createRequest.put("param-channel-id", str);
            if (obj instanceof JSONObject) {
                // The params object is sent as a JSON string inside the request, not as a nested
                // object.
                createRequest.put("param-params", ((JSONObject) obj).toString());
            }
            new ServiceCommand(this, null, createRequest, mediaLaunchAppInfoListener).send();
        } catch (JSONException unused) {
        }
    }

    public final String nextRequestId() {
        // Ids are decimal strings. After Integer.MAX_VALUE the counter wraps to negative values,
        // which still form distinct strings for 2^32 calls.
        return String.valueOf(this.requestCounter.incrementAndGet());
    }

    public final void removeTimeoutTimer(String str) {
        HashMap hashMap = this.timeoutTasks;
        // An unknown id, or one whose timer already fired and was removed, does nothing.
        TimerTask timerTask = (TimerTask) hashMap.get(str);
        if (timerTask != null) {
            Intrinsics.checkNotNullParameter("removeRokuWebSocketTimeoutTimer -> ".concat(str), "msg");
            timerTask.cancel();
            hashMap.remove(str);
        }
    }

    /**
     * Always resets play state, even when the handler is null. Removing all callbacks also cancels
     * delayed media commands and any pending check runnable.
     */
    public final void stopFetchRunnable(String str) {
        // Runs before the handler check, so the play state is reset even before connect has
        // created the handler.
        resetPlayState();
        try {
            if (this.handler != null) {
                Intrinsics.checkNotNullParameter("-fetchRunnableStop from= ".concat(str), "msg");
                this.fetchRunnable = null;
                // removeCallbacksAndMessages(null) clears every runnable and message on this
                // handler, not just the fetch runnable.
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * textSending is set even when nothing is queued. Only one key is sent per call.
     */
    public final void sendNextKey() {
        // While textSending is true, sendTextChars only adds to pendingKeys and does not start
        // another chain.
        this.textSending = true;
        ArrayList arrayList = this.pendingKeys;
        if (arrayList.isEmpty()) {
            return;
        }
        // ConnectionResponse kind 0 receives this key's reply.
        ConnectionResponse sessionCallback = new ConnectionResponse(this, 0);
        String str = (String) arrayList.get(0);
        // remove(Object) drops the first equal element, which is the one at index 0 just read.
        arrayList.remove(str);
        sendKeyPress(str, sessionCallback);
    }

    /**
     * Text longer than maxTextLength is cut. With the default 75, an 80-char string sends its
     * first 75 chars.
     */
    public final void setTextEditText(String str, String str2) {
        String nextRequestId = nextRequestId();
        // KeyValueCallback kind 5 receives the set-textedit-text reply.
        KeyValueCallback keyValueCallback = new KeyValueCallback(5);
        try {
            JSONObject createRequest = createRequest("set-textedit-text", nextRequestId);
            // str2 is the textedit id from the latest textedit event.
            createRequest.put("param-textedit-id", str2);
            int length = str.length();
            int i = this.maxTextLength;
            if (length > i) {
                // The cut counts UTF-16 chars, so a surrogate pair at the limit can be split.
                str = str.substring(0, i);
            }
            createRequest.put("param-text", str);
            new ServiceCommand(this, null, createRequest, keyValueCallback).send();
        } catch (JSONException unused) {
        }
    }

    /**
     * True from the connect attempt until authentication succeeds; blocks a second connect.
     */
    public boolean webSocketConnecting;
    /**
     * Commands waiting for the socket or for the queue to be flushed. Both sendCommand and
     * flushCommandQueue change it, and flushCommandQueue holds its lock while doing so.
     */
    public final ArrayList pendingCommands;
    /**
     * Commands already sent, keyed by request-id until their reply or their timeout arrives.
     */
    public final HashMap sentCommands;
    /**
     * Guard against re-entering sendCommand while a command is being added.
     */
    public boolean sendingCommand;
    /**
     * True while flushCommandQueue is working through the queue.
     */
    public boolean commandQueueBusy;
    /**
     * Created by the first flush and reused. clearPendingState cancels its tasks but keeps the
     * Timer.
     */
    public Timer timeoutTimer;
    /**
     * One timeout task per request-id. Entries are removed on reply or by clearPendingState.
     */
    public final HashMap timeoutTasks;

    /**
     * Key names waiting to be sent one by one by sendNextKey, such as "Backspace" or "Lit_a".
     */
    public final ArrayList pendingKeys;
    /**
     * Null means unknown, empty means no field is open, and any other value is the id of the open
     * edit field.
     */
    public String textEditId;
    /**
     * Upper bound on characters sent by setTextEditText, set by textedit events.
     */
    public int maxTextLength;
    /**
     * Set only during a sendTextChars call.
     */
    public boolean textProcessing;
    public boolean textSending;
    /**
     * Backspaces still to be queued before the next text. Set to one more than the length of the
     * last text typed or reported by the device.
     */
    public int backspaceCount;
}
