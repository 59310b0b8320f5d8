package app.media.capture;

import android.media.MediaFormat;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFormatConfig {
    public final int bitrate;
    public final int frameRate;
    public final int iFrameInterval;
    public final String mimeType;
    public final int streamWidth;
    public final int streamHeight;

    public VideoFormatConfig(String videoFormat, int streamWidth, int streamHeight, int bitrate, int frameRate, int iFrameInterval) {
        Intrinsics.checkNotNullParameter(videoFormat, "videoFormat");
        this.mimeType = videoFormat;
        this.streamWidth = streamWidth;
        this.streamHeight = streamHeight;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
    }

    public final MediaFormat createMediaFormat() {
        MediaFormat res = MediaFormat.createVideoFormat(this.mimeType, this.streamWidth, this.streamHeight);
        // bitrate-mode 1 is variable bitrate. Color format 2130708361 is
        // MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, so frames come from an input
        // Surface. repeat-previous-frame-after is 1000000 / 60, which truncates to 16666 µs, about
        // one frame at 60 fps.
        Intrinsics.checkNotNullExpressionValue(res, "createVideoFormat(videoF\u2026treamWidth, streamHeight)");
        res.setInteger("bitrate", this.bitrate);
        res.setInteger("frame-rate", this.frameRate);
        res.setInteger("bitrate-mode", 1);
        res.setInteger("color-format", 2130708361);
        res.setInteger("i-frame-interval", this.iFrameInterval);
        res.setLong("repeat-previous-frame-after", 1000000L / 60);
        // max-fps-to-encoder is only set from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            res.setFloat("max-fps-to-encoder", (float)60);
        }
        return res;
    }

}
