package app.device.control

import app.quaretix.DeviceCallbacks
import app.device.connection.RemoteCommandTask
import app.device.connection.RemoteControllerHub
import app.mirror.ads.MirrorAdHandler
import app.mirror.device.ConnectionStatus
import app.mirror.protocol.DeviceBrand
import app.mirror.protocol.DeviceDelegate
import com.amazon.whisperlink.service.Device
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DeviceController : DeviceDelegate {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingDevices = ConcurrentHashMap<Any, Any>()

    @JvmField
    var localMode = false

    /** Event bus for device status and update events; events are dropped while it is null. */
    @JvmField
    var eventBus: MirrorAdHandler? = null

    /** Live device sessions. */
    @JvmField
    val deviceList = CopyOnWriteArrayList<DeviceSession>()

    @JvmField
    val deviceTracker = DeviceCallbacks()

    init {
        ArrayList<Any>()
    }
    @JvmField
    val internalEventBus = MirrorAdHandler(11)
    @JvmField
    val dispatcher = DeviceEventDispatcher()

    /**
     * Extract IP address from a RemoteMediaPlayer's internal WPDevice via reflection.
     * Returns an empty string when the device has no inet route.
     */
    @JvmStatic
    fun getDeviceIp(player: RemoteMediaPlayer): String {
        var wpDevice: Any? = null
        try {
            // This reads the player's private mWPDevice field. Lookup failures are only printed.
            val field = player.javaClass.getDeclaredField("mWPDevice")
            field.setAccessible(true)
            wpDevice = field.get(player)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val inetRoute = (wpDevice as Device).routes["inet"]
        // Returns an empty string both when there is no inet route and when the route has no IPv4
        // address. Such a player never matches a non-empty IP in dispatchEvent.
        return if (inetRoute != null) inetRoute.ipv4 ?: "" else ""
    }

    // ========================= DeviceDelegate implementation =========================

    /**
     * Connects to the device through RemoteControllerHub.
     * If in local media mode, immediately fires a CONNECTED event instead.
     */
    override fun onDeviceFound(rawDevice: Any) {
        // Local mode reports CONNECTED at once and schedules no connection. rawDevice must then be
        // a DeviceSession.
        if (localMode) {
            // Local playback mode: notify directly without full connection flow
            if (eventBus != null) {
                MirrorAdHandler.postDeviceStatus(rawDevice as DeviceSession, ConnectionStatus.CONNECTED)
            }
            return
        }

        val session = rawDevice as DeviceSession
        val uniqueId = session.mediaPlayer.uniqueIdentifier
        val ip = getDeviceIp(session.mediaPlayer)
        RemoteControllerHub.connectAsync(uniqueId, ip)
    }

    /**
     * Returns the set of supported device brands.
     * Only Amazon is supported.
     */
    override fun getSupportedBrands(): ArrayList<DeviceBrand> {
        return arrayListOf(DeviceBrand.AMAZON)
    }

    /**
     * Sends the pairing key to the device's remote controller.
     */
    override fun onDeviceMessage(rawDevice: Any, message: String) {
        // Anything other than a DeviceSession is dropped silently.
        if (rawDevice !is DeviceSession) return
        val session: DeviceSession = rawDevice
        val uniqueId = session.mediaPlayer.uniqueIdentifier
        val ip = getDeviceIp(session.mediaPlayer)

        // The message is queued on workHandler with command type 1 instead of being sent on the
        // caller's thread.
        RemoteControllerHub.workHandler.post(
            RemoteCommandTask(ip, message, uniqueId, 1))
    }

    /**
     * Reports the device as DISCONNECTED, directly in local mode,
     * otherwise through RemoteControllerHub.
     */
    override fun onDeviceUpdated(deviceObj: Any?) {
        // A null device is ignored, even in local mode.
        if (deviceObj == null) return

        if (localMode) {
            if (eventBus != null) {
                MirrorAdHandler.postDeviceStatus(deviceObj as DeviceSession, ConnectionStatus.DISCONNECTED)
            }
            return
        }

        val ip = getDeviceIp((deviceObj as DeviceSession).mediaPlayer)
        // DISCONNECTED goes out as event type 2, the type dispatchEvent treats as a
        // connection-state change.
        RemoteControllerHub.notifyEvent(ip, 2, ConnectionStatus.DISCONNECTED, null)
    }
}
