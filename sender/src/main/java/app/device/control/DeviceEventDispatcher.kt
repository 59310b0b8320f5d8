package app.device.control

import app.mirror.ads.MirrorAdHandler
import app.mirror.device.CapabilityType
import app.mirror.device.ConnectCommonEvent
import app.mirror.device.ConnectError
import app.mirror.device.ConnectionStatus
import app.mirror.device.DeviceEvent
import app.mirror.device.RequestType
import app.tasks.DeviceManager
import app.tasks.EventDispatchTask

/**
 * Dispatches device events to the event bus.
 * Handles connection status changes, pairing requirements, capability updates, errors.
 */
class DeviceEventDispatcher {

    companion object {

        /**
         * Dispatches an event of the device with the given IP to the event bus.
         * Events of unknown devices, and events while no event bus is set, are dropped.
         */
        @JvmStatic
        fun dispatchEvent(ip: String, event: DeviceEvent) {
            // Sessions are matched by recomputing each player's IP through reflection. If two
            // sessions share an IP, the first one in list order gets the event.
            val session = DeviceController.deviceList.firstOrNull {
                DeviceController.getDeviceIp(it.mediaPlayer) == ip
            }
            if (session == null) return

            val eventType = event.eventType
            val subType = event.subType
            val param = event.param

            // Branches are tried in order. Type 3 with any other subType, and any other event
            // type, are ignored.
            when {
                // Connection state
                eventType == 2 -> {
                    if (DeviceController.eventBus != null) {
                        // For type 2 the subType must be a ConnectionStatus, or the cast throws.
                        MirrorAdHandler.postDeviceStatus(session, subType as ConnectionStatus)
                    }
                }

                // Error
                eventType == 6 -> {
                    if (DeviceController.eventBus != null) {
                        // Errors are queued on DeviceManager.handler rather than posted inline.
                        // For type 6 the subType must be a ConnectError.
                        DeviceManager.handler.post(
                            EventDispatchTask(0, subType as ConnectError, session)
                        )
                    }
                }

                // Pairing required
                eventType == 3 && subType === RequestType.REQUIRE_PAIRING -> {
                    if (DeviceController.eventBus != null) {
                        // The pairing request keeps the device's own param. The volume branch
                        // posts the session in its place.
                        MirrorAdHandler.postDeviceUpdate(ConnectCommonEvent(3, subType, param))
                    }
                }

                // Volume capability
                eventType == 3 && subType === CapabilityType.VOLUME_CAPABILITY -> {
                    // The support flag is only type-checked; the session is posted instead
                    if (param is Boolean) {
                        param.javaClass
                    }
                    if (DeviceController.eventBus != null) {
                        MirrorAdHandler.postDeviceUpdate(ConnectCommonEvent(3, subType, session))
                    }
                }
            }
        }
    }
}
