package gl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.view.Surface
import androidx.activity.TargetTask
import app.media.capture.VideoFormatConfig
import encoder.VideoEncoder
import pipeline.FrameDrain

/**
 * Draws the projected screen onto the encoder's input surface at most [fps] times a second. The
 * EGL objects are made here; the loop (androidx.activity.TargetTask kind 14) runs on its own thread.
 */
class EglRenderer(encoderSurface: Surface, encoder: VideoEncoder, private val config: VideoFormatConfig) {
    val display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val sharedContext: EGLContext
    val windowSurface: EGLSurface
    val glState: GlState
    var surfaceTexture: SurfaceTexture? = null
    val frameDrain = FrameDrain(encoder)
    val fps = config.frameRate
    val frameIntervalMs = 1000L / fps

    @Volatile var frameReady = false
    @Volatile var frameAvailable = false
    var timestamp = 0L
    /** Wall-clock time of the last draw. */
    var frameCount = 0L
    /** Frames drawn so far; sets each frame's presentation time. */
    var state = 0L

    private var inputSurface: Surface? = null
    private var thread: Thread? = null

    init {
        val version = IntArray(2)
        EGL14.eglInitialize(display, version, 0, version, 1)
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, IntArray(1), 0)
        sharedContext = EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        checkEglError("eglCreateContext")
        windowSurface = EGL14.eglCreateWindowSurface(display, configs[0], encoderSurface, intArrayOf(EGL14.EGL_NONE), 0)
        checkEglError("eglCreateWindowSurface")
        EGL14.eglMakeCurrent(display, windowSurface, windowSurface, sharedContext)
        glState = GlState()
    }

    /** Returns the surface the virtual display draws into and starts the render loop. */
    fun start(): Surface {
        val texture = SurfaceTexture(glState.textureId)
        texture.setDefaultBufferSize(config.streamWidth, config.streamHeight)
        texture.setOnFrameAvailableListener { frameAvailable = true }
        surfaceTexture = texture
        val surface = Surface(texture)
        inputSurface = surface
        // The loop makes the context current on its own thread.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        thread = Thread(TargetTask(this, 14), "mirror_egl_render").also { it.start() }
        return surface
    }

    fun release() {
        frameReady = false
        thread?.join(500)
        thread = null
        inputSurface?.release()
        surfaceTexture?.release()
        EGL14.eglDestroySurface(display, windowSurface)
        EGL14.eglDestroyContext(display, sharedContext)
        EGL14.eglTerminate(display)
    }

    companion object {
        private const val EGL_RECORDABLE_ANDROID = 0x3142

        @JvmStatic
        fun checkEglError(op: String) {
            val error = EGL14.eglGetError()
            if (error != EGL14.EGL_SUCCESS) {
                throw RuntimeException(op + ": EGL error 0x" + Integer.toHexString(error))
            }
        }
    }
}
