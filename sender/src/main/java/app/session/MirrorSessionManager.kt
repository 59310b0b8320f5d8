/*
 * Implements the CastController contract for AirPlay by wrapping the static
 * AirPlayMirrorController and keeping session bookkeeping in one singleton. initialize must run
 * first with a non-empty device list: it stores the devices, starts the controller with a token
 * file in the external cache, and registers the event handler and device listener. Sessions are
 * looked up in activeSessions by id for connect. Outcomes travel as MirrorEvent objects through
 * dispatchEvent to sessionCallback, which resetCallback points at MirrorManager.INSTANCE.
 * failedDevices records the step at which a device failed and is cleared for that device when a
 * new connect begins. The maps are plain HashMaps, and only dispatchEvent is synchronized.
 */
package app.session

import androidx.fragment.app.FragmentActivity

import app.compat.MiscUtils
import app.consent.DeviceUtils
import app.consent.MirrorHelper
import app.mirror.AirplayMirrorParams
import app.mirror.ConnectionState
import app.mirror.connect.AirPlayEventHandler
import app.mirror.connect.DeviceConnectionManager
import app.mirror3.CastController
import app.mirror3.MirrorEvent
import app.mirror3.MirrorManager
import app.mirror3.OperationResult
import app.mirror3.SessionState
import app.support.AppUtils

import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController
import com.dalvevan.mirror.sender.MirrorApp
import com.dalvevan.mirror.sender.R
import events.EventParam

/**
 * AirPlay [CastController]。
 */
object MirrorSessionManager : CastController {
    @JvmField val pendingDevices = ArrayList<Any?>()
    @JvmField val sessionsById = HashMap<Any?, Any?>()

    /** device id -> 连接失败步骤  */
    @JvmField val failedDevices = HashMap<String?, String>()
    /**
     * Keyed by session id. connect receives that id as slot, and endSession removes by sessionId.
     */
    @JvmField val activeSessions: MutableMap<Long, AirplaySession> =
        HashMap()
    @JvmField var sessionCallback: MirrorManager? = null

    @JvmField var statusCallback: EventParam? = null

    /** 注册到 [DeviceConnectionManager] 的监听 */
    val airPlayListener = SessionDeviceEventListener()

    /** 注册到 [AirPlayMirrorController] 的事件处理器 */
    val eventHandler = AirPlayEventHandler(1)

    fun resetCallback() {
        sessionCallback = MirrorManager.INSTANCE
    }

    /**
     * 初始化 AirPlay 控制器并注册事件监听。
     * @param token 设备令牌
     */
    @JvmStatic
    fun initialize(app: MirrorApp, devices: List<*>, token: String) {
        // An empty list returns before anything else, so the controller stays uninitialized,
        // nothing is registered, and earlier pendingDevices are kept.
        if (devices.isEmpty()) {
            return
        } // empty initialize
        pendingDevices.clear()
        pendingDevices.addAll(devices)

        val extra = app.getExternalCacheDir()
        // When getExternalCacheDir returns null, the token path becomes just "/ap_token_file".
        val cacheDir = (if ((extra != null)) extra.getAbsolutePath() else null)
        AirPlayMirrorController.init((cacheDir ?: "") + "/ap_token_file", token)
        AirPlayMirrorController.addEventListener(eventHandler)
        DeviceConnectionManager.addListener(airPlayListener)
    }

    /**
     * 获取当前流相关状态。接口返回 [SessionState]，内部由 [ConnectionState] 的序号映射。
     */
    override val state: SessionState?
        get() {
            // The mapping relies on ConnectionState ordinals: 1, 3 and 4 map to CONNECTING,
            // OPENING and MIRRORING, and every other ordinal maps to DISCONNECTED. Reordering that
            // enum changes the result.
            when (AirPlayMirrorController.mirrorStatus.ordinal) {
                1 ->
                    return SessionState.CONNECTING

                3 ->
                    return SessionState.OPENING

                4 ->
                    return SessionState.MIRRORING

                else -> return SessionState.DISCONNECTED
            }
        }

    override val isMirroring: Boolean
        get() = AirPlayMirrorController.isMirroring

