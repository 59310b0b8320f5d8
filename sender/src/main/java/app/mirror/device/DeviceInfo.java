/*
 * Describes one discovered device: its id, address, display name, connection status, the brand it
 * was matched to, and the raw discovery object it came from. Only ipAddress and status can change
 * after construction; DeviceManager replaces entries with new instances rather than changing
 * stored ones.
 */
package app.mirror.device;

import org.jetbrains.annotations.NotNull;

import app.mirror.protocol.DeviceBrand;

public final class DeviceInfo {

    @NotNull public final String id;
    @NotNull public String ipAddress;

    @NotNull public final String friendlyName;

    @NotNull public ConnectionStatus status;

    /**
     * This is the object notifyDeviceListeners hands to DeviceDelegate.onDeviceUpdated; it is
     * typed Object, so receivers cast it themselves.
     */
    @NotNull public  final Object rawDevice;

    @NotNull public final DeviceBrand brand;

    public DeviceInfo(
            @NotNull String id,
            @NotNull String ipAddress,
            @NotNull String friendlyName,
            @NotNull ConnectionStatus deviceStatus,
            @NotNull Object rawDevice,
            @NotNull DeviceBrand brand
    ) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.status = deviceStatus;
        this.rawDevice = rawDevice;
        this.brand = brand;
    }

    @NotNull
    @Override
    public String toString() {
        String host = this.ipAddress;
        ConnectionStatus connectionStatus = this.status;
        // The raw device's own toString is appended at the end.
        return "device: " + this.id + "  " + this.friendlyName + "  " + host + "  " + connectionStatus + " " + this.rawDevice;
    }
}
