/*
 * Pairs a Connect SDK device with the brand detected for it; both fields are fixed at
 * construction, and instances are the values stored in the ConnectControlImpl maps.
 */
package app.connect.control;

import com.connectsdk.device.ConnectableDevice;

import app.mirror.protocol.DeviceBrand;

public final class DeviceHolder {
    public final DeviceBrand deviceType;
    public final ConnectableDevice device;

    public DeviceHolder(DeviceBrand deviceType, ConnectableDevice device) {
        this.deviceType = deviceType;
        this.device = device;
    }

    @Override
    public final String toString() {
        return " " + deviceType + "  " + device;
    }
}
