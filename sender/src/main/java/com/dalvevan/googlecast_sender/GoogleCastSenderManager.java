/*
 * Bridges screen capture to a native cast sender through one shared instance and static fields.
 * The session state lives in a static field, and each change made here is broadcast to the
 * registered listeners as a CastEvent. When a connection completes in the CONNECTING state, the
 * manager registers as a capture listener and starts capture with the static settings. Encoded
 * video packets are then posted to the sender handler, while audio goes straight to the native
 * side, with 16-bit samples scaled to floats first. Capture events move the state to MIRRORING,
 * call stopMirrorNative, or take the session back to DISCONNECTED.
 */
package com.dalvevan.googlecast_sender;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.CastVideoFrameTask;
import com.applovin.impl.sdk.NoArgTask;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import castsender.CastEvent;
import castsender.CastEventType;
import castsender.CastSessionState;

import app.cast.session.CastEventHandler;

import kotlin.jvm.internal.Intrinsics;

import app.mirror.session.CaptureEvent;
import app.mirror.session.CaptureListener;
import app.mirror.session.CaptureState;
import app.mirror.session.FeedCallback;
import app.mirror.session.MirrorCaptureManager;
import app.mirror.session.MirrorStartParams;

import enums.EnumUtils;

public final class GoogleCastSenderManager implements CaptureListener, FeedCallback {
    /**
     * Must be assigned before disconnect or onPacket runs; both throw
     * UninitializedPropertyAccessException through Kotlin's Intrinsics while it is still null.
     */
    public static Handler senderHandler;
    public static String deviceId;
    public static int notificationIcon;
    /**
     * The single instance that the static entry points forward to and that registers with the
     * capture manager as a listener.
     */
    public static final GoogleCastSenderManager INSTANCE = new GoogleCastSenderManager();
    public static final HandlerThread handlerThread = new HandlerThread("google_cast_sender_manager");
    /**
     * Held weakly so the manager does not keep the activity alive; once the referent is gone,
     * onConnected disconnects instead of starting capture.
     */
    public static WeakReference activityRef = new WeakReference<>(null);
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    /**
     * Session state shared by every callback; it starts as DISCONNECTED, and each assignment in
     * this class is followed by notifyState.
     */
    public static CastSessionState state = CastSessionState.DISCONNECTED;
    /**
     * These flags and the video and notification fields below are copied into MirrorStartParams in
     * onConnected, so changing them only affects capture prepared after that point.
     */
    public static boolean hasConfig = true;
    public static boolean audioEnabled = true;
    public static final long timeoutMillis;
    public static int videoWidth;
    public static int videoHeight;
    public static int videoBitrate;
    public static int frameRate;
    public static int captureMode;
    public static int keyFrameInterval = 1;
    public static String notificationTitle;
    public static String notificationContent;
    public static ArrayList notificationIntent;

    static {
        // Defaults are 1280x720 video, a bitrate of 2,000,000, 60 frames per second, capture mode
        // 1 and a timeout of 20 passed to setTimeoutMillis.
        timeoutMillis = 20L;
        videoWidth = 1280;
        videoHeight = 720;
        videoBitrate = 2000000;
        frameRate = 60;
        captureMode = 1;
        notificationTitle = "";
        notificationContent = "mirroring";
        notificationIntent = new ArrayList<>();
    }

    /**
     * Forwards an already encoded frame to the native sender, with the last native flag always
     * false.
     */
    public static void writeVideoFrame(byte[] frameData, long timestampUs, boolean isIdr) {
        INSTANCE.writeVideoFrameFromEncodedData(frameData, timestampUs, isIdr, false);
    }

    public static void stopMirror() {
        INSTANCE.stopMirrorNative();
    }

    /**
     * The listener list's monitor is held for the whole loop, so a dispatch blocks any other code
     * that synchronizes on listeners.
     */
    public static void dispatchEvent(CastEvent castEvent) {
        CopyOnWriteArrayList list = listeners;
        synchronized (list) {
            // the event is handed on once per registered listener
            for (CastEventHandler listener : (CopyOnWriteArrayList<CastEventHandler>) list) {
                CastEventHandler.handleEvent(castEvent);
            }
        }
    }

