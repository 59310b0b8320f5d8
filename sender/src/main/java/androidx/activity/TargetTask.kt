package androidx.activity

import app.mirror.ui.MirrorToggleAction
import app.mirror.nativead.MirrorSettingsViewModel
import ad.manager.ActionCountDownTimer
import ad.manager.InitCompleteListener
import airplay.discovery.AirPlayDevice
import app.media.capture.CaptureSession
import app.media.capture.AudioEncoderConfig
import capture.ScreenCapture
import app.media.capture.VideoFormatConfig
import app.cast.session.CastSessionController
import app.cast.session.MirrorSession
import app.device.connection.RemoteControllerHub
import app.consent.DeviceData
import app.device.control.DeviceSession
import app.tasks.DeviceManager
import encoder.VideoEncoder
import enums.EnumUtils
import gl.EglRenderer
import gl.GlState
import app.mirror.session.ActivityResultHelper
import app.mirror.session.FeedCallback
import app.mirror.session.MirrorCaptureManager
import app.mirror.session.SendStage
import app.mirror.device.ConnectError
import app.mirror.device.ConnectionStatus
import app.mirror.device.DeviceEvent
import app.mirror.device.DeviceInfo
import pipeline.FrameDrain
import pipeline.MirrorPipeline
import app.quaretix.DeviceCallbacks
import com.applovin.impl.AudioCaptureStarter
import inputcontent.CallbackDispatcher
import remote.control.util.RecordReporter
import routing.DeviceUpdate
import routing.RouteChange
import util.LongHolder

import android.Manifest
import android.media.MediaCodec
import android.opengl.EGL14
import android.opengl.EGLExt
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouter

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.exoplayer2.ui.b
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.dalvevan.mirror.sender.MirrorApp
import com.dalvevan.mirror.sender.R
import com.dalvevan.mirror.sender.ui.BillingActivity
import com.dalvevan.mirror.sender.ui.MirrorActivity
import com.dalvevan.mirror.sender.ui.SettingActivity
import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager
import com.google.android.gms.ads.MobileAds
import com.vungle.ads.OooOOO0_2
import com.vungle.ads.OooOo0_2

