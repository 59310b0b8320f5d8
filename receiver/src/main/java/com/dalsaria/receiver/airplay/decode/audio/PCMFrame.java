/*
 * A chunk of PCM for AudioTrackPlayer: bytes to write, a presentation time, and postTime, from
 * which doPlay measures age to drop frames 60 ms old.
 */
package com.dalsaria.receiver.airplay.decode.audio;

public class PCMFrame {

    public byte[] data;

    public long pts;

    public long postTime;

    public PCMFrame(byte[] data, long pts, long postTime) {
        this.data = data;
        this.pts = pts;
        this.postTime = postTime;
    }

    @Override
    public String toString() {
        return ""+ pts +
                ", postTime=" + postTime +
                ", dataSize=" + (data != null ? data.length : 0) +
                '}';
    }
}
