/*
 * Holds the settings one audio session starts with: codec MIME type, sample rate, whether incoming
 * bytes are already PCM, and whether decoding and playback run on the caller's thread instead of
 * worker threads.
 */
package com.dalsaria.receiver.airplay.decode.audio;

public class AudioConfig {

    public String audioFormat;

    /**
     * Used both for the codec's format and for sizing and building the AudioTrack.
     */
    public int sampleRate;

    public boolean noDecoder;

    public boolean syncThreadPlay;

    /**
     * @param audioFormat 音频格式 "audio/mp4a-latm" || "audio/opus"
     * @param noDecoder true:原始音频数据，直接渲染播放 ;false:编码音频数据，需要解码
     * @param syncThreadPlay true:解码播放共用接收线程; false:独立线程
     */
    public AudioConfig(String audioFormat, int sampleRate, boolean noDecoder, boolean syncThreadPlay) {
        this.audioFormat = audioFormat;
        this.sampleRate = sampleRate;
        this.noDecoder = noDecoder;
        this.syncThreadPlay = syncThreadPlay;
    }

    @Override
    public String toString() {
        return "AudioConfig{" +
                "audioFormat='" + audioFormat + '\'' +
                ", sampleRate=" + sampleRate +
                ", noDecoder=" + noDecoder +
                ", syncThreadPlay=" + syncThreadPlay +
                '}';
    }
}
