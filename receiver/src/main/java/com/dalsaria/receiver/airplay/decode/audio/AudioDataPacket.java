/*
 * One encoded payload on its way to the codec: bytes, the presentation time passed to
 * queueInputBuffer, and the posting time, used only to log queue delay.
 */
package com.dalsaria.receiver.airplay.decode.audio;

public class AudioDataPacket {

    public long pts;

    public byte[] data;

    public long postTime;

    public AudioDataPacket() {

    }

    @Override
    public String toString() {
        return "AudioPacket{" +
                "pts=" + pts +
                ", postTime=" + postTime +
                ", dataSize=" + (data != null ? data.length : 0) +
                '}';
    }

    public AudioDataPacket(byte[] data, long pts, long postTime) {
        this.data = data;
        this.pts = pts;
        this.postTime = postTime;
    }
}
