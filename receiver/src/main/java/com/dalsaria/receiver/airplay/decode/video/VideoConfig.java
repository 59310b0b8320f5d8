/*
 * Mutable settings for VideoDataDecoder. videoFormat is the MIME type given to MediaCodec, and
 * updateConfig may overwrite it in place; syncFrame turns on output pacing by timestamp.
 */
package com.dalsaria.receiver.airplay.decode.video;

public class VideoConfig {
    public String videoFormat;
    public boolean syncFrame;
    public boolean usingGL;

    public VideoConfig(String videoFormat, boolean needSync, boolean usingGL) {
        this.videoFormat = videoFormat;
        this.syncFrame = needSync;
        this.usingGL = usingGL;
    }

    @Override
    public String toString() {
        return "VideoConfig{" +
                "videoFormat='" + videoFormat + '\'' +
                ", syncFrame=" + syncFrame +
                ", usingGL=" + usingGL +
                '}';
    }
}