    /**
     * The address goes first to the native call, then the port, the current static width and
     * height, and 0 and false for the last two parameters.
     */
    public static void startMirror(int port, String address) {
        INSTANCE.startMirrorNative(address, port, videoWidth, videoHeight, 0, false);
    }

    /**
     * State changes go out as CastEvent kind 1 with the new state and the current deviceId; kind 2
     * marks a connect failure and kind 3 relays capture events.
     */
    public static void notifyState(CastSessionState sessionState) {
        dispatchEvent(new CastEvent(1, sessionState, deviceId));
    }

    /**
     * Task 8 is posted to the sender handler on every call, even when already disconnected;
     * posting task 9 to the capture handler, unregistering and notifying happen only on a real
     * transition, so a second call emits no duplicate DISCONNECTED event.
     */
    public static void disconnect(GoogleCastSenderManager googleCastSenderManager) {
        Handler handler = senderHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        handler.post(new NoArgTask(8));
        CastSessionState sessionState = CastSessionState.DISCONNECTED;
        if (sessionState != state) {
            Handler captureHandler = MirrorCaptureManager.handler;
            if (captureHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            captureHandler.post(new NoArgTask(9));
            MirrorCaptureManager.removeListener(googleCastSenderManager);
            state = sessionState;
            notifyState(sessionState);
        }
    }

    /**
     * Sets DISCONNECTED and notifies unconditionally, then sends CONNECT_FAILED; unlike disconnect
     * it posts nothing to either handler and does not unregister from capture.
     */
    private final void onConnectFailed() {
        Intrinsics.checkNotNull("onConnectFailed status: " + state, "msg");
        CastSessionState sessionState = CastSessionState.DISCONNECTED;
        state = sessionState;
        notifyState(sessionState);
        dispatchEvent(new CastEvent(2, CastEventType.CONNECT_FAILED, deviceId));
    }

    private final void onConnected() {
        Intrinsics.checkNotNull("onConnected status: " + state, "msg");
        // A connection reported in any state other than CONNECTING is ignored, so capture is only
        // prepared from that state.
        if (state != CastSessionState.CONNECTING) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activityRef.get();
        if (fragmentActivity != null) {
            MirrorCaptureManager mirrorCaptureManager = MirrorCaptureManager.INSTANCE;
            // Registered before prepareCapture so any event emitted while preparing already
            // reaches onEvent.
            MirrorCaptureManager.addListener(this);
            // The MIME type fixes the video encoding to H.264; the other values come from the
            // static configuration fields.
            MirrorStartParams mirrorStartParams = new MirrorStartParams(hasConfig, "video/avc", videoWidth, videoHeight, videoBitrate, frameRate, keyFrameInterval, captureMode, audioEnabled, "", 4, 192000, notificationIcon, notificationTitle, notificationContent, notificationIntent);
            mirrorStartParams.setStarted(true);
            mirrorStartParams.setTimeoutMillis(timeoutMillis);
            mirrorCaptureManager.prepareCapture(fragmentActivity, this, mirrorStartParams);
            // The state becomes CONNECTED as soon as preparation is requested; MIRRORING is
            // reached only later, when onEvent reports CAPTURING.
            CastSessionState sessionState = CastSessionState.CONNECTED;
            state = sessionState;
            notifyState(sessionState);
            return;
        }
        // Without a live activity capture cannot be prepared, so the session is torn down instead.
        disconnect(this);
    }

    /**
     * Same transition as disconnect but without posting task 8 to the sender handler; a teardown
     * while already DISCONNECTED does nothing.
     */
    private final void onTeardown() {
        Intrinsics.checkNotNull("onTeardown status: " + state, "msg");
        CastSessionState sessionState = CastSessionState.DISCONNECTED;
        if (sessionState != state) {
            Handler captureHandler = MirrorCaptureManager.handler;
            if (captureHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            captureHandler.post(new NoArgTask(9));
            MirrorCaptureManager.removeListener(this);
            state = sessionState;
            notifyState(sessionState);
        }
    }

    @Override // app.mirror.session.FeedCallback
    public final void onPacket(byte[] bArr, byte[] bArr2, long j, boolean z, boolean z2) {
        Intrinsics.checkNotNull("onVideoData frameRawData size:" + bArr.length, "msg");
        // Packets flagged by the last argument are dropped before reaching the sender.
        if (z2) {
            return;
        }
        // In capture mode 2 every frame is posted 200 ms late, so a packet arriving at t=1000 ms
        // runs at t=1200 ms; other modes post with no delay.
        long delay = captureMode == 2 ? 200L : 0L;
        Handler handler = senderHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        // Only the second array, the timestamp and the first flag are queued; the first array
        // serves only for the size in the message.
        handler.postDelayed(new CastVideoFrameTask(bArr2, j, z), delay);
    }

    @Override // app.mirror.session.CaptureListener
    public final void onEvent(CaptureEvent captureEvent) {
        // Ordinal 0 carries a CaptureState, 1 stops the native sender, and 2 is relayed to
        // listeners as kind 3; any other code is ignored, as are capture states other than
        // CAPTURING and IDLE.
        int ordinal = EnumUtils.ordinal(captureEvent.getCode());
        if (ordinal == 0) {
            if (captureEvent.getValue() == CaptureState.CAPTURING) {
                CastSessionState sessionState = CastSessionState.MIRRORING;
                state = sessionState;
                notifyState(sessionState);
                return;
            } else if (captureEvent.getValue() == CaptureState.IDLE) {
                disconnect(this);
                return;
            } else {
                return;
            }
        }
        if (ordinal == 1) {
            stopMirrorNative();
        } else {
            if (ordinal != 2) {
                return;
            }
            dispatchEvent(new CastEvent(3, captureEvent.getValue(), captureEvent.getExtra()));
        }
    }

    @Override // app.mirror.session.CaptureListener
    public final void onBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        Intrinsics.checkNotNull("ByteBuffer size:" + byteBuffer.remaining(), "msg");
        // Copying the remaining bytes moves the buffer position to its limit; the timestamp comes
        // from System.nanoTime in microseconds, not from bufferInfo, so 5,000,000,000 ns becomes
        // 5,000,000 µs.
        int remaining = byteBuffer.remaining();
        byte[] bArr = new byte[remaining];
        byteBuffer.get(bArr);
        writeAudioFrameFromEncodedData(bArr, System.nanoTime() / 1000);
    }

    @Override // app.mirror.session.FeedCallback
    public final void onShortSamples(short[] sArr, long j) {
        Intrinsics.checkNotNull("onAudioRawData shortBuffer size:" + sArr.length, "msg");
        float[] fArr = new float[sArr.length];
        int length = sArr.length;
        for (int i = 0; i < length; i++) {
            // Scales by 1/32767, so 32767 maps to 1.0, 16384 to about 0.5 and -32768 to about
            // -1.00003, slightly below -1.
            fArr[i] = sArr[i] / 32767.0f;
        }
        writeAudioRawData(fArr, j);
    }

    @Override // app.mirror.session.FeedCallback
    public final void onFloatSamples(float[] fArr, long j) {
        Intrinsics.checkNotNull("floatBuffer size:" + fArr.length, "msg");
        // Float samples are passed on without scaling or copying.
        writeAudioRawData(fArr, j);
    }

    private final native void startMirrorNative(String address, int port, int width, int height, int flags, boolean enabled);

    private final native void stopMirrorNative();

    private final native void writeAudioFrameFromEncodedData(byte[] frameRawData, long timestampUs);

    private final native void writeAudioRawData(float[] floatBuffer, long timestampUs);

    private final native void writeVideoFrameFromEncodedData(byte[] frameRawData, long timestampUs, boolean isIdr, boolean isHdr);
}
