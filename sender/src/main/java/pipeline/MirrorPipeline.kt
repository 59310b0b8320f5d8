package pipeline

import android.content.Context
import app.media.capture.AudioEncoderConfig
import app.media.capture.CaptureSession
import app.media.capture.CaptureWorker
import app.media.capture.VideoFormatConfig
import app.mirror.session.FeedCallback
import app.quaretix.DeviceCallbacks
import capture.ScreenCapture

/** One mirroring capture: the screen always, the audio when [audioConfig] is given. */
class MirrorPipeline(
    val context: Context,
    densityDpi: Int,
    videoConfig: VideoFormatConfig,
    audioConfig: AudioEncoderConfig?,
    dataCallback: FeedCallback?,
    stateListener: DeviceCallbacks,
) {
    val screenCapture = ScreenCapture(densityDpi, videoConfig, dataCallback, stateListener)
    val audioCapture: CaptureSession? =
        if (audioConfig != null && dataCallback != null) CaptureSession(audioConfig, dataCallback, stateListener) else null

    fun release() {
        screenCapture.onStop()
        audioCapture?.let { CaptureWorker(it, 2).run() }
    }
}
