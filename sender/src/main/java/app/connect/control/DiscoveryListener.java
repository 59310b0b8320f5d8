/*
 * Receives Connect SDK discovery callbacks and keeps ConnectControlImpl.devicesByUuid in step with
 * them, announcing each change as a ConnectCommonEvent with code 1. Added and updated devices pass
 * the same filter: UUID, IP and friendly name must be present, detectDeviceType must find a brand,
 * and that brand must be in supportedDeviceTypes. Removal needs only a non-empty UUID that is
 * already known. Nothing here connects to a device; that happens in
 * ConnectControlImpl.onDeviceFound.
 */
package app.connect.control;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.LinkedHashMap;

import app.quaretix.DeviceCallbacks;
import app.mirror.device.ConnectCommonEvent;
import app.mirror.device.DeviceEventType;
import app.mirror.protocol.DeviceBrand;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryListener implements DiscoveryManagerListener {
    @Override
    public final void onDeviceAdded(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        DeviceBrand deviceBrand;
        // deviceBrand is assigned inside the condition, so it is set only once the null checks
        // have passed.
        if ((connectableDevice == null || connectableDevice.getUUID() == null || connectableDevice.getIpAddress() == null || connectableDevice.getFriendlyName() == null) || (deviceBrand = ConnectControlImpl.detectDeviceType(connectableDevice)) == null || !ConnectControlImpl.supportedDeviceTypes.contains(deviceBrand)) {
            return;
        }
        Intrinsics.checkNotNullParameter("onDeviceAdded device= " + connectableDevice, "msg");
        DeviceHolder connectSdkDeviceInfo = new DeviceHolder(deviceBrand, connectableDevice);
        LinkedHashMap linkedHashMap = ConnectControlImpl.devicesByUuid;
        // The first sighting of a UUID wins: a repeated add keeps the existing holder and sends no
        // event, even if the IP or brand has changed.
        if (!linkedHashMap.containsKey(connectableDevice.getUUID())) {
            String uuid = connectableDevice.getUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "device.uuid");
            linkedHashMap.put(uuid, connectSdkDeviceInfo);
            if (ConnectControlImpl.eventBus != null) {
                DeviceCallbacks.dispatchDeviceEvent(new ConnectCommonEvent(
                        1,
                        DeviceEventType.NEW_DEVICE,
                        connectSdkDeviceInfo));
            }
        }
    }

    @Override
    public final void onDeviceRemoved(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        if (connectableDevice != null) {
            String uuid = connectableDevice.getUUID();
            if (uuid != null && uuid.length() > 0) {
                LinkedHashMap linkedHashMap = ConnectControlImpl.devicesByUuid;
                if (linkedHashMap.containsKey(connectableDevice.getUUID())) {
                    Intrinsics.checkNotNullParameter("onDeviceRemoved device= " + connectableDevice, "msg");
                    linkedHashMap.remove(connectableDevice.getUUID());
                    if (ConnectControlImpl.eventBus != null) {
                        // LOST_DEVICE carries the UUID string, not a holder, so consumers must
                        // match removals by UUID.
                        DeviceCallbacks.dispatchDeviceEvent(new ConnectCommonEvent(1, DeviceEventType.LOST_DEVICE, (Object) connectableDevice.getUUID()));
                    }
                }
            }
        }
    }

    /**
     * Replaces the holder for a known UUID and reports UPDATE_DEVICE; an unknown UUID is added and
     * reported as NEW_DEVICE, so an update also covers an add that was never received.
     */
    @Override
    public final void onDeviceUpdated(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        DeviceBrand deviceBrand;
        if ((connectableDevice == null || connectableDevice.getUUID() == null || connectableDevice.getIpAddress() == null || connectableDevice.getFriendlyName() == null) || (deviceBrand = ConnectControlImpl.detectDeviceType(connectableDevice)) == null || !ConnectControlImpl.supportedDeviceTypes.contains(deviceBrand)) {
            return;
        }
        Intrinsics.checkNotNullParameter("onDeviceUpdated device= " + connectableDevice, "msg");
        DeviceHolder connectSdkDeviceInfo = new DeviceHolder(deviceBrand, connectableDevice);
        LinkedHashMap linkedHashMap = ConnectControlImpl.devicesByUuid;
        if (linkedHashMap.containsKey(connectableDevice.getUUID())) {
            // A UUID mapped to a null value is left unchanged and no event is sent.
            if (((DeviceHolder) linkedHashMap.get(connectableDevice.getUUID())) != null) {
                // Removing before putting moves the UUID to the end of the LinkedHashMap order; a
                // plain put on an existing key would keep its old position.
                linkedHashMap.remove(connectableDevice.getUUID());
                String uuid = connectableDevice.getUUID();
                Intrinsics.checkNotNullExpressionValue(uuid, "device.uuid");
                linkedHashMap.put(uuid, connectSdkDeviceInfo);
                if (ConnectControlImpl.eventBus != null) {
                    DeviceCallbacks.dispatchDeviceEvent(new ConnectCommonEvent(1, DeviceEventType.UPDATE_DEVICE, connectSdkDeviceInfo));
                    return;
                }
                return;
            }
            return;
        }
        String uuid2 = connectableDevice.getUUID();
        Intrinsics.checkNotNullExpressionValue(uuid2, "device.uuid");
        linkedHashMap.put(uuid2, connectSdkDeviceInfo);
        if (ConnectControlImpl.eventBus != null) {
            DeviceCallbacks.dispatchDeviceEvent(new ConnectCommonEvent(1, DeviceEventType.NEW_DEVICE, connectSdkDeviceInfo));
        }
    }

    /**
     * Forwards the SDK error object in an ERROR event and leaves the stored devices untouched.
     */
    @Override
    public final void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError serviceCommandError) {
        Intrinsics.checkNotNullParameter("onDiscoveryFailed error=" + serviceCommandError, "msg");
        if (ConnectControlImpl.eventBus != null) {
            DeviceCallbacks.dispatchDeviceEvent(new ConnectCommonEvent(1, DeviceEventType.ERROR, serviceCommandError));
        }
    }
}
