/*
 * Holds the audio and video decoders for one stream id. Each decoder is created only when start
 * receives its config. Incoming packets, volume, format and surface updates are routed to
 * whichever decoder exists. Calls made before start, or for a stream with no config, are dropped,
 * because every forwarding method null-checks its decoder. Video decoder errors are passed on
 * through the consumer set with setDecodeErrorCallback. The stored video size is plain state, set
 * only through updateVideoSize and never read from the decoders.
 */
package com.dalsaria.receiver.airplay.decode;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.dalsaria.receiver.airplay.decode.audio.AudioConfig;
import com.dalsaria.receiver.airplay.decode.audio.AudioDataDecoder;
import com.dalsaria.receiver.airplay.decode.video.VideoConfig;
import com.dalsaria.receiver.airplay.decode.video.VideoDataDecoder;
import com.smart.framework.utils.LogUtil;

import java.util.function.Consumer;

public class DecodeSession {

    private final String sid;
    @Nullable
    private AudioDataDecoder audioDataDecoder;
    @Nullable
    private Consumer<DecodeError> decoderErrorCallback;
    @Nullable
    private VideoDataDecoder videoDataDecoder;
    /**
     * Stays 0 until updateVideoSize is called. The controller also returns 0 for unknown ids, so 0
     * means no size is known yet.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    public DecodeSession(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return this.sid;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void onAudioDataPacket(byte[] data, long ts) {
        // The field is copied to a local so the null check and the call use the same reference
        // even if start replaces the field in between.
        AudioDataDecoder audioDataDecoder = this.audioDataDecoder;
        if (audioDataDecoder != null) {
            audioDataDecoder.postData(data, ts);
        }
    }

    public void onVideoDataPacket(byte[] data, long ts, boolean isKey) {
        if (videoDataDecoder != null) {
            LogUtil.w("DecodeSession", "onVideoPacket");
            videoDataDecoder.postData(data, ts, isKey);
        }
    }

    public void setDecodeErrorCallback(Consumer<DecodeError> decoderErrorCallback) {
        this.decoderErrorCallback = decoderErrorCallback;
    }

    public void setVolume(float volume) {
        AudioDataDecoder audioDataDecoder = this.audioDataDecoder;
        if (audioDataDecoder != null) {
            audioDataDecoder.setVolume(volume);
        }
    }

    /**
     * A null config leaves the matching decoder field as it was, so packets for that stream keep
     * being dropped by the forwarding methods.
     */
    public void start(@Nullable VideoConfig videoConfig, @Nullable AudioConfig audioConfig) {
        if (videoConfig != null) {
            videoDataDecoder = new VideoDataDecoder();
            videoDataDecoder.start(videoConfig);
        }
        if (audioConfig != null) {
            audioDataDecoder = new AudioDataDecoder();
            audioDataDecoder.start(audioConfig);
        }
        // The error listener is wired only for video, after both decoders are started. The lambda
        // reads decoderErrorCallback when an error occurs, so a consumer set after start still
        // receives errors.
        VideoDataDecoder videoDataDecoder2 = videoDataDecoder;
        if (videoDataDecoder2 != null) {
            videoDataDecoder2.setDecodeErrorCallback(decodeError -> {
                if (decoderErrorCallback != null) {
                    decoderErrorCallback.accept(decodeError);
                }
            });
        }
    }

    /**
     * Video is stopped before audio. The fields are not cleared, so later forwarding calls still
     * reach the stopped decoder instances.
     */
    public void stopAudioAndVideo() {
        LogUtil.d("DecodeSession", "stopAudioAndVideo");
        VideoDataDecoder videoDataDecoder2 = videoDataDecoder;
        if (videoDataDecoder2 != null) {
            LogUtil.d("DecodeSession", "stopVideo");
            videoDataDecoder2.stop();
        }
        AudioDataDecoder audioDataDecoder2 = audioDataDecoder;
        if (audioDataDecoder2 != null) {
            LogUtil.d("DecodeSession", "stopAudio");
            audioDataDecoder2.stop();
        }
    }

    /**
     * The video decoder gets the mime plus width and height, while the audio decoder gets only its
     * mime. Each is skipped if that stream was never started.
     */
    public void updateConfig(String videoMime, String audioMime, int width, int height) {
        VideoDataDecoder videoDataDecoder2 = videoDataDecoder;
        if (videoDataDecoder2 != null) {
            videoDataDecoder2.updateConfig(videoMime, width, height);
        }
        AudioDataDecoder audioDataDecoder2 = audioDataDecoder;
        if (audioDataDecoder2 != null) {
            audioDataDecoder2.updateConfig(audioMime);
        }
    }

    /**
     * Only the video decoder renders to a surface. Width, height and keepAspectRatio pass through
     * unchanged.
     */
    public void updateSurface(Surface surface, int width, int height, boolean keepAspectRatio) {
        VideoDataDecoder videoDataDecoder2 = videoDataDecoder;
        if (videoDataDecoder2 != null) {
            videoDataDecoder2.updateSurface(surface, width, height, keepAspectRatio);
        }
    }

    /**
     * Records the size only for getVideoWidth and getVideoHeight. It does not reconfigure the
     * decoder.
     */
    public void updateVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }
}
