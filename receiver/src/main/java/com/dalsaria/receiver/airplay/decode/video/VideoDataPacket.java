/*
 * Holder for one queued unit of encoded video: its bytes, the presentation time VideoDataDecoder
 * gives MediaCodec, and whether the bytes are codec configuration data.
 */
package com.dalsaria.receiver.airplay.decode.video;

public class VideoDataPacket {
    public final byte[] data;
    public final long pts;
    public final boolean isConfig;

    public VideoDataPacket(byte[] data, long pts, boolean isConfig) {
        this.data = data;
        this.pts = pts;
        this.isConfig = isConfig;
    }

    @Override
    public String toString() {
        return "VideoPacket{" +
                "pts=" + pts +
                ", isConfig=" + isConfig +
                ", data.length=" + (data != null ? data.length : 0) +
                '}';
    }
}
