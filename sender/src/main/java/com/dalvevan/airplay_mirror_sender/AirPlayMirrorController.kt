/*
 * Singleton that connects the Android sender to a native AirPlay library and drives screen capture
 * for mirroring. init loads the native libraries and must run before connect or disconnect,
 * because it creates the main-thread handler they use. connect records the device and schedules
 * the native connect; callbacks such as onConnectSuccess, onRequirePin, onMirrorStart and onClose
 * then update mirrorStatus and send MirrorEvents to the registered listeners. startMirror must run
 * before onMirrorStart, which reads its params to size and start capture. Buffer-status samples
 * then adjust the video bitrate during mirroring.
 */
package com.dalvevan.airplay_mirror_sender

import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.media.capture.CaptureListener
import com.dalvevan.mirror.sender.R
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.mirror.AirPlaySink
import app.mirror.AirplayMirrorParams
import app.mirror.CaptureEventHandler
import app.mirror.ConnectionState
import app.mirror.EventListener
import app.mirror.MirrorEvent
import app.mirror.PairingStage
import app.mirror.StreamState
import app.mirror.session.MirrorCaptureManager
import app.mirror.session.MirrorStartParams
import app.network.MainThreadUtils

object AirPlayMirrorController {
    private const val TAG = "AirPlayMirrorController"
    /**
     * Set only by startMirror; getMatchedResolution and onMirrorStart read it and throw
     * UninitializedPropertyAccessException if startMirror has not run.
     */
    private lateinit var mirrorParams: AirplayMirrorParams
    private val captureEventListener = CaptureEventHandler()
    private val dataCallback = AirPlaySink()
    /**
     * Copy-on-write, so notifyEvent iterates a snapshot and listeners may add or remove themselves
     * during a callback.
     */
    private var eventListeners = CopyOnWriteArrayList<EventListener?>()
    /**
     * Kept so that a later connect or disconnect can cancel a native connect that has not fired
     * yet.
     */
    private var uiConnectRunnable: Runnable? = null
    private lateinit var uiHandler: Handler

    /**
     * Held weakly so the controller does not keep the activity alive; if it has been collected,
     * onMirrorStart skips preparing capture.
     */
    private var bindingActivity: WeakReference<FragmentActivity>? = null

    /**
     * Stays empty while idle, and notifyStatus drops events with an empty ip, so status changes
     * before connect sets it reach no listener.
     */
    var connectingIp = ""
    var mirrorStatus: ConnectionState = ConnectionState.DISCONNECTED

    var matchedHeight: Int = 0
    var matchedWidth: Int = 0
    /**
     * Reset to null on each connect; setPairCode treats null the same as false and sends a
     * password.
     */
    var isPairTypePin: Boolean? = null
        private set
    var isConnectDeviceAction: Boolean = false
        private set

    /**
     * Maps a device uuid to its ip so uuid-keyed callbacks can report an ip; entries are
     * overwritten by a new connect but never removed.
     */
    private val deviceIdIpMap = HashMap<String, String>()

    /**
     * onVideoBufferStatus uses its state, initialState, pendingEvents and lastUpdateMillis;
     * onMirrorStart replaces it with one built from the configured bitrate.
     */
    private var bitrateAdjuster = StreamState(0)
    /**
     * Ordered ascending and keyed on the longer side, so the smallest size within the 1.2
     * tolerance wins.
     */
    private val mirrorSizeArray = arrayListOf(
        Pair(1280, 720),
        Pair(1920, 1080),
        Pair(2560, 1440),
        Pair(3840, 2160)
    )

    /**
     * A missing library is tolerated, and startNative is then skipped; uiHandler is created after
     * the try, so connect still works and reports DISCONNECTED from its runnable.
     */
    fun init(storageFile: String, mirrorNotifyName: String = "Screen Caster") {
        try {
            System.loadLibrary("ap")
            System.loadLibrary("airplay_mirror")
            startNative(storageFile, mirrorNotifyName)
        } catch (e: UnsatisfiedLinkError) {
            // native library not available, keep running without it
        }
        uiHandler = Handler(Looper.getMainLooper())
    }

