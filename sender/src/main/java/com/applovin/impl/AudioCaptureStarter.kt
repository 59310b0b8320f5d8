package com.applovin.impl

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build
import app.media.capture.CaptureSession
import app.media.capture.CaptureWorker
import app.quaretix.DeviceCallbacks

/**
 * Runnable that runs one of several deferred tasks, selected by [kind].
 */
class AudioCaptureStarter(
    val target: Any?,
    val argument: Any?,
    val startTime: Long,
    val kind: Int
) : Runnable {
    /**
     * AudioRecord needs RECORD_AUDIO; the caller must hold it, since nothing here requests or
     * checks it.
     */
    @SuppressLint("MissingPermission")
    override fun run() {
        when (kind) {
            else -> {
                val session = target as CaptureSession
                val mediaProjection = argument as MediaProjection
                val config = session.audioConfig
                val captureAudioRecord = session.usesCodec
                // With an encoder the input is always 16-bit PCM; otherwise the configured encoding is used.
                val encoding = if (captureAudioRecord) AudioFormat.ENCODING_PCM_16BIT else config.formatConfig as Int
                try {
                    val audioRecord: AudioRecord
                    // Playback capture needs API 29; older devices record from the microphone
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Only streams with these usages are captured from other apps.
                        val captureConfig = AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                            .addMatchingUsage(AudioAttributes.USAGE_GAME)
                            .addMatchingUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        audioRecord = AudioRecord.Builder()
                            .setAudioFormat(AudioFormat.Builder()
                                .setEncoding(encoding)
                                .setSampleRate(config.sampleRate)
                                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                                .build())
                            .setBufferSizeInBytes(config.maxInputSize)
                            .setAudioPlaybackCaptureConfig(captureConfig)
                            .build()
                    } else {
                        audioRecord = AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            config.sampleRate,
                            AudioFormat.CHANNEL_IN_STEREO,
                            encoding,
                            config.maxInputSize
                        )
                    }
                    // Stored in the session so the worker threads can read it.
                    session.audioRecord = audioRecord
                } catch (_: Exception) {
                    // Any failure building the recorder, such as a rejected format or buffer size,
                    // reports failure and starts no threads.
                    DeviceCallbacks.onCaptureStatusChanged(1)
                    return
                }
                when {
                    captureAudioRecord -> {
                        try {
                            val codec = MediaCodec.createEncoderByType(config.audioFormat)
                            session.videoCodec = codec
                            val format = config.createMediaFormat()
                            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                            // The recorder and encoder both start before any worker thread exists,
                            // so the workers never see either one unstarted.
                            session.audioRecord?.startRecording()
                            codec.start()
                            // State 2 is set only after everything started without throwing.
                            DeviceCallbacks.onCaptureStatusChanged(2)
                        } catch (_: Exception) {
                            DeviceCallbacks.onCaptureStatusChanged(1)
                            return
                        }
                        // The encoder path runs two workers, kinds 3 and 0, on the same session.
                        // The raw path below runs a single kind 1 worker.
                        val videoThread = Thread(CaptureWorker(session, 3))
                        session.videoThread = videoThread
                        val audioThread = Thread(CaptureWorker(session, 0))
                        session.audioThread = audioThread
                        videoThread.start()
                        audioThread.start()
                    }
                    else -> {
                        try {
                            session.audioRecord?.startRecording()
                            DeviceCallbacks.onCaptureStatusChanged(2)
                        } catch (_: Exception) {
                            DeviceCallbacks.onCaptureStatusChanged(1)
                            return
                        }
                        Thread(CaptureWorker(session, 1)).start()
                    }
                }
            }
        }
    }

}