@Suppress("UNCHECKED_CAST")
class TargetTask(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * This constructor uses tag 24, which runs the callback and then increments the retry count.
     */
    constructor(callback: () -> Unit) : this(callback, 24)

    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.OooO00o(activity)
            }
            4 -> {
                val view = target as b
                b.OooO0O0(view)
            }
            5 -> {
                val message = target as AppLovinCommunicatorMessage
                MessagingServiceImpl.OooO0O0(message)
            }
            6 -> {
                val adView = target as MaxNativeAdView
                MaxNativeAdView.OooO0O0(adView)
            }
            7 -> {
                val adPlacer = target as MaxAdPlacer
                MaxAdPlacer.OooO0OO(adPlacer)
            }
            8 -> {
                val videoSession = target as com.vungle.ads.internal.executor.OooO0o_2
                com.vungle.ads.OooO0Oo_2.OooO0O0(videoSession)
            }
            9 -> {
                val renderer = target as OooOOO0_2
                OooOOO0_2.OooO0O0(renderer)
            }
            10 -> {
                val view = target as OooOo0_2
                com.vungle.ads.internal.OooO0oo.OooO0O0(view)
            }
            11 -> {
                val view = target as com.vungle.ads.internal.util.OooO00o_2
                com.vungle.ads.internal.util.OooO00o_2.OooO00o(view)
            }
            12 -> {
                val projection = target as android.media.projection.MediaProjection
                val app = MirrorCaptureManager.mirrorApp!!
                val startParams = MirrorCaptureManager.startParams
                val videoConfig = VideoFormatConfig(
                    startParams.videoFormat,
                    startParams.videoWidth,
                    startParams.videoHeight,
                    startParams.videoBitrate,
                    startParams.videoFrameRate,
                    startParams.videoIFrameInterval,
                )
                val params = MirrorCaptureManager.startParams
                val audioConfig = if (params.enableAudio) {
                    // The audio sample rate is fixed at 48000 Hz whatever the start parameters
                    // say.
                    AudioEncoderConfig(params.audioFormatParam, params.audioFormat, 48000, params.audioBitrate)
                } else {
                    // When audio is off, the notice is posted only if the start parameters ask for
                    // it, and audioConfig stays null.
                    if (params.started) {
                        MirrorCaptureManager.handler.post(MirrorCaptureManager.captureTask)
                    }
                    null
                }
                val dataCallback = MirrorCaptureManager.dataCallback
                val stateListener = MirrorCaptureManager.sessionRegistry
                MirrorCaptureManager.pipeline = MirrorPipeline(
                    app,
                    app.resources.displayMetrics.densityDpi,
                    videoConfig,
                    audioConfig,
                    dataCallback,
                    stateListener,
                )
                // The projection is stored and its callback registered before capture starts, so
                // stop events reach the handler from the first frame.
                MirrorCaptureManager.mediaProjection = projection
                projection.registerCallback(MirrorCaptureManager.projectionCallback, MirrorCaptureManager.handler)
                val pipeline = MirrorCaptureManager.pipeline
                if (pipeline != null) {
                    (pipeline.screenCapture as ScreenCapture?)?.onProjectionReady(projection)
                    val audioCapture = pipeline.audioCapture as CaptureSession?
                    if (audioCapture != null) {
                        val context = pipeline.context as MirrorApp
                        // The start time is taken before the permission check and handed to the
                        // audio thread.
                        val startTime = System.currentTimeMillis()
                        // A non-zero result means RECORD_AUDIO is not granted, so audio is skipped
                        // while screen capture keeps running.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != 0) {
                            // Counted as the audio side's start, so capture reaches CAPTURING on video alone.
                            DeviceCallbacks.onCaptureStatusChanged(2)
                        } else {
                            // Audio capture starts on its own thread, so this runnable does not
                            // block on it.
                            Thread(AudioCaptureStarter(audioCapture, projection, startTime, 3)).start()
                        }
                    }
                }
            }
            13 -> {
                val activity = target as FragmentActivity
                ActivityResultHelper.launchForResult(
                    activity,
                    ActivityResultContracts.RequestPermission(),
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    CallbackDispatcher(activity, 7)
                )
            }
            14 -> {
                val renderer = target as EglRenderer
                renderer.frameReady = true
                // Draws the current texture and drains the encoder once per frame interval
                while (renderer.frameReady) {
                    // The EGL context is made current on every pass because the GL and swap calls
                    // below need it bound to this thread.
                    if (!EGL14.eglMakeCurrent(
                            renderer.display,
                            renderer.windowSurface,
                            renderer.windowSurface,
                            renderer.sharedContext,
                        )
                    ) {
                        throw RuntimeException("eglMakeCurrent failed")
                    }
                    // The flag is cleared before updateTexImage, so a frame signalled during the
                    // update is picked up on the next pass.
                    if (renderer.frameAvailable) {
                        renderer.frameAvailable = false
                        renderer.surfaceTexture!!.updateTexImage()
                    }
                    renderer.timestamp = System.currentTimeMillis()
                    // frameCount holds the wall-clock time of the last draw, so a frame is drawn
                    // only once frameIntervalMs has passed. With an interval of 33 ms and a last
                    // draw at 1000, a timestamp of 1020 skips and 1033 draws.
                    if (renderer.timestamp - renderer.frameCount >= renderer.frameIntervalMs) {
                        val state = renderer.glState
                        val mvpMatrix = state.mvpMatrix
                        android.opengl.GLES20.glUseProgram(state.program)
                        android.opengl.GLES20.glEnableVertexAttribArray(state.positionHandle)
                        // The stride of 12 bytes is 3 floats of 4 bytes, one position per vertex.
                        android.opengl.GLES20.glVertexAttribPointer(
                            state.positionHandle,
                            3,
                            android.opengl.GLES20.GL_FLOAT,
                            false,
                            12,
                            GlState.vertexBuffer
                        )
                        android.opengl.GLES20.glEnableVertexAttribArray(state.texCoordHandle)
                        // The stride of 16 bytes is 4 floats of 4 bytes per texture coordinate.
                        android.opengl.GLES20.glVertexAttribPointer(
                            state.texCoordHandle,
                            4,
                            android.opengl.GLES20.GL_FLOAT,
                            false,
                            16,
                            GlState.texCoordBuffer
                        )
                        // The MVP matrix is reset to identity, so the quad fills the surface, and
                        // only texMatrix transforms the texture.
                        android.opengl.Matrix.setIdentityM(mvpMatrix, 0)
                        android.opengl.GLES20.glUniformMatrix4fv(state.mvpMatrixHandle, 1, false, mvpMatrix, 0)
                        android.opengl.GLES20.glUniformMatrix4fv(state.texMatrixHandle, 1, false, state.texMatrix, 0)
                        // Four vertices as a triangle strip make one quad.
                        android.opengl.GLES20.glDrawArrays(android.opengl.GLES20.GL_TRIANGLE_STRIP, 0, 4)
                        android.opengl.GLES20.glDisableVertexAttribArray(state.positionHandle)
                        android.opengl.GLES20.glDisableVertexAttribArray(state.texCoordHandle)
                        android.opengl.GLES20.glUseProgram(0)
                        val frameDrain = renderer.frameDrain
                        val encoder = frameDrain.encoder as VideoEncoder
                        try {
                            val info = android.media.MediaCodec.BufferInfo()
                            val codec = encoder.codec as MediaCodec?
                            if (codec != null) {
                                // This waits up to 10000 microseconds (10 ms) for output. Negative
                                // results, such as try-again or format-changed, fall through
                                // without any packet.
                                val index = codec.dequeueOutputBuffer(info, 10000L)
                                if (index >= 0) {
                                    val lastPts = frameDrain.lastPts as LongHolder
                                    try {
                                    val outputBuffer = (encoder.codec as MediaCodec?)?.getOutputBuffer(index)
                                    if (outputBuffer != null) {
                                        val isKeyFrame = (info.flags and android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                                        val isConfig = (info.flags and android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
                                        val encoded = ByteArray(info.size)
                                        outputBuffer.get(encoded)
                                        val frameData = if (isKeyFrame) {
                                            // Key frames are sent with the cached codec config prepended
                                            val cached = encoder.configData as ByteArray?
                                            val merged = ByteArray((cached?.size ?: 0) + info.size)
                                            if (cached != null) {
                                                System.arraycopy(cached, 0, merged, 0, cached.size)
                                            }
                                            System.arraycopy(
                                                encoded,
                                                0,
                                                merged,
                                                (encoder.configData as ByteArray?)?.size ?: 0,
                                                info.size
                                            )
                                            merged
                                        } else {
                                            // A codec-config buffer is cached here so it can be
                                            // prepended to later key frames, and it is still
                                            // forwarded on its own.
                                            if (isConfig) {
                                                encoder.configData = encoded
                                            }
                                            encoded
                                        }
                                        // lastPts is updated before the callback, so the callback
                                        // sees the same value that is stored.
                                        lastPts.value = info.presentationTimeUs
                                        (encoder.callback as FeedCallback).onPacket(
                                            encoded,
                                            frameData,
                                            lastPts.value,
                                            isKeyFrame,
                                            isConfig
                                        )
                                    }
                                    } finally {
                                    (encoder.codec as MediaCodec?)?.releaseOutputBuffer(index, false)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while draining is reported, and the loop still presents
                            // and swaps this frame.
                            RecordReporter.reportFailure(encoder.listener as DeviceCallbacks?, 1, SendStage.SEND, 2)
                        }
                        // state is a frame counter, post-incremented, so presentation times step
                        // evenly by fps rather than by wall clock. With fps 30, frame 3 gets 3 *
                        // 1000000000 / 30 = 100000000 ns (100 ms). The Long literal keeps the
                        // product in Long arithmetic.
                        val presTimeNs = (renderer.state++ * 1000000000L) / renderer.fps
                        EGLExt.eglPresentationTimeANDROID(renderer.display, renderer.windowSurface, presTimeNs)
                        EglRenderer.checkEglError("eglPresentationTimeANDROID")
                        EGL14.eglSwapBuffers(renderer.display, renderer.windowSurface)
                        EglRenderer.checkEglError("eglSwapBuffers")
                        // The draw time is stored only after a frame is actually drawn.
                        renderer.frameCount = renderer.timestamp
                    }
                }
            }
            15 -> {
                val app = target as MirrorApp
                // Both ad SDKs are initialized here, and the AppLovin key comes from a string
                // resource.
                MobileAds.initialize(app, InitCompleteListener())
                val settings = AppLovinSdkSettings(app)
                settings.setVerboseLogging(false)
                val sdk = AppLovinSdk.getInstance(
                    app.getString(R.string.no_trans_string_key_for_applovin_sdk),
                    settings,
                    app
                )
                sdk.initializeSdk()
            }
            16 -> {
                val activity = target as BillingActivity
                activity.finish()
            }
            17 -> {
                val activity = target as MirrorActivity
                // Zero is PERMISSION_GRANTED, so audio is enabled at once. Otherwise a request is
                // launched and the toggle action handles the result.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == 0) {
                    MirrorSettingsViewModel.setAudioEnabled(true)
                } else {
                    val toggle = MirrorToggleAction(activity, 1)
                    ActivityResultHelper.launchForResult(
                        activity,
                        ActivityResultContracts.RequestPermission(),
                        Manifest.permission.RECORD_AUDIO,
                        CallbackDispatcher(toggle)
                    )
                }
            }
            18 -> {
                val activity = target as SettingActivity
                // A posted runnable may run after the activity is gone, so views are touched only
                // while it is alive.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val scrollView = activity.findViewById<NestedScrollView?>(R.id.setting_nested_view)
                    if (scrollView != null) {
                        // These deltas scroll back to the origin. With scrollY 480, dy is -480.
                        val dx = 0 - scrollView.scrollX
                        val dy = 0 - scrollView.scrollY
                        scrollView.smoothScrollBy(dx, dy)
                    }
                }
            }
            19 -> {
                val session = target as MirrorSession
                // The previous timer is cancelled first, so only one countdown is held in
                // sessionTimer at a time.
                CastSessionController.sessionTimer?.cancel()
                CastSessionController.sessionTimer = null
                val timer = ActionCountDownTimer(session)
                timer.start()
                CastSessionController.sessionTimer = timer
            }
            20 -> {
                val data = target as DeviceData
                PrivateDeviceSearchManager.saveAppleDeviceData(data)
            }
            21 -> {
                val device = target as AirPlayDevice
                DeviceManager.updateDevice(device, device.deviceId)
            }
            22 -> {
                val session = target as DeviceSession
                // The device is removed by its media player's unique identifier.
                val deviceId = session.mediaPlayer.uniqueIdentifier
                DeviceManager.removeDevice(deviceId)
            }
            23 -> {
                val request = target as DeviceUpdate
                val protoType = EnumUtils.ordinalOf(request.type)
                val status = request.state
                val payload = request.payload
                // This dispatches on the ordinal of the update type. Ordinals outside 0 to 2 are
                // ignored.
                when (protoType) {
                    0 -> {
                        val mediaRouteInfo = payload as MediaRouter.RouteInfo
                        val deviceId = mediaRouteInfo.id
                        // RouteChange ordinal 1 removes the device, while ordinals 0 and 2 add or
                        // update it under the route id.
                        when ((status as RouteChange).ordinal) {
                            1 -> DeviceManager.removeDevice(deviceId)
                            0, 2 -> DeviceManager.updateDevice(mediaRouteInfo, deviceId)
                        }
                    }
                    1 -> {
                        // A null payload is looked up as an empty id.
                        val deviceId = (payload ?: "") as String
                        DeviceManager.updateStatus(deviceId, status as ConnectionStatus)
                    }
                    2 -> {
                        val deviceId = (payload ?: "") as String
                        var targetDevice: DeviceInfo? = null
                        // If several devices share the id, the last match wins. If none matches,
                        // no event is dispatched.
                        DeviceManager.devices.forEach {
                            if (it.id == deviceId) {
                                targetDevice = it
                            }
                        }
                        targetDevice?.let { device ->
                            DeviceManager.dispatchEvent(DeviceEvent(6, status as ConnectError, device))
                        }
                    }
                }
            }
            24 -> {
                (target as () -> Unit).invoke()
                // The count is raised only after the callback returns. If the callback throws, the
                // count is not raised.
                RemoteControllerHub.retryCount++
            }
            25 -> {
                val view = target as com.inmobi.ads.InMobiAudio
                com.inmobi.ads.InMobiAudio.a(view)
            }
            26 -> {
                val view = target as com.inmobi.ads.controllers.b
                com.inmobi.ads.controllers.b.a(view)
            }
            27 -> {
                val view = target as com.inmobi.unifiedId.InMobiUserDataModel
                com.inmobi.unifiedId.InMobiUnifiedIdService.a(view)
            }
            28 -> {
                val view = target as com.inmobi.unifiedId.InMobiUnifiedIdInterface
                com.inmobi.unifiedId.InMobiUnifiedIdService.b(view)
            }
            else -> {
                val view = target as com.inmobi.media.a
                com.inmobi.media.a.b(view)
            }
        }
    }
}
