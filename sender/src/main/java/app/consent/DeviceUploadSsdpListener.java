package app.consent;

import app.ssdp.DeviceDescription;
import app.ssdp.SsdpListener;

import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager;

/**
 * PrivateDeviceSearchManager's SSDP listener: each device SsdpClient describes is offered for
 * upload.
 */
public final class DeviceUploadSsdpListener implements SsdpListener {
    @Override
    public void onDeviceFound(DeviceDescription device) {
        PrivateDeviceSearchManager.INSTANCE.uploadNewDeviceIfNeed(device);
    }
}
