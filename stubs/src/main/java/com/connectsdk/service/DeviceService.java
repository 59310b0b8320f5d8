// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service;

import com.connectsdk.device.ConnectableDevice;

/**
 * What a device needs of each of its services. The program's own app.connect.DeviceService (its copy
 * of this class) extends it; the device sets {@link #device} when it takes the service in.
 */
public abstract class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE
    }

    public ConnectableDevice device;

    public void connect() {
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public void sendPairingKey(String pairingKey) {
    }
}
