// Stand-in for an internal utility of the Vungle (Liftoff) SDK (not served here): no ad runs here, so its hooks do nothing.
package com.vungle.ads.internal.util;

public class OooO00o_2 {
    public static void OooO00o(OooO00o_2 p0) {
    }
}