    /**
     * 同步派发事件给 [sessionCallback]。
     */
    @Synchronized
    fun dispatchEvent(event: MirrorEvent?) {
        // With no callback set, the event is dropped silently.
        if (sessionCallback != null) {
            sessionCallback!!.onEvent(event)
        }
    }

    override fun disconnect() {
        AirPlayMirrorController.disconnect()
    }

    /**
     * 连接指定会话的设备。
     */
    override fun connect(slot: Long) {
        // A missing session or device sends a FAILED event, and the session it carries may be
        // null.
        val device = activeSessions[slot]?.rawDevice
        if (device == null) {
            dispatchEvent(
                MirrorEvent(
                    4,
                    OperationResult.FAILED,
                    activeSessions[slot]
                )
            )
            return
        }
        failedDevices.remove(device.deviceId)
        // An existing CONNECTED state is reported as success for this slot without a new connect
        // call.
        if (ConnectionState.CONNECTED == AirPlayMirrorController.mirrorStatus) {
            dispatchEvent(
                MirrorEvent(
                    4,
                    OperationResult.SUCCESS,
                    activeSessions[slot]
                )
            )
        } else {
            // A connection still in progress is dropped before the new attempt starts.
            if (ConnectionState.CONNECTING == AirPlayMirrorController.mirrorStatus) {
                AirPlayMirrorController.disconnect()
            }
            val success = AirPlayMirrorController.connect(
                device.deviceId,
                device.ipAddress,
                device.port
            )
            // Only a false return is handled here. A true return dispatches nothing from this
            // method.
            if (!success) {
                dispatchEvent(
                    MirrorEvent(
                        4,
                        OperationResult.FAILED,
                        activeSessions[slot]
                    )
                )
                val failedDeviceId = device.deviceId
                // The step label is stored per device id and reused as the failure step in the
                // logged event.
                failedDevices[failedDeviceId] = "click device"
                // 连接失败时上报该设备的统计信息
                val sdkDevice = DeviceConnectionManager.getDeviceList()
                    .firstOrNull { it.id == failedDeviceId }
                // The event is logged only if the SDK device list still holds a device with this
                // id.
                sdkDevice?.let { dev ->
                    DeviceUtils.logEvent(
                        "connect_failed",
                        MiscUtils.bundleOf(
                            EventParam("connect_fail_step", "click device"),
                            EventParam("connect_fail_info", DeviceConnectionManager.buildDeviceStatsKey(dev)),
                            EventParam("position", "apple_mirror")
                        )
                    )
                }
            }
        }
    }

    /**
     * 在 [activity] 上发起镜像。
     * @return 始终为 true
     */
    override fun startMirror(activity: FragmentActivity, slot: Long): Boolean {
        // The quality preset and audio flag are read fresh on each start. The method returns true
        // whatever the controller does, and slot is not used.
        val preset = AppUtils.getQualityPreset()
        val audioEnabled = AppUtils.isAudioEnabled()
        AirPlayMirrorController.startMirror(
            AirplayMirrorParams(
                preset.width,
                preset.height,
                preset.bitrate,
                audioEnabled,
                AppUtils.getMirrorApp().getString(R.string.string_the_device_is_mirroring),
                AppUtils.getMirrorApp().getString(R.string.string_click_to_open),
                MirrorHelper.buildMirrorIntents(activity.getApplicationContext())
            ), activity
        )
        return true
    }

    @JvmStatic
    fun findSessionByName(deviceName: String?): AirplaySession? {
        // Compares the argument with each session's rawDevice.ipAddress and returns the first
        // match, or null. HashMap order is unspecified, so when addresses repeat, which session is
        // returned is arbitrary.
        for (entry in activeSessions.entries) {
            val session: AirplaySession = entry.value
            if ((deviceName == session.rawDevice.ipAddress)) {
                return session
            }
        }
        return null
    }

    @JvmStatic
    fun endSession(session: AirplaySession) {
        val callback = sessionCallback
        val sessionId = session.sessionId
        // The callback is notified before removal, so it can still find the session in
        // activeSessions.
        if (callback != null) {
            callback.onSessionEnd(sessionId)
        }
        activeSessions.remove(sessionId)
    }
}
