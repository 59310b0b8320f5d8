// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.etc.helper;

public class DeviceServiceReachability {
    public interface DeviceServiceReachabilityListener {
        void onLoseReachability(DeviceServiceReachability reachability);
    }
}
