// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface DeviceInfoControl extends CapabilityMethods {
    DeviceInfoControl getDeviceInfoControl();

    CapabilityPriorityLevel getDeviceInfoControlCapabilityLevel();

    void getDeviceInfo(ResponseListener<Object> listener);
}
