/*
 * Plays 16-bit stereo PCM through a streaming AudioTrack built in start. Frames arrive either
 * through doPlay, writing from the caller's thread, or through postPacket into a queue that a
 * render thread, started only in threaded mode, drains into doPlay. Any frame whose postTime is 60
 * ms old or more is dropped instead of written. stop ends the render thread before it flushes and
 * releases the track.
 */
package com.dalsaria.receiver.airplay.decode.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.smart.framework.utils.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioTrackPlayer {

    private static final String TAG = "AudioTrackPlayer";

    private AudioTrack audioTrack;

    private Thread renderThread;

    /**
     * Written by start and stop and read by the render thread, hence volatile.
     */
    private volatile boolean isStopThread = false;

    /**
     * Unbounded, so postPacket never waits for room, while take in playLoop waits for a frame.
     */
    private final LinkedBlockingQueue<PCMFrame> bufferQueue = new LinkedBlockingQueue<>();

    // 默认配置
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_STEREO;//立体声
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * stop interrupts the blocking take, so the loop can end even when no frame ever arrives.
     */
    private void playLoop() {
        LogUtil.d(TAG, "renderThread enter");
        try {
            while (!isStopThread) {
                PCMFrame packet = bufferQueue.take(); // 使用 take() 阻塞等待新数据
                doPlay(packet);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        LogUtil.d(TAG, "renderThread exit");
    }

    private void startPlayThread() {
        isStopThread = false;
        renderThread = new Thread(this::playLoop);
        renderThread.start();
    }

    /**
     * 直接写入AudioTrack缓冲区，延迟超过60ms的帧被丢弃
     * 缓冲区不足时会阻塞写入
     */

    public void doPlay(PCMFrame packet) {
        // Age is measured from postTime: a frame posted at 1000 ms and played at 1059 ms is
        // written, at 1060 ms it is dropped.
        long delay = System.currentTimeMillis() - packet.postTime;
        if (delay < 60) {
            LogUtil.d(TAG, "AudioPlayer doPlay bufferSize=" + packet.data.length + " packetLeft=" + bufferQueue.size() + " delay=" + delay);
            // The track is null when start failed or after stop, and the frame is then silently
            // skipped.
            if (audioTrack != null) {
                try {
                    audioTrack.write(packet.data, 0,  packet.data.length);
                } catch (IllegalStateException e) {
                    LogUtil.e(TAG, "AudioTrack write error: " + e.getMessage());
                }
            }
        } else {
            LogUtil.d(TAG, "AudioPlayer doPlay discard");
        }
    }

    public void postPacket(PCMFrame packet) {
        LogUtil.d(TAG, "postPacket size=" + packet.data.length);
        try {
            bufferQueue.put(packet); // 使用 put() 阻塞添加
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setVolume(float volume) {
        LogUtil.d(TAG, "setTrackVolume = " + volume);
        //调节音量
        if (audioTrack != null) {
            audioTrack.setVolume(volume);
        }
    }

    public void start(AudioConfig config) {

        isStopThread = false;

        // 计算最小缓冲区大小
        int bufferSize = AudioTrack.getMinBufferSize(
                config.sampleRate,
                CHANNEL_CONFIG,
                AUDIO_FORMAT);

        // getMinBufferSize returns a negative error code for parameters the device rejects, such
        // as an unsupported sample rate; no track is built then.
        if (bufferSize < 0) {
            LogUtil.e(TAG, "Invalid buffer size: " + bufferSize);
            return;
        }

        try {
            // 音频属性：媒体用途，音乐内容
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // 创建AudioFormat Builder
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setEncoding(AUDIO_FORMAT)
                    .setSampleRate(config.sampleRate)
                    .setChannelMask(CHANNEL_CONFIG)
                    .build();

            // 创建AudioTrack实例
            // 使用流模式，支持流式播放连续 PCM 数据
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();

            // stop here releases the half-built track and nulls it, so later doPlay calls skip
            // writing.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                LogUtil.e(TAG, "AudioTrack initialization failed");
                stop();
                return;
            }
            audioTrack.play();

        } catch (Exception e) {
            LogUtil.e(TAG, "AudioTrack creation failed: " + e.getMessage());
            stop();
            return;
        }

        // In synchronous mode no render thread is started and frames reach the track only through
        // direct doPlay calls.
        if (!config.syncThreadPlay) {
            //异步入队缓存线程队列出队，开启独立线程独立播放
            startPlayThread();
        }
    }

    public void stop() {
        LogUtil.d(TAG, "AudioTrackPlayer stop");

        // Set before the interrupt so playLoop does not loop back into take after waking.
        isStopThread = true;

        if (renderThread != null) {
            // Wakes the render thread if it is blocked in take.
            renderThread.interrupt();
            // Waits for a write in progress, so the track is not released under it.
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }

        if (audioTrack != null) {
            try {
                // flush drops data not yet played, so stop ends the sound without draining the
                // buffer.
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
            } catch (IllegalStateException e) {
                // 忽略释放错误
            }
            audioTrack = null;
        }

    }
}
