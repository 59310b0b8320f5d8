package app.mirror.session;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** Receives what the capture pipeline encodes or records, to send it on to the TV. */
public interface FeedCallback {
    /** An encoded audio buffer. */
    void onBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info);

    /** An encoded video frame; codecConfig holds the stream's parameter sets. */
    void onPacket(byte[] frame, byte[] codecConfig, long presentationTime, boolean isKeyFrame, boolean isConfig);

    /** Raw 16-bit PCM samples. */
    void onShortSamples(short[] samples, long timestamp);

    /** Raw float PCM samples. */
    void onFloatSamples(float[] samples, long timestamp);
}
