// Stand-in for the Mintegral SDK (not served here): loads nothing; hands out the one SDK object.
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.a;

public final class MBridgeSDKFactory {
    private static final a SDK = new a();

    private MBridgeSDKFactory() {
    }

    public static a getMBridgeSDK() {
        return SDK;
    }
}
