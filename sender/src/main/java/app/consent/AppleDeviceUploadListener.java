/*
 * When a device event of type 1 arrives, picks every Apple-brand entry out of the connection
 * manager's device list and passes each one to the private search manager's upload-if-needed step;
 * all other event types are ignored.
 */
package app.consent;

import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;

import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager;

import java.util.ArrayList;

public final class AppleDeviceUploadListener implements DeviceEventListener {
    @Override
    public final void onEvent(DeviceEvent event) {
        if (event.eventType == 1) {
            ArrayList list = DeviceConnectionManager.getDeviceList();
            ArrayList<DeviceInfo> appleDevices = new ArrayList<>();
            // Each element is cast to DeviceInfo, so the list must hold only DeviceInfo objects or
            // the cast throws.
            for (Object item : list) {
                DeviceInfo device = (DeviceInfo) item;
                if (DeviceBrand.APPLE == device.brand) {
                    appleDevices.add(device);
                }
            }
            for (DeviceInfo device : appleDevices) {
                PrivateDeviceSearchManager.INSTANCE.uploadNewAppleDeviceIfNeed(device);
            }
        }
    }
}
