package encoder

import android.media.MediaCodec
import android.os.Bundle
import android.view.Surface
import app.media.capture.EncoderCallback
import app.media.capture.VideoFormatConfig
import app.mirror.session.FeedCallback
import app.quaretix.DeviceCallbacks
import util.LongHolder

/** The H.264 surface-input encoder of one capture; its output goes to [callback]. */
class VideoEncoder(
    private val config: VideoFormatConfig,
    @JvmField var callback: FeedCallback?,
    @JvmField var listener: DeviceCallbacks?,
) {
    @JvmField var codec: MediaCodec? = null
    /** The last codec-config buffer, put in front of each key frame. */
    @JvmField var configData: ByteArray? = null

    /** Starts the codec and returns its input surface. Drained by [EncoderCallback] when [async], else by the caller. */
    fun start(async: Boolean): Surface {
        val mediaCodec = MediaCodec.createEncoderByType(config.mimeType)
        codec = mediaCodec
        if (async) {
            mediaCodec.setCallback(EncoderCallback(this, LongHolder()))
        }
        mediaCodec.configure(config.createMediaFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        val surface = mediaCodec.createInputSurface()
        mediaCodec.start()
        return surface
    }

    fun setBitrate(bitrate: Int) {
        codec?.setParameters(Bundle().apply { putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate) })
    }

    fun release() {
        val mediaCodec = codec ?: return
        codec = null
        try {
            mediaCodec.stop()
        } catch (e: Exception) {
        }
        mediaCodec.release()
    }
}
