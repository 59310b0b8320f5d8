/*
 * Turns received audio payloads into PCM played through an AudioTrackPlayer. postData either wraps
 * raw PCM into a frame for the player, or wraps encoded bytes in a packet that is decoded on the
 * calling thread or queued for a worker running decodeLoop. decode feeds one packet into a
 * MediaCodec and drains whatever output is ready, handing each PCM chunk to the player directly or
 * through its queue. postData relies on start having built the codec, worker thread and track;
 * stop ends the worker before releasing the codec, and updateConfig restarts both when the format
 * changes.
 */
package com.dalsaria.receiver.airplay.decode.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.smart.framework.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;

public class AudioDataDecoder {

    private static final String TAG = "AudioDataDecoder";

    /**
     * Set by start and stop on the caller's thread and read by the worker loop, hence volatile;
     * decode also checks it to skip work once stopping.
     */
    private volatile boolean isStopDecoderThread = false;

    private Thread decoderThread;
    private MediaCodec mediaDecoder;
    /**
     * Unbounded queue filled by postData in threaded mode; decodeLoop peeks the head and removes
     * it only once it has been consumed.
     */
    private final LinkedBlockingDeque<AudioDataPacket> audioDataPacketQueue = new LinkedBlockingDeque<>();

    /**
     * Replaced by start; until then postData, stop and updateConfig see Opus at 48 kHz, decoded on
     * a worker thread.
     */
    private AudioConfig audioConfig = new AudioConfig(MediaFormat.MIMETYPE_AUDIO_OPUS, 48000, false, false);
    private final AudioTrackPlayer audioTrackPlayer = new AudioTrackPlayer();

    /**
     * Returns false only when the codec gave no input slot within the wait, so decodeLoop retries
     * the same packet; every other outcome (accepted, stopping, exception, no codec, null packet)
     * returns true so the packet is removed.
     */
    private boolean decode(@Nullable AudioDataPacket packet) {
        if (packet != null && mediaDecoder != null) {
            try {
                LogUtil.d(TAG, "decode size=" + packet.data.length + " delay=" + (System.currentTimeMillis() - packet.postTime)
                        + " left=" + audioDataPacketQueue.size());

                if (isStopDecoderThread) {
                    return true;
                }

                //输入解码
                int inputBufferId = mediaDecoder.dequeueInputBuffer(1000L);
                // The timeout above is in microseconds, so a busy codec holds this call for at
                // most 1 ms; a negative id means no free slot and the packet is kept for another
                // try.
                if (inputBufferId >= 0) {
                    ByteBuffer inputBuffer = mediaDecoder.getInputBuffer(inputBufferId);
                    if (inputBuffer != null) {
                        // clear resets position and limit so the packet is written from offset 0;
                        // a packet larger than the buffer makes put throw, and the catch below
                        // drops it.
                        inputBuffer.clear();
                        inputBuffer.put(packet.data, 0, packet.data.length);
                        // The pts given here comes back on the output side as
                        // bufferInfo.presentationTimeUs.
                        mediaDecoder.queueInputBuffer(inputBufferId, 0, packet.data.length, packet.pts, 0);
                    }
                }

                //输出解码
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputBufferId;
                // Drains every output buffer already available, waiting 100 µs per try; the first
                // negative id, which includes format-change and try-again codes, ends the loop, so
                // later output is picked up on a later call.
                do {
                    outputBufferId = mediaDecoder.dequeueOutputBuffer(bufferInfo, 100L);
                    if (outputBufferId >= 0) {
                        ByteBuffer outputBuffer = mediaDecoder.getOutputBuffer(outputBufferId);
                        if (outputBuffer != null) {
                            // Copies from 0 up to the buffer's limit into a new array, because the
                            // codec reuses this buffer once it is released below.
                            outputBuffer.position(0);
                            byte[] pcmData = new byte[outputBuffer.remaining()];
                            outputBuffer.get(pcmData);
                            // postTime is stamped at decode time, so the player's 60 ms age check
                            // counts from here, not from when the packet arrived.
                            PCMFrame pcmFrame = new PCMFrame(pcmData, bufferInfo.presentationTimeUs,  System.currentTimeMillis());

                            if (audioConfig.syncThreadPlay) {//同步线程，直接播放
                                audioTrackPlayer.doPlay(pcmFrame);
                            } else {//独立线程，入队播放
                                audioTrackPlayer.postPacket(pcmFrame);
                            }

                            // Returns the buffer to the codec only after its bytes are copied out.
                            mediaDecoder.releaseOutputBuffer(outputBufferId, false);
                        }
                    }
                } while (outputBufferId >= 0);
                return inputBufferId >= 0;

            } catch (Exception e) {
                LogUtil.e(TAG, "decode error: " + e.getMessage());
                // A packet that cannot be decoded is dropped rather than retried for ever.
                return true;
            }
        }
        // Without a codec (it failed to start) the packet is dropped, so the queue does not grow.
        return true;
    }

