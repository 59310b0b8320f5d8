package capture

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import app.media.capture.CaptureListener
import app.media.capture.VideoFormatConfig
import app.mirror.session.FeedCallback
import app.mirror.session.MirrorCaptureManager
import app.quaretix.DeviceCallbacks
import encoder.VideoEncoder
import gl.EglRenderer

/**
 * Mirrors the projected screen into the video encoder: straight onto the encoder's surface, or
 * (render type 2, EGL) through an [EglRenderer] that paces frames to the frame rate.
 */
class ScreenCapture(
    private val densityDpi: Int,
    private val config: VideoFormatConfig,
    private val callback: FeedCallback?,
    private val listener: DeviceCallbacks,
) : CaptureListener {
    private var encoder: VideoEncoder? = null
    private var renderer: EglRenderer? = null
    private var display: VirtualDisplay? = null

    override fun onProjectionReady(mediaProjection: MediaProjection) {
        try {
            val videoEncoder = VideoEncoder(config, callback, listener)
            encoder = videoEncoder
            val surface = if (MirrorCaptureManager.startParams.videoRenderType == 2) {
                val eglRenderer = EglRenderer(videoEncoder.start(false), videoEncoder, config)
                renderer = eglRenderer
                eglRenderer.start()
            } else {
                videoEncoder.start(true)
            }
            display = mediaProjection.createVirtualDisplay(
                "mirror_capture", config.streamWidth, config.streamHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null
            )
            DeviceCallbacks.onCaptureStatusChanged(2)
        } catch (e: Exception) {
            e.printStackTrace()
            DeviceCallbacks.onCaptureStatusChanged(1)
        }
    }

    override fun onStop() {
        display?.release()
        display = null
        renderer?.release()
        renderer = null
        encoder?.release()
        encoder = null
    }

    /** A new target bitrate from the receiver's buffer feedback. */
    override fun onError(code: Int) {
        encoder?.setBitrate(code)
    }
}
