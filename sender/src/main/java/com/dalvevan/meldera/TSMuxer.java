/*
 * Java front end to a native muxer. The constructor loads the native library, and start allocates
 * the native muxer bound to a WebSocketSender. sendAudioPacket and sendVideoPacket pass encoded
 * buffers with their timestamps and frame flags down to native code, and stop releases the muxer.
 * The expected order of calls is start, then packets, then stop; start with a null sender
 * allocates nothing.
 */
package com.dalvevan.meldera;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

import app.mirror2.MirrorStub;

public final class TSMuxer {
    private static final String TAG = "TSMuxer";
    public static final MirrorStub Companion = new MirrorStub();
    private long nativeTSMuxer;

    public TSMuxer() {
        // An UnsatisfiedLinkError is only logged, so construction succeeds without the library,
        // and any native method then fails with the same error on its first call.
        try {
            System.loadLibrary("meldera_native");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load native library meldera_native", e);
        }
    }

    private final native void nativeAllocateMuxer(boolean hasAudio, WebSocketSender webSocketSender);

    private final native void nativeReleaseMuxer();

    private final native void nativeSendAudioPacket(ByteBuffer data, int size, long presentationTimeUs, int timeBase, boolean isKeyFrame, int sampleRate, int channelCount);

    private final native void nativeSendVideoPacket(ByteBuffer data, int size, long presentationTimeUs, int timeBase, boolean isKeyFrame, boolean isConfigFrame);

    public final void sendAudioPacket(ByteBuffer data, MediaCodec.BufferInfo info) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter("send sendAudioBuffer size=" + info.size, "msg");
        // flag bit 1 marks a key frame
        boolean isKeyFrame = (info.flags & 1) != 0;
        // The time base of 1000000 matches MediaCodec presentation times, which are in
        // microseconds. The 48000 Hz sample rate and 2 channels are fixed here whatever the
        // encoder actually produced.
        nativeSendAudioPacket(data, info.size, info.presentationTimeUs, 1000000, isKeyFrame, 48000, 2);
    }

    /**
     * Unlike sendAudioPacket, the caller passes size, timestamp and the frame flags directly
     * instead of a BufferInfo.
     */
    public final void sendVideoPacket(ByteBuffer data, int size, long presentationTimeUs, boolean isKeyFrame, boolean isConfigFrame) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter("send sendVideoBuffer isKeyFrame=" + isKeyFrame + " isConfigFrame=" + isConfigFrame, "msg");
        nativeSendVideoPacket(data, size, presentationTimeUs, 1000000, isKeyFrame, isConfigFrame);
    }

    public final void start(boolean hasAudio, WebSocketSender webSocketSender) {
        // A null sender makes start return silently without allocating the native muxer.
        if (webSocketSender == null) {
            return;
        }
        nativeAllocateMuxer(hasAudio, webSocketSender);
    }

    public final void stop() {
        nativeReleaseMuxer();
    }
}