    fun release() {
        try {
            stopNative()
        } catch (e: UnsatisfiedLinkError) {
            // native library not available, nothing to stop
        }
    }

    /**
     * Params and activity are stored before the native call so that onMirrorStart can use them;
     * PREPARING is reported only if the native call succeeds.
     */
    fun startMirror(params: AirplayMirrorParams, bindingActivity: FragmentActivity) {
        this.isConnectDeviceAction = false
        this.mirrorParams = params
        this.bindingActivity = WeakReference(bindingActivity)
        try {
            startMirrorNative()
        } catch (e: UnsatisfiedLinkError) {
            mirrorStatus = ConnectionState.DISCONNECTED
            notifyStatus(mirrorStatus, connectingIp)
            return
        }
        mirrorStatus = ConnectionState.PREPARING
        notifyStatus(mirrorStatus, connectingIp)
    }

    /**
     * Keeps the configured size when the receiver size is zero or large enough, otherwise picks a
     * standard size near the receiver's longer side. Example with configured 1920x1080: receiver
     * 1280x720 has longer side 1280, within 1066.7 to 1536, giving 1280x720; receiver 3000x2000
     * matches 2560 (2133 to 3072), giving 2560x1440; receiver 5000x3000 matches nothing and stays
     * 5000x3000.
     */
    private fun getMatchedResolution(width: Int, height: Int): Pair<Int, Int> {
        if (width == 0 || height == 0) return Pair(mirrorParams.videoWidth, mirrorParams.videoHeight)
        if (mirrorParams.videoWidth <= width && mirrorParams.videoHeight <= height) return Pair(
            mirrorParams.videoWidth, mirrorParams.videoHeight
        )
        mirrorSizeArray.forEach {
            val maxSide = width.coerceAtLeast(height)
            val maxItemSize = it.first.coerceAtLeast(it.second)
            if (maxItemSize / 1.2f < maxSide && maxSide < maxItemSize * 1.2f) {
                return Pair(it.first, it.second)
            }
        }
        return Pair(width, height)
    }

    /**
     * 发送裸音频
     */
    fun sendRawAudio(data: ByteArray, timeStamp: Long) {
        sendRawAudioNative(data, timeStamp)
    }

    /**
     * 发送音频
     */
    fun sendAudio(data: ByteArray, timeStamp: Long) {
        sendAudioNative(data, timeStamp)
    }

    /**
     * 发送视频
     */
    fun sendVideo(data: ByteArray, timeStamp: Long, width: Int, height: Int) {
        sendVideoNative(data, timeStamp, width, height)
    }

    /**
     * Returns false unless the state is DISCONNECTED, so a second connect during a connection is
     * rejected. The native connect runs 500 ms later on the main looper, and any earlier pending
     * connect is cancelled first.
     */
    fun connect(
        uuid: String,
        ip: String,
        port: Int,
        isUserClick: Boolean = false
    ): Boolean {
        if(mirrorStatus != ConnectionState.DISCONNECTED) return false
        isConnectDeviceAction = isUserClick
        deviceIdIpMap[uuid] = ip
        connectingIp = ip
        isPairTypePin = null
        mirrorStatus = ConnectionState.CONNECTING
        notifyStatus(mirrorStatus, ip)
        uiConnectRunnable?.let { uiHandler.removeCallbacks(it) }
        uiConnectRunnable = null
        uiConnectRunnable = Runnable {
            try {
                connectNative(uuid, ip, port)
            } catch (e: UnsatisfiedLinkError) {
                mirrorStatus = ConnectionState.DISCONNECTED
                notifyStatus(mirrorStatus, ip)
            }
        }
        uiHandler.postDelayed(uiConnectRunnable!!, 500)
        return true
    }

