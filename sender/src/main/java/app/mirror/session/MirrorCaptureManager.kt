/*
 * Runs a screen-capture session as one shared object. prepareCapture moves to PREPARING, startCast
 * may first send the user to the overlay-permission screen, and onProjectionIntent asks for the
 * media-projection permission, whose result is handled by ResultHandler case 0. Each state change
 * is sent to the registered CaptureListeners as an event of code 1, and each platform event as
 * code 3. Stopping runs through the capture thread's handler, whether it is asked for or the
 * system ends the projection. startCast and onProjectionIntent do nothing unless the state is
 * still PREPARING.
 */
package app.mirror.session

import androidx.activity.result.contract.ActivityResultContracts
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.network.MainThreadUtils
import app.quaretix.DeviceCallbacks
import com.applovin.impl.sdk.NoArgTask
import com.applovin.impl.sdk.network.FireTvRequestTask
import com.dalvevan.capture.MirrorService
import com.dalvevan.mirror.sender.MirrorApp
import inputcontent.CallbackDispatcher
import pipeline.MirrorPipeline
import java.util.concurrent.CopyOnWriteArrayList

// ========== 捕获管理器（流程编排） ==========

object MirrorCaptureManager {

    val captureThread = HandlerThread("mirror_capture_manager")
    /**
     * This must be assigned before postCaptureTask runs, including the run started by the
     * projection's onStop, or the lateinit access throws.
     */
    lateinit var handler: Handler

    var pipeline: MirrorPipeline? = null
    var mediaProjection: MediaProjection? = null
    var retryCount = 0
    var dataCallback: FeedCallback? = null
    var mirrorApp: MirrorApp? = null
    /**
     * startCast sets this and ResultHandler reads it after the permission result; because it is
     * lateinit, reading it before any startCast throws.
     */
    lateinit var startParams: MirrorStartParams

    @JvmField
    var state: CaptureState = CaptureState.IDLE
    val isOreoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * The list is copy-on-write, so listeners can be added or removed while an event is being
     * delivered without breaking the iteration.
     */
    val listeners = CopyOnWriteArrayList<CaptureListener>()
    val sessionRegistry = DeviceCallbacks()

    val captureTask = FeedTask(1)

    // A projection stopped by the system (or the user from the status bar) ends the capture.
    val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            postCaptureTask()
        }
    }

    @JvmStatic
    fun addListener(listener: CaptureListener) {
        // Duplicates are skipped, so a listener registered twice still gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: CaptureListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    // 向所有监听器分发平台事件（事件类型 3）
    fun dispatchEvent(code: String, value: Int?) {
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener?.onEvent(CaptureEvent(3, code, value))
            }
        }
    }

    // 更新捕获状态并通知监听器（事件类型 1）
    fun setState(newState: CaptureState) {
        // The field is written before listeners are notified, so a listener that reads state
        // during onEvent sees the new value.
        state = newState
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener?.onEvent(CaptureEvent(1, newState, null))
            }
        }
    }

    @JvmStatic
    fun postCaptureTask() {
        handler.post(NoArgTask(9))
    }

    /** The capture-stop task (NoArgTask kind 9): ends pipeline, projection, overlay and service, then IDLE. */
    @JvmStatic
    fun stopCapture() {
        pipeline?.release()
        pipeline = null
        mediaProjection?.let {
            // Unregistering first keeps the stop below from calling back into projectionCallback
            // and posting a second stop.
            it.unregisterCallback(projectionCallback)
            it.stop()
        }
        mediaProjection = null
        mirrorApp?.let {
            // The overlay window belongs to the main thread, which added it.
            MainThreadUtils.mainHandler.post { ScreenPullerOverlay.hide(it) }
            it.stopService(Intent(it, MirrorService::class.java))
        }
        // This check stops an already idle session from sending a repeated IDLE event.
        if (state != CaptureState.IDLE) {
            setState(CaptureState.IDLE)
        }
    }

    // 进入准备状态，随后在 UI 线程继续启动流程
    fun prepareCapture(activity: FragmentActivity, dataCallback: FeedCallback, params: MirrorStartParams?) {
        setState(CaptureState.PREPARING)
        activity.runOnUiThread(FireTvRequestTask(9, params, activity, dataCallback))
    }

    fun startCast(activity: FragmentActivity, callback: FeedCallback, params: MirrorStartParams) {
        if (state != CaptureState.PREPARING) return
        retryCount = 0
        dataCallback = callback
        startParams = params
        // Android 11 以下：缺少悬浮窗权限时先申请
        if (Build.VERSION.SDK_INT < 30 && !Settings.canDrawOverlays(activity) && params.enableSystemAlert) {
            dispatchEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 0)
            // The result of the settings screen goes to TaskAction through CallbackDispatcher.
            val action = TaskAction(0, activity, params)
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:${activity.packageName}")
            }
            ActivityResultHelper.launchForResult(activity, ActivityResultContracts.StartActivityForResult(), intent,
                CallbackDispatcher(action, 5))
        } else {
            onProjectionIntent(activity)
        }
    }

    // 请求屏幕捕获权限，结果交由 ResultHandler 处理
    fun onProjectionIntent(activity: FragmentActivity) {
        // A session that has already left PREPARING, for example one that stopCapture reset to
        // IDLE, never opens the permission dialog.
        if (state != CaptureState.PREPARING) return
        val helper = ResultHandler(activity, 0)
        val projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = projectionManager.createScreenCaptureIntent()
        // The request is announced with value 0; ResultHandler case 0 sends the same event name
        // again with the actual result code.
        dispatchEvent("EVENT_MEDIA_PROJECTION_PERMISSION", 0)
        ActivityResultHelper.launchForResult(activity, ActivityResultContracts.StartActivityForResult(), captureIntent,
            CallbackDispatcher(helper, 6))
    }
}
