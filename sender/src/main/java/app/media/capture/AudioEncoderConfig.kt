package app.media.capture

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaFormat

/**
 * 音频编码配置，封装创建 [MediaFormat] 所需的编码参数。
 *
 * @param formatConfig 格式相关配置；当 MIME 类型为 "audio/mp4a-latm" 时作为 AAC Profile（Int）使用
 * @param audioFormat 编码格式 MIME 类型（如 "audio/mp4a-latm"）
 * @param sampleRate 采样率（Hz）
 * @param bitrate 编码比特率（bps）
 */
class AudioEncoderConfig(
    val formatConfig: Any,
    val audioFormat: String,
    val sampleRate: Int,
    val bitrate: Int
) {

    /** 最大输入缓冲区大小（bytes），通过 AudioRecord 推算（双声道、16 位 PCM） */
    val maxInputSize: Int = AudioRecord.getMinBufferSize(
        sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT
    )

    /**
     * 根据当前配置创建 [MediaFormat] 实例。
     */
    fun createMediaFormat(): MediaFormat {
        val mediaFormat = MediaFormat.createAudioFormat(audioFormat, sampleRate, 2)
        // The channel count of 2 matches the stereo layout that maxInputSize was sized for.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
        if (audioFormat == "audio/mp4a-latm") {
            // formatConfig is read only for AAC, where a non-Int value throws ClassCastException;
            // other MIME types ignore it.
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, formatConfig as Int)
        }
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize)
        return mediaFormat
    }
}
