/*
 * Tracks the sender's connection lifecycle in one shared object. Device events enter through
 * onDeviceEvent, which sends lost, connection-state and connect-failure events to their handlers
 * and then passes each event to every registered listener. The handlers share currentDevice, the
 * per-device step map deviceStates, lastFailedDeviceId and at most one pending connect-timeout
 * timer keyed by device id. A CONNECTING state starts that timer, and CONNECTED, PAIRING or
 * DISCONNECTED for the same device cancels it. Device lists come from DeviceManager with
 * currentDevice swapped in for its matching entry, and the handlers log analytics events through
 * DeviceUtils.
 */
package app.mirror.connect

import storage.PairingCache
import android.os.Bundle
import android.os.CountDownTimer
import app.brand.BrandCatalog
import app.compat.MiscUtils
import app.consent.DeviceUtils
import app.consent.MirrorHelper
import app.mirror.ConnectionState
import app.mirror.device.ConnectError
import app.mirror.device.ConnectionStatus
import app.mirror.device.DeviceEvent
import app.mirror.device.DeviceEventListener
import app.mirror.device.DeviceInfo
import app.mirror.protocol.DeviceBrand
import app.network.MainThreadUtils
import app.tasks.DeviceManager
import airplay.discovery.AirPlayDevice
import com.applovin.impl.sdk.NoArgTask
import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController
import net.syrovel.NetworkMonitor
import events.EventParam
import enums.EnumUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 统一的设备连接管理器（单例对象）。
 * 整合设备事件分发和连接状态管理功能。
 *
 * 主要职责：
 * 1. 管理设备事件监听器列表
 * 2. 处理设备丢失、连接状态变化、连接失败等事件
 * 3. 维护连接状态和配对状态
 * 4. 管理连接超时计时器
 * 5. 提供设备列表查询和断开操作
 *
 * 配对状态（deviceStates）：
 * - "connecting": 正在连接
 * - "paring": 正在配对
 */
object DeviceConnectionManager {

    /**
     * A copy-on-write list lets onDeviceEvent iterate a snapshot, so a listener can add or remove
     * listeners from inside onEvent without breaking the loop.
     */
    val listeners = CopyOnWriteArrayList<DeviceEventListener>()
    /**
     * Id of the last device whose failure was logged. handleConnectFailure uses it to drop
     * repeats, and a CONNECTING state resets it to null so the next failure of that device is
     * logged again.
     */
    var lastFailedDeviceId: String? = null
    @JvmField var currentDevice: DeviceInfo? = null
    /**
     * Maps device id to the last step seen, either "connecting" or "paring". This object only
     * writes entries and never removes them, so a failure report shows the most recent step
     * recorded for that device.
     */
    val deviceStates = HashMap<String, String>()
    /**
     * Holds the single pending connect timeout. The key is the device id and the value is the
     * timer, which is read back as a CountDownTimer.
     */
    @JvmField var pendingConnectTimeout: EventParam? = null
    lateinit var appleNotShowSPUtils: PairingCache
    @JvmField var flagValue: Boolean? = null // 状态标记值

    val noOpListener = CastEventHandler(0)
    val noOpCallback = AirPlayEventHandler(0)