    /**
     * Cancelling the pending runnable keeps a delayed native connect from firing after the user
     * disconnects.
     */
    fun disconnect(isUserClick: Boolean = false, mirrorStopParam: Any? = null) {
        this.isConnectDeviceAction = isUserClick
        uiConnectRunnable?.let { uiHandler.removeCallbacks(it) }
        uiConnectRunnable = null
        try {
            closeNative()
        } catch (e: UnsatisfiedLinkError) {
            // native library not available, only update the state
        }
        notifyStop(connectingIp, mirrorStopParam)
    }

    /**
     * 通知状态变化
     */
    fun notifyStatus(status: ConnectionState, ip: String?, param: Any? = null) {
        // Events with a null or empty ip are dropped; type code 1 carries status, 2 errors and 3
        // custom events.
        if (!ip.isNullOrEmpty()) {
            notifyEvent(MirrorEvent(1, status, ip, param))
        }
    }

    private fun notifyStop(ip: String?, mirrorStopParam: Any?) {
        val endState = ConnectionState.DISCONNECTED
        // This guard makes stopping idempotent: repeated close or error callbacks report
        // DISCONNECTED only once.
        if (endState != mirrorStatus) {
            mirrorStatus = endState
            MirrorCaptureManager.postCaptureTask()
            MirrorCaptureManager.removeListener(captureEventListener)
            notifyStatus(mirrorStatus, ip, mirrorStopParam)
            // Cleared after notifying, so listeners still receive the ip of the session that
            // ended.
            connectingIp = ""
        }
    }

    private fun notifyError(error: Any?, param: Any? = null) {
        notifyEvent(MirrorEvent(2, error, param, null))
    }

    fun notifyCustom(event: Any?, param: Any?) {
        notifyEvent(MirrorEvent(3, event, param, null))
    }

    private fun notifyEvent(event: MirrorEvent) {
        // Locking the list means notifications from different threads are delivered one event at a
        // time.
        synchronized(eventListeners) {
            for (listener in eventListeners) {
                listener?.onEvent(event)
            }
        }
    }

