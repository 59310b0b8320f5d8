// Stand-in for the Google Cast framework (not served here): holds values, finds no devices.
package com.google.android.gms.cast;

import android.os.Bundle;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class CastDevice {
    private final String deviceId;
    private final String friendlyName;
    private final String modelName;
    private final String deviceVersion;
    private final InetAddress address;
    private final int servicePort;

    public CastDevice(String deviceId, String friendlyName, String modelName, String deviceVersion, InetAddress address, int servicePort) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.deviceVersion = deviceVersion;
        this.address = address;
        this.servicePort = servicePort;
    }

    /** The device a media route's extras describe, or null when they name none. */
    public static CastDevice getFromBundle(Bundle extras) {
        if (extras == null || !extras.containsKey("com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID")) {
            return null;
        }
        InetAddress address;
        try {
            address = InetAddress.getByName(extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_HOST", "127.0.0.1"));
        } catch (UnknownHostException e) {
            address = null;
        }
        return new CastDevice(extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID"),
                extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_NAME", ""),
                extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_MODEL", ""),
                extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_VERSION", ""),
                address, extras.getInt("com.google.android.gms.cast.EXTRA_CAST_DEVICE_PORT", 8009));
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
        return address;
    }

    public int getServicePort() {
        return servicePort;
    }
}