    /**
     * Worker body: peeks the head and removes it after a successful decode or when it holds no
     * data; otherwise it sleeps 1 ms and retries the same packet, keeping order. An empty queue is
     * also polled in 1 ms steps rather than blocking.
     */
    private void decodeLoop() {
        while (!isStopDecoderThread) {
            boolean success = false;

            AudioDataPacket packet = audioDataPacketQueue.peek();
            if (packet != null) {
                // A packet without data has nothing to decode and is dropped.
                success = packet.data == null || packet.data.length == 0 || decode(packet);
            }

            if (success) {
                // Only this thread removes items, so poll removes the same packet that was just
                // peeked.
                if (!audioDataPacketQueue.isEmpty()) {
                    audioDataPacketQueue.poll();
                }
            } else {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Creates, configures and starts a two-channel decoder for the given type; any failure
     * releases a partly built codec and leaves mediaDecoder null, so decode then drops packets
     * instead of throwing.
     */
    private void setMediaCodecConfig(String mimeType, int sampleRate) {
        try {
            // 1. 创建解码器实例
            mediaDecoder = MediaCodec.createDecoderByType(mimeType);

            // 2. 配置音频格式参数
            // 创建音频格式对象，设置MIME类型、采样率和声道数（双声道）
            MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, 2);

            // 3. 配置格式专属参数
            // 标记为ADTS格式
            format.setInteger("is-adts", 1);

            if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(mimeType)) {
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);//AAC-LC
                byte[] parameterSetData = {};
                format.setByteBuffer("", ByteBuffer.wrap(parameterSetData));
            } else if (MediaFormat.MIMETYPE_AUDIO_OPUS.equals(mimeType)) {
                byte[] parameterSetData = {};
                format.setByteBuffer("", ByteBuffer.wrap(parameterSetData));
                format.setByteBuffer("", ByteBuffer.wrap(parameterSetData));
                format.setByteBuffer("", ByteBuffer.wrap(parameterSetData));
            }

            // 4. 配置解码器，不使用输出surface
            mediaDecoder.configure(format, null, null, 0);

            // 5. 启动解码器
            mediaDecoder.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "setMediaCodecConfig error: " + e.getMessage());
            // createDecoderByType may have failed before assignment, so the codec can still be
            // null here.
            if (mediaDecoder != null) {
                mediaDecoder.release();
                mediaDecoder = null;
            }
        }
    }

    /**
     * Each call creates a new thread; start calls this whenever input is encoded, also in
     * synchronous mode, where the worker only polls an empty queue.
     */
    private void startDecodeThread() {
        decoderThread = new Thread(this::decodeLoop);
        decoderThread.start();
    }

    /**
     * Called once per received payload; in synchronous mode all work, including codec waits and
     * AudioTrack writes, runs on the caller's thread.
     */
    public void postData(byte[] buffer, long pts) {
        LogUtil.d(TAG, "audioConfig.noDecoder =" + audioConfig.noDecoder);

        //无需解码，原始数据直接播放
        if (audioConfig.noDecoder) {
            // Raw data is stamped now, so its age for the player's 60 ms check starts on arrival.
            PCMFrame pcmFrame = new PCMFrame(buffer, pts,  System.currentTimeMillis());
            if (audioConfig.syncThreadPlay) {
                audioTrackPlayer.doPlay(pcmFrame);
            } else {
                audioTrackPlayer.postPacket(pcmFrame);
            }
        } else { //编码数据，需要解码

            AudioDataPacket packet = new AudioDataPacket();
            packet.data = buffer;
            packet.pts = pts;
            packet.postTime = System.currentTimeMillis();

            if (audioConfig.syncThreadPlay) {//同步线程，直接解码
                decode(packet);
            } else {//独立入队线程，入队解码
                try {
                    // The deque is unbounded, so put does not wait for room.
                    audioDataPacketQueue.put(packet);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Has no effect until the player has built its track in start.
     */
    public void setVolume(float volume) {
        LogUtil.d(TAG, "setTrackVolume = " + volume);
        audioTrackPlayer.setVolume(volume);
    }

    /**
     * Replaces the active config, then builds the codec and worker only for encoded input, and the
     * track last.
     */
    public void start(AudioConfig config) {
        audioConfig = config;

        LogUtil.d(TAG, "start audioConfig:" + audioConfig.toString());
        // Cleared before the worker is created so the new loop does not exit at once after an
        // earlier stop.
        isStopDecoderThread = false;

        //原始PCM音频数据直接通过AudioTrack播放，无需解码器
        if (!audioConfig.noDecoder) {
            setMediaCodecConfig(audioConfig.audioFormat, audioConfig.sampleRate);
            //开启独立解码线程
            startDecodeThread();
        }

        audioTrackPlayer.start(audioConfig);
    }

    public void stop() {
        // Uses the current config's flag, so a session started with raw PCM skips the codec
        // teardown.
        if (!audioConfig.noDecoder) {
            // Setting the flag and joining the worker first means no decode call on that thread
            // touches the codec while it is flushed, stopped and released.
            isStopDecoderThread = true;

            try {
                if (decoderThread != null) {
                    decoderThread.join();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            try {
                if (mediaDecoder != null) {
                    // The inner catch lets release still run when flush or stop throws because the
                    // codec is in the wrong state.
                    try {
                        mediaDecoder.flush();
                        mediaDecoder.stop();
                    } catch (IllegalStateException e) {
                        LogUtil.d(TAG, "stop error: " + e.getMessage());
                    }
                    mediaDecoder.release();
                    mediaDecoder = null;
                }
            } catch (IllegalStateException e) {
                LogUtil.d(TAG, "stop error: " + e.getMessage());
            }
        }
        
        // The player is stopped after the codec whatever the mode.
        audioTrackPlayer.stop();
    }

    /**
     * Restarts only when decoding is on and the new format is non-empty and differs, e.g. Opus to
     * AAC; the same config object is changed and passed back to start, so sample rate and
     * threading mode stay as they were.
     */
    public void  updateConfig(String audioFormat) {
        if (audioFormat != null && ! audioFormat.isEmpty()) {
            if (!audioConfig.noDecoder && !audioFormat.equals(audioConfig.audioFormat)) {

                stop();
                audioConfig.audioFormat = audioFormat;
                start(audioConfig);

            }
        }
    }
}