    fun addEventListener(listener: EventListener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener)
        }
    }

    fun removeEventListener(listener: EventListener) {
        eventListeners.remove(listener)
    }

    fun onConnectError(uuid: String, url: String, errCode: Int, msg: String) {
        // Captured before notifyStop sets DISCONNECTED, so the error reports the state the failure
        // happened in.
        val lastStatus = mirrorStatus
        val ip = deviceIdIpMap[uuid] ?: connectingIp
        notifyStop(ip, null)
        notifyError(
            Pair(
                lastStatus, listOf(url, msg, errCode)
            ), deviceIdIpMap[uuid]
        )
    }

    fun onConnectSuccess(uuid: String) {
        mirrorStatus = ConnectionState.CONNECTED
        notifyStatus(mirrorStatus, deviceIdIpMap[uuid])
    }

    /**
     * setPairCode reads this flag to choose setPasswordNative.
     */
    private fun onRequirePassword(deviceId: String) {
        this.isPairTypePin = false
        notifyCustom(PairingStage.PAIRING, deviceIdIpMap[deviceId])
    }

    /**
     * setPairCode reads this flag to choose setPinNative.
     */
    private fun onRequirePin(deviceId: String) {
        this.isPairTypePin = true
        notifyCustom(PairingStage.PAIRING, deviceIdIpMap[deviceId])
    }

    private fun onClose(deviceId: String) {
        val ip = deviceIdIpMap[deviceId] ?: connectingIp
        notifyStop(ip, null)
    }

    private fun onMirrorStart(w: Int, h: Int, d: Int) {
        // Runs 100 ms later on the main thread, and receiver width and height are first matched to
        // a supported size.
        val task = Runnable {
            val resolution = getMatchedResolution(w, h)
            matchedWidth = resolution.first
            matchedHeight = resolution.second
            mirrorParams.apply {
                // MirrorStartParams is Java, so the arguments go by position: system alert, video
                // format, size, bitrate, frame rate 60, i-frame interval 1, render type 1 (Default),
                // audio, audio format (raw), 4 (float PCM), audio bitrate, icon, texts, targets.
                val startParams = MirrorStartParams(
                    true,
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    matchedWidth,
                    matchedHeight,
                    videoBitrate,
                    60,
                    1,
                    1,
                    enableAudio,
                    "" ,
                    4,
                    128000,
                    R.mipmap.ic_launcher,
                    notificationTitle,
                    notificationContent,
                    notificationClickTargets
                )
                // Capture is registered and prepared only while the activity is still alive.
                bindingActivity?.get()?.let {
                    MirrorCaptureManager.addListener(captureEventListener)
                    MirrorCaptureManager.prepareCapture(
                        it, dataCallback, startParams
                    )
                }
            }
            // The configured bitrate becomes both the starting value and the ceiling for later
            // doubling.
            bitrateAdjuster = StreamState(mirrorParams.videoBitrate)
        }
        MainThreadUtils.mainHandler.postDelayed(task, 100)
    }

    fun setPairCode(pairCode: String, isUserClick: Boolean = false) {
        this.isConnectDeviceAction = isUserClick
        // Only an explicit true sends a PIN; null or false sends a password.
        if (isPairTypePin == true) {
            //set pairing pin
            setPinNative(pairCode)
        } else {
            //set pairing password
            setPasswordNative(pairCode)
        }
    }

    /**
     * Collects buffer usage samples and, once per second, halves or doubles the video bitrate.
     */
    private fun onVideoBufferStatus(latency: Double) = with(bitrateAdjuster) {
        // The division below is safe because this sample was just added, so the list is never
        // empty. Example with a 4000000 bitrate: averages above 0.030 give 2000000, then 1000000,
        // down to a floor of 128000; averages at or below 0.030 double it back, up to 4000000.
        pendingEvents.add(latency)
        val now = System.currentTimeMillis()
        // Evaluated only when more than 1000 ms have passed since the last window; until then
        // samples just accumulate.
        if (now - lastUpdateMillis > 1000) {
            val averageLatency = pendingEvents.sum() / pendingEvents.size
            var adjusted = true
            if (averageLatency > 0.030 && state > 128000) {
                state = (state / 2).coerceAtLeast(128000)
            } else if (averageLatency <= 0.030 && state < initialState) {
                state = (state * 2).coerceAtMost(initialState)
            } else {
                adjusted = false
            }
            // The new bitrate goes to the pipeline's screen capture through
            // CaptureListener.onError; a null pipeline or screenCapture means nothing is sent.
            if (adjusted) {
                val newBitRate = state
                (MirrorCaptureManager.pipeline?.screenCapture as CaptureListener?)?.onError(
                    newBitRate
                )
            }
            // Samples are cleared and the window restarts whether or not the bitrate changed.
            pendingEvents.clear()
            lastUpdateMillis = now
        }
        // Makes the expression body return Unit instead of the if result.
        Unit
    }

    val isMirroring: Boolean
        get() = mirrorStatus == ConnectionState.MIRRORING

    private external fun startNative(storageFile: String, mirrorNotifyName: String)

    private external fun setPasswordNative(password: String)

    private external fun setPinNative(pin: String)

    private external fun startMirrorNative()

    private external fun stopNative()

    private external fun closeNative()

    private external fun connectNative(uuid: String, ip: String, port: Int)

    private external fun sendVideoNative(data: ByteArray, timeStamp: Long, width: Int, height: Int)

    private external fun sendRawAudioNative(data: ByteArray, timeStamp: Long)

    private external fun sendAudioNative(data: ByteArray, timeStamp: Long)
}