    /**
     * 添加设备事件监听器。如果监听器已注册则不重复添加。
     */
    @JvmStatic
    fun addListener(listener: DeviceEventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 销毁连接超时计时器并清除待连接标记。
     * @param from 调用来源（用于调试日志）
     */
    @JvmStatic
    fun destroyConnectTimeoutTimer(from: String) {
        // When no timeout is pending, the cast gives null, cancel is skipped and the field is
        // simply set to null again.
        val timerHash = pendingConnectTimeout?.value as CountDownTimer?
        val timerHashCode = timerHash?.hashCode()
        "destroyConnectTimeoutTimer from $from $timerHashCode"
        timerHash?.cancel()
        pendingConnectTimeout = null
    }

    /**
     * 获取全部设备列表。
     * 如果 currentDevice 不为 null，则用它替换列表中 id 相同的设备，并放在列表末尾。
     */
    @JvmStatic
    fun getDeviceList(): ArrayList<DeviceInfo> {
        DeviceManager.handler
        // The list is copied into a new ArrayList so that swapping in currentDevice below does not
        // touch the list DeviceManager returned.
        val list = ArrayList(DeviceManager.getDevices() as List<DeviceInfo>)
        currentDevice?.let { current ->
            var matched: DeviceInfo? = null
            // There is no break, so if ids repeat, the last matching entry is the one replaced.
            for (device in list) {
                if (current.id == device.id) {
                    matched = device
                }
            }
            // If no id matches, remove receives null and removes nothing, so currentDevice is
            // still appended. For example, a list of [A, B] with current B' gives [A, B'].
            list.remove(matched)
            list.add(current)
        }
        return list
    }

    /**
     * 构建设备统计分析 key：三段设备信息以 "_" 拼接，前两段为空时写作 "None"。
     */
    @JvmStatic
    fun buildDeviceStatsKey(deviceInfo: DeviceInfo): String {
        val brandName = DeviceUtils.getBrandName(deviceInfo)
        // Example: brand "", OS "tvos", key "k1" gives "None_tvos_k1". Only the first two parts
        // are padded; an empty key leaves a trailing "_".
        val padBrand = if (brandName.isEmpty()) "None" else brandName

        val connectFailInfo = StringBuilder(padBrand)
            .append("_")
            .append(DeviceUtils.getOsName(deviceInfo).takeIf { it.isNotEmpty() } ?: "None")
            .append("_")
            .append(DeviceUtils.getDeviceKey(deviceInfo))
            .toString()
        return connectFailInfo
    }

    /**
     * 获取已连接设备。
     * 优先返回 currentDevice（如果状态是 CONNECTED），
     * 否则从 DeviceManager 中查找。
     */
    @JvmStatic
    fun getConnectedDevice(): DeviceInfo? {
        val current = currentDevice
        // currentDevice takes priority only while its own status is CONNECTED; otherwise the first
        // CONNECTED device DeviceManager reports is returned, or null if there is none.
        if (current != null && ConnectionStatus.CONNECTED == current.status) {
            return current
        }
        DeviceManager.handler
        val devices = DeviceManager.getDevices(ConnectionStatus.CONNECTED)
        return if (devices.isNotEmpty()) devices[0] as DeviceInfo else null
    }

    /**
     * 根据指定状态获取设备列表。
     * 如果 currentDevice 不为 null，则移除列表中 id 相同的设备，并把 currentDevice 放在列表末尾。
     */
    @JvmStatic
    fun getDevicesByState(state: ConnectionStatus): ArrayList<DeviceInfo> {
        DeviceManager.handler
        val devices = ArrayList(DeviceManager.getDevices(state) as List<DeviceInfo>)
        // currentDevice is appended whatever its own status, so the result can contain a device
        // that is not in the requested state.
        currentDevice?.let { current ->
            var matched: DeviceInfo? = null
            for (device in devices) {
                if (current.id == device.id) {
                    matched = device
                }
            }
            if (matched != null) {
                devices.remove(matched)
            }
            devices.add(current)
        }
        return devices
    }

    /**
     * 返回 [NetworkMonitor.hasAnyNetwork] 的结果。
     */
    @JvmStatic
    fun isSearchRunning(): Boolean {
        DeviceManager.handler
        return NetworkMonitor.hasAnyNetwork()
    }

    /**
     * 处理设备丢失事件。
     * 检查 currentDevice 是否仍在设备列表中，如果不在则进行清理：
     * - 断开 Apple 设备镜像连接
     * - 清除状态
     * - 更新设备状态为 DISCONNECTED
     */
    fun handleDeviceLost() {
        // Nothing to clean up when no device is current.
        val current = currentDevice ?: return

        DeviceManager.handler
        val iterator = (DeviceManager.getDevices() as List<DeviceInfo>).iterator()
        var matched: DeviceInfo? = null

        while (iterator.hasNext()) {
            val device = iterator.next()
            if (device.id == current.id) {
                matched = device
                break
            }
        }

        // currentDevice counts as lost only when DeviceManager no longer lists its id.
        if (matched == null) {
            if (DeviceBrand.APPLE == current.brand &&
                ConnectionState.DISCONNECTED != AirPlayMirrorController.mirrorStatus
            ) {
                AirPlayMirrorController.disconnect(true)
            }

            // currentDevice is cleared before the notification, so code reacting to the nested
            // event no longer sees the lost device through getDeviceList or getConnectedDevice.
            currentDevice = null
            val disconnectedStatus = ConnectionStatus.DISCONNECTED
            current.status = disconnectedStatus
            notifyStateChanged(disconnectedStatus, current)
        }
    }

    /**
     * 处理连接失败事件。
     * 同一设备连续失败只记录一次；设备处于配对阶段时额外记录 pair_failed。
     */
    fun handleConnectFailure(deviceEvent: DeviceEvent) {
        val subErrorCode = deviceEvent.subType

        // Only these failure subtypes are logged. Other subtypes go straight to the main-thread
        // post at the end.
        if (subErrorCode == ConnectError.CONNECT_FAILED ||
            subErrorCode == ConnectError.PIN_VERITY_FAILED ||
            subErrorCode == ConnectError.UNAUTHORIZED ||
            subErrorCode == ConnectError.TOO_MANY_PAIRED_DEVICES ||
            subErrorCode == ConnectError.BLOCKED ||
            subErrorCode == ConnectError.TIME_OUT
        ) {
            val param = deviceEvent.param
            if (param is DeviceInfo) {
                // 同一设备重复失败时不再记录
                val deviceInfo = param
                // A repeated failure for the same device returns here, which also skips the
                // main-thread post below.
                if (deviceInfo.id == lastFailedDeviceId) {
                    return
                }

                lastFailedDeviceId = deviceInfo.id
                DeviceUtils.logEvent(
                    "click_device_connect",
                    MiscUtils.bundleOf(EventParam("connect_state", "failed"))
                )

                // Example: a device last marked "paring" logs connect_failed with
                // connect_fail_step "paring" and then pair_failed. A device with no recorded step
                // logs "None" and no pair_failed.
                val statusStr = deviceStates[deviceInfo.id] ?: ""
                val failStep = if (statusStr.isEmpty()) "None" else statusStr
                val connectFailInfo = buildDeviceStatsKey(deviceInfo)

                val eventName = when (deviceInfo.brand) {
                    DeviceBrand.AMAZON -> "fire_search"
                    DeviceBrand.APPLE -> "apple_search"
                    DeviceBrand.LG_WEBOS -> "lg_web_search"
                    else -> "other"
                }

                // 参数：connect_fail_step（失败时所处阶段，无记录时为 None）、connect_fail_info（设备统计 key）、position（连接源）
                DeviceUtils.logEvent(
                    "connect_failed",
                    MiscUtils.bundleOf(
                        EventParam("connect_fail_step", failStep),
                        EventParam("connect_fail_info", connectFailInfo),
                        EventParam("position", eventName)
                    )
                )

                val stateStr = deviceStates[deviceInfo.id].orEmpty()
                // The stored value is spelled "paring", and it is compared with the same spelling
                // that handleConnectionState writes.
                if ("paring" == stateStr) {
                    val pairFailPosition = when (deviceInfo.brand) {
                        DeviceBrand.AMAZON -> "fire_search"
                        DeviceBrand.APPLE -> "apple_search"
                        DeviceBrand.LG_WEBOS -> "lg_web_search"
                        else -> "other"
                    }
                    DeviceUtils.logEvent(
                        "pair_failed",
                        MiscUtils.bundleOf(EventParam("position", pairFailPosition))
                    )
                }
            }
        }

        // Posted for every failure event except a repeated failure of lastFailedDeviceId.
        MainThreadUtils.post(NoArgTask(11))
    }

    /** Logs one connect/pairing step for [deviceInfo]. */
    @JvmStatic
    fun logDeviceEvent(deviceInfo: DeviceInfo, msg: String) {
        MirrorHelper.logInfo("$msg: $deviceInfo")
    }

    /**
     * 移除之前添加的设备事件监听器。
     */
    @JvmStatic
    fun removeListener(listener: DeviceEventListener) {
        listeners.remove(listener)
    }

    /**
     * 处理设备连接状态变化事件。
     * 根据不同的状态（CONNECTED、CONNECTING、PAIRING、DISCONNECTED）：
     * 1. CONNECTED: 取消对应设备的超时计时器，记录连接成功埋点
     * 2. CONNECTING: 启动超时计时器，记录连接中状态
     * 3. PAIRING: 取消对应设备的超时计时器，记录配对状态
     * 4. DISCONNECTED: 待连接设备已断开时取消超时计时器
     */
    fun handleConnectionState(deviceEvent: DeviceEvent) {
        when (deviceEvent.subType) {
            ConnectionStatus.CONNECTED -> {
                // getDeviceList puts currentDevice last, so other CONNECTED devices are checked
                // first. Only the first CONNECTED device found is logged before the return, and
                // nothing is logged if none is CONNECTED.
                val deviceList = getDeviceList()

                for (candidate in deviceList) {
                    if (ConnectionStatus.CONNECTED == candidate.status) {
                        // The timeout is cancelled only when the connected device is the one the
                        // timer was started for. A timer for another device keeps running.
                        if (candidate.id == pendingConnectTimeout?.key) {
                            destroyConnectTimeoutTimer("device Connected $candidate")
                        }
                        DeviceUtils.logEvent(
                            "click_device_connect",
                            MiscUtils.bundleOf(EventParam("connect_state", "succeed"))
                        )
                        var eventName = ""

                        var connectExtras: Bundle? = null

                        when (candidate.brand) {
                            DeviceBrand.AMAZON -> eventName = "connect_firetv_success"
                            DeviceBrand.LG_WEBOS -> eventName = "connect_lg_web_os_success"
                            DeviceBrand.SAMSUNG_LEGACY,
                            DeviceBrand.SAMSUNG_TIZEN -> {
                                eventName = "connect_samsung_success"
                                val source = if (candidate.brand == DeviceBrand.SAMSUNG_TIZEN) {
                                    "Samsung_Tizen"
                                } else {
                                    "Samsung_Smart"
                                }
                                connectExtras = MiscUtils.bundleOf(
                                    EventParam("device_source", source)
                                )
                            }

                            DeviceBrand.LG_NetCAST -> eventName = "connect_lg_netcast_success"
                            DeviceBrand.APPLE -> {
                                val rawDevice = candidate.rawDevice
                                if (rawDevice is AirPlayDevice) {
                                    // "pin_password" is reported whenever isPairTypePin holds any
                                    // non-null value.
                                    val needPin = if (AirPlayMirrorController.isPairTypePin == null) {
                                        "no_need"
                                    } else {
                                        "pin_password"
                                    }
                                    connectExtras = MiscUtils.bundleOf(
                                        EventParam("status", needPin)
                                    )
                                    eventName = if (rawDevice.isMac()) {
                                        "connect_mac_success"
                                    } else if (rawDevice.isAppleTv()) {
                                        "connect_apple_tv_success"
                                    } else {
                                        "connect_other_apple_success"
                                    }
                                } else {
                                    eventName = "connect_other_apple_success"
                                }
                            }

                            DeviceBrand.ROKU -> eventName = "connect_roku_success"
                            DeviceBrand.CHROMECAST -> eventName = "connect_chromecast_success"
                            DeviceBrand.DLNA -> eventName = "connect_dlna_success"
                            else -> eventName = "connect_other_success"
                        }

                        if (eventName.isNotEmpty()) {
                            DeviceUtils.logEvent(eventName, connectExtras)
                        }
                        return
                    }
                }

            }

            ConnectionStatus.CONNECTING -> {
                val list = getDeviceList()
                for (candidate in list) {
                    if (ConnectionStatus.CONNECTING == candidate.status) {
                        // Starting a timer first destroys any earlier one, so a new CONNECTING
                        // device takes over the single timeout slot.
                        startConnectTimeoutTimer(candidate, "CONNECTING device")
                        // 连接中，清除之前的连接失败状态
                        lastFailedDeviceId = null
                        deviceStates[candidate.id] = "connecting"
                        return
                    }
                }
            }

            ConnectionStatus.PAIRING -> {
                val deviceList = getDeviceList()
                for (candidate in deviceList) {
                    if (ConnectionStatus.PAIRING == candidate.status) {
                        // If no timeout is pending, pendingKey is null, and a device id compared
                        // with it does not match.
                        val pendingKey = if (pendingConnectTimeout != null) {
                            pendingConnectTimeout!!.key
                        } else {
                            null
                        }

                        // Pairing waits for user input, so the connect timeout for that device is
                        // stopped here, and only when the ids match.
                        if (candidate.id == pendingKey) {
                            destroyConnectTimeoutTimer("device in pairing $candidate")
                        }
                        deviceStates[candidate.id] = "paring"
                        return
                    }
                }
            }

            ConnectionStatus.DISCONNECTED -> {
                for (candidate in getDeviceList()) {
                    // The timer is cancelled only if the pending device itself now reports
                    // DISCONNECTED. A disconnect of any other device leaves it running.
                    if (candidate.id == pendingConnectTimeout?.key &&
                        ConnectionStatus.DISCONNECTED == candidate.status
                    ) {
                        destroyConnectTimeoutTimer("device disconnected $candidate")
                        return
                    }
                }
            }
        }
    }

    /**
     * 启动连接超时计时器。
     * 先销毁已有计时器，再为指定设备创建并启动一个 SessionTimer。
     */
    fun startConnectTimeoutTimer(deviceInfo: DeviceInfo, from: String) {
        // The old timer is cancelled first so it cannot fire for a previous device once the slot
        // holds the new one.
        destroyConnectTimeoutTimer("start Connect Timeout Timer")
        val sessionTimer = SessionTimer(deviceInfo, from)
        // The timer is stored before it starts, so a matching state event that arrives right after
        // start can find and cancel it.
        pendingConnectTimeout = EventParam(deviceInfo.id, sessionTimer)
        val timerHashCode = sessionTimer.hashCode()
        val friendlyName = deviceInfo.friendlyName
        "start Connect Timeout Timer $timerHashCode $friendlyName from= $from"
        (pendingConnectTimeout?.value as CountDownTimer?)?.start()
    }

    /**
     * 处理设备事件的核心方法。
     * 根据事件类型更新设备状态，然后通知所有注册的监听器。
     */
    @Synchronized
    fun onDeviceEvent(deviceEvent: DeviceEvent) {
        // Routing depends on the value EnumUtils.ordinal returns for the event type: 0 handles a
        // lost device, 1 a connection-state change, 5 a connect failure, and any other value only
        // reaches the listeners.
        val eventType = EnumUtils.ordinal(deviceEvent.eventType)
        when (eventType) {
            0 -> handleDeviceLost()
            1 -> handleConnectionState(deviceEvent)
            5 -> handleConnectFailure(deviceEvent)
        }

        // Listeners run after the handler. An event that a handler raises through
        // notifyStateChanged is delivered first, because the JVM monitor is reentrant on the same
        // thread.
        for (listener in listeners) {
            listener.onEvent(deviceEvent)
        }
    }

    /**
     * 断开指定设备的连接。
     * 根据品牌类型执行不同的清理逻辑：
     * - 亚马逊/LG 设备：通知设备变化
     * - Apple 设备：断开 AirPlay 镜像连接
     * - 其他设备：直接标记为已断开
     */
    fun disconnectDevice(deviceInfo: DeviceInfo, enableMirror: Boolean) {
        // 对不在监听列表中的品牌直接返回
        if (BrandCatalog.allBrands.contains(deviceInfo.brand)) {
            // Amazon and LG devices only notify DeviceManager's listeners, and currentDevice is
            // left unchanged for them.
            if (BrandCatalog.amazonAndLgBrands.contains(deviceInfo.brand)) {
                DeviceManager.notifyDeviceListeners(deviceInfo)
            } else {
                // An Apple device whose mirror status is already DISCONNECTED falls through to the
                // plain status update in the else branch.
                if (DeviceBrand.APPLE == deviceInfo.brand &&
                    ConnectionState.DISCONNECTED != AirPlayMirrorController.mirrorStatus
                ) {
                    // A timestamp is passed only when enableMirror is true; otherwise disconnect
                    // receives null.
                    val currentTimeMillis = if (enableMirror) {
                        System.currentTimeMillis()
                    } else {
                        null
                    }
                    AirPlayMirrorController.disconnect(true, currentTimeMillis)
                } else {
                    deviceInfo.status = ConnectionStatus.DISCONNECTED
                    notifyStateChanged(ConnectionStatus.DISCONNECTED, deviceInfo)
                }
                // Cleared for every brand that passes the catalog check except Amazon and LG.
                currentDevice = null
            }
        }
    }

    /**
     * 通知外部状态变化。
     * 构造一个连接状态事件并交给 [onDeviceEvent] 分发。
     */
    fun notifyStateChanged(newState: ConnectionStatus, deviceInfo: DeviceInfo) {
        // The state change goes through onDeviceEvent, so it passes the same synchronized dispatch
        // and reaches every registered listener.
        onDeviceEvent(DeviceEvent(2, newState, deviceInfo))
    }
}
