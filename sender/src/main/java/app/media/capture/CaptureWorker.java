package app.media.capture;

import android.media.AudioRecord;
import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.quaretix.DeviceCallbacks;
import app.mirror.session.FeedCallback;
import app.mirror.session.MirrorCaptureManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of the session's loops on the calling thread, chosen by mode. Each loop checks
 * session.stopped on every pass and ends only once it is set or an exception escapes.
 */
public final class CaptureWorker implements Runnable {
    public final int mode;
    public final CaptureSession session;

    public CaptureWorker(CaptureSession captureSession, int mode) {
        this.mode = mode;
        this.session = captureSession;
    }

    // mode 0 drains the encoder, 1 hands raw samples to the callback, 2 stops and releases, any other feeds the encoder
    @Override
    public final void run() {
        CaptureSession captureSession = this.session;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(captureSession, "this$0");
                try {
                    ByteBuffer outputBuf;
                    MediaCodec.BufferInfo mediaInfo = new MediaCodec.BufferInfo();
                    // The codec field is re-read on every pass because mode 2 can null it from
                    // another thread. A null codec makes the loop spin until stopped is set. The
                    // dequeue timeout is 100 microseconds.
                    while (!captureSession.stopped) {
                        MediaCodec codec = captureSession.videoCodec;
                        int outputBufIndex = codec != null ? codec.dequeueOutputBuffer(mediaInfo, 100L) : -1;
                        if (outputBufIndex >= 0) {
                            codec = captureSession.videoCodec;
                            outputBuf = codec != null ? codec.getOutputBuffer(outputBufIndex) : null;
                            String message = "dequeueOutputBuffer Index: " + outputBufIndex + " Time: "
                                    + mediaInfo.presentationTimeUs + " size: " + mediaInfo.size;
                            Intrinsics.checkNotNullParameter(message, "msg");
                            // Only a non-null buffer is handed on and released. The callback must
                            // be done with it before releaseOutputBuffer gives it back to the
                            // codec.
                            if (outputBuf != null) {
                                captureSession.audioDataCallback.onBuffer(outputBuf, mediaInfo);
                                codec = captureSession.videoCodec;
                                if (codec != null) {
                                    codec.releaseOutputBuffer(outputBufIndex, false);
                                }
                            }
                        }
                    }
                }
                catch (Exception exception) {
                    // Any exception ends the drain loop for good. The worker posts a capture task
                    // instead of retrying itself.
                    DeviceCallbacks deviceCallbacks = captureSession.recordListener;
                    deviceCallbacks.getClass();
                    MirrorCaptureManager.postCaptureTask();
                    exception.printStackTrace();
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(captureSession, "this$0");
                // An exception in any step after stopping the record ends teardown silently, so
                // fields after that step keep their values.
                try {
                    // stopped is set first so the other loops leave on their next check, before
                    // the record and codec are released under them.
                    captureSession.stopped = true;
                    AudioRecord audioRecord = captureSession.audioRecord;
                    if (audioRecord != null) {
                        try {
                            audioRecord.stop();
                        }
                        catch (IllegalStateException ignored) {
                        }
                    }
                    if ((audioRecord = captureSession.audioRecord) != null) {
                        audioRecord.release();
                    }
                    captureSession.audioRecord = null;
                    // With no MIME type the session holds no codec, so videoCodec is left alone.
                    if (captureSession.usesCodec) {
                        MediaCodec codec = captureSession.videoCodec;
                        if (codec != null) {
                            codec.stop();
                        }
                        if ((codec = captureSession.videoCodec) != null) {
                            codec.release();
                        }
                        captureSession.videoCodec = null;
                    }
                }
                catch (Exception exception) {
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(captureSession, "this$0");
                AudioEncoderConfig audioEncoderConfig = captureSession.audioConfig;
                Object aacProfile = audioEncoderConfig.getFormatConfig();
                DeviceCallbacks deviceCallbacks = captureSession.recordListener;
                FeedCallback feedCallback = captureSession.audioDataCallback;
                // Profile 2 reads through the short[] overload and 4 through the float[] overload.
                // Any other value returns without reading.
                if (Intrinsics.areEqual(aacProfile, 2)) {
                    short[] shortSamples = new short[audioEncoderConfig.getMaxInputSize()];
                    try {
                        while (!captureSession.stopped) {
                            AudioRecord audioRecord = captureSession.audioRecord;
                            // Read mode 0 is AudioRecord.READ_BLOCKING, so the call waits for the
                            // requested samples.
                            int readCount = audioRecord != null ? audioRecord.read(shortSamples, 0, shortSamples.length, 0) : 0;
                            // A null record or an error code gives readCount <= 0, and the loop
                            // retries at once.
                            if (readCount <= 0) continue;
                            // The same array is refilled by the next read, so the callback must
                            // copy what it keeps. The timestamp is in microseconds: 3,000,000,000
                            // ns gives 3,000,000.
                            feedCallback.onShortSamples(shortSamples, System.nanoTime() / 1000L);
                        }
                    }
                    catch (Exception exception) {
                        deviceCallbacks.getClass();
                        MirrorCaptureManager.postCaptureTask();
                    }
                }
                else if (Intrinsics.areEqual(aacProfile, 4)) {
                    float[] floatSamples = new float[4800];
                    try {
                        while (!captureSession.stopped) {
                            AudioRecord audioRecord = captureSession.audioRecord;
                            int readCount = audioRecord != null ? audioRecord.read(floatSamples, 0, 4800, 0) : 0;
                            if (readCount <= 0) continue;
                            feedCallback.onFloatSamples(floatSamples, System.nanoTime() / 1000L);
                        }
                    }
                    catch (Exception exception) {
                        deviceCallbacks.getClass();
                        MirrorCaptureManager.postCaptureTask();
                    }
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(captureSession, "this$0");
                try {
                    while (!captureSession.stopped) {
                        MediaCodec mediaCodec = captureSession.videoCodec;
                        // Waits up to 10,000 microseconds (10 ms) for a free input buffer.
                        int inputBufIndex = mediaCodec != null ? mediaCodec.dequeueInputBuffer(10000L) : -1;
                        if (inputBufIndex < 0) continue;
                        mediaCodec = captureSession.videoCodec;
                        ByteBuffer byteBuffer = mediaCodec != null ? mediaCodec.getInputBuffer(inputBufIndex) : null;
                        if (byteBuffer == null) continue;
                        ((Buffer) byteBuffer).clear();
                        // clear() above resets position and limit, so the read starts at 0 with
                        // the whole capacity free.
                        AudioRecord audioRecord = captureSession.audioRecord;
                        int readBytes = audioRecord != null ? audioRecord.read(byteBuffer, captureSession.audioConfig.getMaxInputSize()) : -1;
                        if (readBytes <= 0) {
                            mediaCodec.queueInputBuffer(inputBufIndex, 0, 0, System.nanoTime() / 1000L, 0);
                            continue;
                        }
                        int capacity = byteBuffer.capacity();
                        byteBuffer.get(new byte[capacity], 0, capacity);
                        ((Buffer) byteBuffer).position(0);
                        MediaCodec inputCodec = captureSession.videoCodec;
                        if (inputCodec == null) continue;
                        // Only readBytes bytes from offset 0 are queued, stamped with the current
                        // time in microseconds.
                        inputCodec.queueInputBuffer(inputBufIndex, 0, readBytes, System.nanoTime() / 1000L, 0);
                    }
                }
                catch (Exception exception) {
                    DeviceCallbacks deviceCallbacks = captureSession.recordListener;
                    deviceCallbacks.getClass();
                    MirrorCaptureManager.postCaptureTask();
                }
                break;
            }
        }
    }
}
