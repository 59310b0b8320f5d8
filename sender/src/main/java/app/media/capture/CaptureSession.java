package app.media.capture;

import android.media.AudioRecord;
import android.media.MediaCodec;

import app.quaretix.DeviceCallbacks;
import app.mirror.session.FeedCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared state for one capture. The worker threads read and write these fields directly, and
 * CaptureWorker mode 2 nulls audioRecord and videoCodec on stop.
 */
public final class CaptureSession {
    public final AudioEncoderConfig audioConfig;
    public AudioRecord audioRecord;
    public final FeedCallback audioDataCallback;
    public Thread audioThread;
    public MediaCodec videoCodec;
    public Thread videoThread;
    public final DeviceCallbacks recordListener;
    public boolean stopped;
    public final boolean usesCodec;

    public CaptureSession(AudioEncoderConfig audioEncoderConfig, FeedCallback feedCallback, DeviceCallbacks deviceCallbacks) {
        Intrinsics.checkNotNullParameter(audioEncoderConfig, "audioFormatConfig");
        Intrinsics.checkNotNullParameter(feedCallback, "audioDataCallback");
        Intrinsics.checkNotNullParameter(deviceCallbacks, "recordListener");
        this.audioConfig = audioEncoderConfig;
        this.audioDataCallback = feedCallback;
        this.recordListener = deviceCallbacks;
        // A non-empty MIME type means the session owns a codec in videoCodec. An empty one skips
        // codec teardown.
        this.usesCodec = audioEncoderConfig.getAudioFormat().length() > 0;
    }

}
