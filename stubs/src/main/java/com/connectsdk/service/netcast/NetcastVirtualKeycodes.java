// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.netcast;

/** LG Netcast (UDAP) virtual key codes the program sends. */
public enum NetcastVirtualKeycodes {
    VIDEO_3D(400);

    private final int code;

    NetcastVirtualKeycodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
