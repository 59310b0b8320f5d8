/*
 * Decodes a stream of encoded video packets with MediaCodec into a Surface on a background thread.
 * postData queues packets. The thread started by start peeks at the head, feeds it through decode
 * and removes it only once decode is done with it, otherwise retrying. updateConfig (MIME type and
 * size) and updateSurface start a codec rebuild on a fresh thread, and until a codec exists
 * packets wait in the queue. codecMutex keeps decoding, rebuilding and stop from overlapping; with
 * syncFrame set, output is paced to presentation times, and a growing queue makes some frames be
 * skipped rather than shown.
 */
package com.dalsaria.receiver.airplay.decode.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.dalsaria.receiver.airplay.decode.DecodeError;
import com.smart.framework.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoDataDecoder {

    private static final String TAG = "VideoDataDecoder";

    /**
     * When the queue holds more than THRESHOLD packets, postData drops the oldest until MAX_DATA
     * remain: with 5001 queued, 501 are dropped.
     */
    private static final int MAX_DATA = 4500;
    private static final int THRESHOLD = 5000;

    private VideoConfig videoConfig;
    /**
     * codecMutex serialises all use of mediaDecoder across the decode thread, rebuild threads and
     * stop. dataMutex guards removal from the queue head, so trimming, clearing and the decode
     * thread's remove do not interleave.
     */
    private final Object codecMutex = new Object();
    private final Object dataMutex = new Object();

    /**
     * Set once by stop and never cleared in this class; postData, the decode loop and rebuilds
     * read it without locks.
     */
    private volatile boolean isStopDecodeThread = false;
    /**
     * Only set and cleared while applyMediaCodecConfig holds codecMutex, and decode reads it under
     * the same lock.
     */
    private volatile boolean isUpdateMediaCodecConfig = false;

    private Thread decodeDataThread;
    /**
     * Null before the first successful rebuild, during a rebuild and after stop; decode then
     * returns false.
     */
    private MediaCodec mediaDecoder;

    private Surface renderSurface;
    private OnDecodeErrorCallback videoDecoderErrorCallback;

    /**
     * Wall-clock ms and presentation time in µs of the last output frame, used for pacing. Zero
     * means no frame yet, which skips pacing.
     */
    private long lastSystemTime = 0;
    private long lastPts = 0;

    /**
     * Frame size from updateConfig, used to build the MediaFormat. Zero until set, and
     * updateSurface does not rebuild while either value is zero.
     */
    private int recordWidth = 0;
    private int recordHeight = 0;

    /**
     * Bounded at 9999, so put blocks instead of growing without limit; postData trimming normally
     * keeps it near 5000 at most.
     */
    private final LinkedBlockingQueue<VideoDataPacket> videoDataPacketQueue = new LinkedBlockingQueue<>(9999);

    public VideoDataDecoder() {
        // Default H.264 settings with pacing off; start replaces them.
        videoConfig = new VideoConfig("video/avc", false, true);
    }

    /**
     * Feeds one packet and drains any ready output. True means the packet is finished with (fed,
     * dropped on error, or the decoder stopped) and may be removed. False means keep it and retry,
     * as when no codec exists yet or no input buffer freed up within the timeout.
     */
    private boolean decode(VideoDataPacket dataPacket) {
        try {
            synchronized (codecMutex) {
                if (isStopDecodeThread) {
                    LogUtil.d(TAG, "decode stopped");
                    return true;
                }
                if (mediaDecoder == null || isUpdateMediaCodecConfig) {
                    LogUtil.d(TAG, "decode exit codec=" + mediaDecoder + " isUpdateMediaCodecConfig=" + isUpdateMediaCodecConfig);
                    return false;
                }
                long startTime = System.currentTimeMillis();
                // Waits up to 100 ms for a free input buffer; the timeout is in microseconds.
                int inputBufferId = mediaDecoder.dequeueInputBuffer(100000);
                if (inputBufferId >= 0) {
                    ByteBuffer inputBuffer = mediaDecoder.getInputBuffer(inputBufferId);
                    if (inputBuffer != null) {
                        ((Buffer) inputBuffer).clear();
                        // A packet larger than the buffer throws here and ends in the catch, which
                        // drops it.
                        inputBuffer.put(dataPacket.data);
                    }
                    // Codec configuration data must carry this flag so the codec does not treat it
                    // as a frame.
                    int flag = dataPacket.isConfig ? MediaCodec.BUFFER_FLAG_CODEC_CONFIG : 0;
                    // pts is passed as the presentation time in microseconds; postData sets it
                    // from the network timestamp.
                    mediaDecoder.queueInputBuffer(inputBufferId, 0, dataPacket.data.length, dataPacket.pts, flag);
                }
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputBufferId;
                do {
                    // A short 100 µs poll. The loop drains every ready frame and ends on the first
                    // negative result: no frame yet, or a format or buffer change notice.
                    outputBufferId = mediaDecoder.dequeueOutputBuffer(bufferInfo, 100);
                    if (outputBufferId >= 0) {
                        if (videoConfig.syncFrame && lastSystemTime > 0 && lastPts > 0) {
                            // Wall time elapsed since the last frame minus presentation time
                            // elapsed, in ms; a negative value means this frame is early. Example:
                            // 30 ms since the last frame while pts advanced 40 ms gives -10.
                            long delayDelta = System.currentTimeMillis() - lastSystemTime - (bufferInfo.presentationTimeUs - lastPts) / 1000;
                            LogUtil.d(TAG, "render delayDelta= " + delayDelta);

                            // Early frames wait out the gap only while the queue is short. At -10,
                            // fewer than 10 queued sleeps 10 ms, 10 to 19 queued sleeps 8 ms, and
                            // more does not wait. Gaps of 2 s or more and late frames are not
                            // waited for; the sleep holds codecMutex, so rebuilds and stop wait
                            // too.
                            if (delayDelta < 0 && delayDelta > -2000) {
                                if (videoDataPacketQueue.size() < 10) {
                                    LogUtil.d(TAG, "render sleep " + (-delayDelta));
                                    Thread.sleep(-delayDelta);
                                } else if (videoDataPacketQueue.size() < 20 && delayDelta < -2) {
                                    LogUtil.d(TAG, "render sleep " + (-delayDelta - 2));
                                    Thread.sleep(-delayDelta - 2);
                                } else {
                                    LogUtil.d(TAG, "no render sleep ");
                                }
                            }
                        }
                        lastPts = bufferInfo.presentationTimeUs;
                        lastSystemTime = System.currentTimeMillis();

                        // A backlog thins rendering using the current ms: above 20 queued about
                        // one frame in three is shown, above 10 about half, otherwise all. Frames
                        // not shown are released without rendering so the codec catches up.
                        if (videoDataPacketQueue.size() > 20) {
                            mediaDecoder.releaseOutputBuffer(outputBufferId, System.currentTimeMillis() % 3 == 0);
                        } else if (videoDataPacketQueue.size() > 10) {
                            mediaDecoder.releaseOutputBuffer(outputBufferId, System.currentTimeMillis() % 2 != 0);
                        } else {
                            mediaDecoder.releaseOutputBuffer(outputBufferId, true);
                        }

                        LogUtil.d(TAG, "videoaudiosync decode cost=" + (System.currentTimeMillis() - startTime) + " size=" + bufferInfo.size + " pts=" + bufferInfo.presentationTimeUs + " count=" + videoDataPacketQueue.size());
                    }
                } while (outputBufferId >= 0);
                // Output is drained even when no input buffer was free, and the packet is then
                // retried.
                return inputBufferId >= 0;
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, reports VIDEO_DECODE_ERROR if a
            // callback is set.
            LogUtil.e(TAG, e.getMessage() != null ? e.getMessage() : "");
            if (videoDecoderErrorCallback != null) {
                videoDecoderErrorCallback.onDecodeError(DecodeError.VIDEO_DECODE_ERROR);
            }
            // A packet that cannot be decoded is dropped rather than retried for ever.
            return true;
        }
    }

    /**
     * Rebuilds the codec from current state while holding codecMutex, so decode waits and sees
     * either the old codec or the new one. The old codec is stopped and released before a new one
     * is configured on the Surface.
     */
    private void applyMediaCodecConfig() {
        synchronized (codecMutex) {
            if (isStopDecodeThread) {
                LogUtil.d(TAG, "setMediaCodecConfig abort: decoder already stopped");
                return;
            }
            isUpdateMediaCodecConfig = true;

            try {
                if (mediaDecoder != null) {
                    try {
                        mediaDecoder.stop();
                    } catch (Exception ignored) {
                    }
                    mediaDecoder.release();
                }
            } catch (Exception ignored) {
            }
            mediaDecoder = null;

            // Without a valid surface the codec stays null, so decode keeps returning false and
            // packets wait in the queue until a later rebuild.
            if (isStopDecodeThread || renderSurface == null || !renderSurface.isValid()) {
                LogUtil.d(TAG, "setMediaCodecConfig abort: invalid state, isStopDecodeThread=" + isStopDecodeThread + " renderSurface=" + renderSurface);
                isUpdateMediaCodecConfig = false;
                return;
            }

            // Reads the type and size when this thread gets the lock, so rebuilds started in quick
            // succession all use the latest values.
            MediaFormat videoFormat = MediaFormat.createVideoFormat(
                    videoConfig.videoFormat,
                    recordWidth,
                    recordHeight
            );

            try {
                LogUtil.d(TAG, "MediaCodec.createDecoderByType :" + videoConfig.videoFormat);
                mediaDecoder = MediaCodec.createDecoderByType(videoConfig.videoFormat);
                mediaDecoder.configure(videoFormat, renderSurface, null, 0);
                LogUtil.d(TAG, "mediaCodec.getOutputFormat(): " + (mediaDecoder != null ? mediaDecoder.getOutputFormat() : "null"));
                mediaDecoder.start();
            } catch (Exception e) {
                e.printStackTrace();
                if (mediaDecoder != null) {
                    try {
                        mediaDecoder.release();
                    } catch (Exception ignored) {
                    }
                    mediaDecoder = null;
                }
                if (videoDecoderErrorCallback != null) {
                    videoDecoderErrorCallback.onDecodeError(DecodeError.VIDEO_DECODE_ERROR);
                }
            }

            LogUtil.d(TAG, "setMediaCodecConfig finish");
            isUpdateMediaCodecConfig = false;
        }
    }

    private void setMediaCodecConfig() {
        LogUtil.d(TAG, "setMediaCodecConfig");
        // Runs the rebuild on a new thread, so callers of updateConfig and updateSurface do not
        // wait for the lock or the codec. Thread.start makes their earlier writes to renderSurface
        // and the size visible to it.
        new Thread(() -> applyMediaCodecConfig()).start();
    }

    private void startDecodeThread() {
        decodeDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls the queue; an empty queue or a failed decode sleeps 5 ms before the next
                // try.
                while (!isStopDecodeThread) {
                    boolean isSuccess = false;
                    // peek, not poll: the packet stays queued until decode is done with it or drops it.
                    VideoDataPacket videoDataPacket = videoDataPacketQueue.peek();
                    LogUtil.d(TAG, "get videoDataPacket :" + videoDataPacket);
                    if (videoDataPacket != null) {
                        // A packet without data has nothing to decode and is dropped.
                        isSuccess = videoDataPacket.data == null || videoDataPacket.data.length == 0 || decode(videoDataPacket);
                    }

                    if (isSuccess) {
                        synchronized (dataMutex) {
                            // Removes only if the head is still this packet, since postData
                            // trimming or stop may have removed it while decode ran.
                            if (videoDataPacketQueue.peek() == videoDataPacket) {
                                videoDataPacketQueue.remove();
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            LogUtil.e(TAG, "decodeDataThread sleep error: " + e.getMessage());
                        }
                    }
                }
            }
        });
        decodeDataThread.start();
    }

    public void postData(byte[] data, long networkTimestamp, boolean isConfig) {
        // Packets posted after stop are ignored.
        if (isStopDecodeThread) {
            return;
        }
        if (videoDataPacketQueue.size() > THRESHOLD) {
            synchronized (dataMutex) {
                while (videoDataPacketQueue.size() > MAX_DATA) {
                    videoDataPacketQueue.poll();
                }
            }
        }
        try {
            // Blocks if the queue is full.
            videoDataPacketQueue.put(new VideoDataPacket(data, networkTimestamp, isConfig));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setDecodeErrorCallback(OnDecodeErrorCallback videoDecoderCallback) {
        this.videoDecoderErrorCallback = videoDecoderCallback;
    }

    public void start(VideoConfig videoConfig) {
        // Keeps the given object; updateConfig later changes its videoFormat in place.
        this.videoConfig = videoConfig;
        startDecodeThread();
    }

    public void stop() {
        LogUtil.d(TAG, "stop");
        // The callback is cleared first so teardown errors are not reported. The flag makes the
        // decode loop exit and makes an in-flight decode return true.
        this.videoDecoderErrorCallback = null;
        isStopDecodeThread = true;

        synchronized (dataMutex) {
            videoDataPacketQueue.clear();
        }

        // Waits for any running decode or rebuild to finish; a rebuild that starts later sees the
        // stop flag and returns.
        synchronized (codecMutex) {
            if (mediaDecoder != null) {
                try {
                    mediaDecoder.stop();
                } catch (IllegalStateException ignored) {
                }
                try {
                    mediaDecoder.release();
                } catch (IllegalStateException ignored) {
                }
                mediaDecoder = null;
            }
            renderSurface = null;
        }
    }

    public void updateConfig(String codecName, int width, int height) {
        LogUtil.d(TAG, "updateFormat codecName=" + codecName);

        // A missing codec name makes the whole call do nothing, size included.
        if (codecName == null || codecName.isEmpty()) {
            return;
        }

        boolean codecChanged = !codecName.equals(this.videoConfig.videoFormat);
        if (codecChanged) {
            this.videoConfig.videoFormat = codecName;
        }

        // The size is stored even when there is no surface, so a later updateSurface builds with
        // it.
        boolean sizeChanged = recordWidth != width || recordHeight != height;
        recordWidth = width;
        recordHeight = height;

        LogUtil.d(TAG, "updateFormat codecChanged=" + codecChanged + " sizeChanged=" + sizeChanged + " recordWidth=" + recordWidth + " recordHeight=" + recordHeight);

        LogUtil.d(TAG, "renderSurface =" + renderSurface);
        // Rebuilds only when a surface is known and something actually changed.
        if (renderSurface != null && (codecChanged || sizeChanged)) {
            setMediaCodecConfig();
        }
    }

    public void updateSurface(Surface newSurface, int width, int height, boolean forceUpdate) {
        LogUtil.d(TAG, "updateSurface newSurface=" + newSurface + " oldSurface=" + this.renderSurface + " width=" + width + " height=" + height + " forceUpdate=" + forceUpdate);

        // Compares by identity, so passing the same Surface object again rebuilds only with
        // forceUpdate. A change to null tears down the codec and leaves it null.
        boolean surfaceChange = renderSurface != newSurface;
        renderSurface = newSurface;

        LogUtil.d(TAG, "updateSurface size:" + videoDataPacketQueue.size() + " recordWidth=" + recordWidth + " recordHeight=" + recordHeight + " surfaceChange=" + surfaceChange + " forceUpdate=" + forceUpdate);
        if (recordHeight > 0 && recordWidth > 0 && (surfaceChange || forceUpdate)) {
            setMediaCodecConfig();
        }
    }

    /**
     * Called from the decode thread or a rebuild thread, not from the caller's thread.
     */
    public interface OnDecodeErrorCallback {
        void onDecodeError(DecodeError decodeError);
    }
}
