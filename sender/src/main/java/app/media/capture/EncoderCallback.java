package app.media.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import app.quaretix.DeviceCallbacks;
import app.mirror.session.FeedCallback;
import app.mirror.session.SendStage;
import encoder.VideoEncoder;
import util.LongHolder;
import kotlin.jvm.internal.Intrinsics;
import remote.control.util.RecordReporter;

/**
 * Forwards each encoder output buffer to the owner's feed and keeps the latest codec config to put
 * in front of key frames.
 */
public final class EncoderCallback extends MediaCodec.Callback {
    public final VideoEncoder owner;
    public final LongHolder sink;

    public EncoderCallback(VideoEncoder owner, LongHolder sink) {
        this.owner = owner;
        this.sink = sink;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        Intrinsics.checkNotNullParameter(codec, "codec");
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(info, "info");
        ByteBuffer outBuf;
        try {
            outBuf = codec.getOutputBuffer(index);
        } catch (Exception e) {
            // If the buffer cannot be fetched, the failure is reported and this index is never
            // released.
            DeviceCallbacks callbacks = this.owner.listener;
            RecordReporter.reportFailure(callbacks, 1, SendStage.ENQUEUE, 2);
            return;
        }
        if (outBuf != null) {
            final int bufFlags = info.flags;
            boolean isIdr = (bufFlags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            boolean isConfig = (bufFlags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            byte[] nalArray = new byte[info.size];
            outBuf.get(nalArray);
            byte[] payloadData;
            // With a 25-byte cached config and a 4000-byte key frame, payloadData is 4025 bytes
            // with the frame at offset 25. With no config yet, the frame goes out alone.
            if (isIdr) {
                // key frames go out with the last codec config in front of them
                byte[] cachedConfig = this.owner.configData;
                int cfgLen = cachedConfig != null ? cachedConfig.length : 0;
                payloadData = new byte[cfgLen + info.size];
                byte[] cfgCopy = cachedConfig;
                if (cfgCopy == null) {
                    cfgCopy = new byte[0];
                }
                int cfgCopyLen = cachedConfig != null ? cachedConfig.length : 0;
                System.arraycopy(cfgCopy, 0, payloadData, 0, cfgCopyLen);
                byte[] currentConfig = this.owner.configData;
                int keyIdrOffset = currentConfig != null ? currentConfig.length : 0;
                System.arraycopy(nalArray, 0, payloadData, keyIdrOffset, info.size);
            } else {
                payloadData = nalArray;
                // A config buffer replaces the previous one and is sent as is. A buffer flagged
                // both key frame and config takes the key-frame branch and is not cached.
                if (isConfig) {
                    this.owner.configData = nalArray;
                }
            }
            int payloadLength = payloadData.length;
            long pts = info.presentationTimeUs;
            // sink holds the previous buffer's PTS. The delta, in milliseconds, only feeds the log
            // string.
            long delta = pts - this.sink.value;
            long deltaMs = delta / 1000L;
            String value = new StringBuilder().append("sending video size=").append(payloadLength).append(" delta=").append(deltaMs).append(" PTS: ").append(pts).toString();
            String tag = "msg";
            Intrinsics.checkNotNullParameter(value, tag);
            // Updated before onPacket, so the callback receives this buffer's PTS.
            this.sink.value = info.presentationTimeUs;
            FeedCallback callback = this.owner.callback;
            callback.onPacket(nalArray, payloadData, this.sink.value, isIdr, isConfig);
        }
        try {
            // Release goes through owner.codec, not the codec argument. If that is null the buffer
            // is kept, and release errors are ignored.
            MediaCodec codec2 = this.owner.codec;
            if (codec2 != null) {
                codec2.releaseOutputBuffer(index, false);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException exception) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(exception, "e");
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(format, "format");
    }
}
