// Stand-in for the Google Cast framework (not served here): holds values, finds no devices.
package com.google.android.gms.cast;

import android.os.Bundle;

import java.net.InetAddress;

public class CastDevice {
    private final String deviceId;
    private final String friendlyName;
    private final String modelName;
    private final String deviceVersion;
    private final InetAddress inetAddress;
    private final int servicePort;

    public CastDevice(String deviceId, String friendlyName, String modelName, String deviceVersion, InetAddress inetAddress, int servicePort) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.deviceVersion = deviceVersion;
        this.inetAddress = inetAddress;
        this.servicePort = servicePort;
    }

    /** No Cast route carries a device here, so a bundle never yields one. */
    public static CastDevice getFromBundle(Bundle extras) {
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public int getServicePort() {
        return servicePort;
    }
}
