// Stand-in for an internal helper of the Vungle (Liftoff) SDK (not served here): no ad runs here, so its hooks do nothing.
package com.vungle.ads;

public class OooO0Oo_2 {
    public static void OooO0O0(com.vungle.ads.internal.executor.OooO0o_2 p0) {
    }
}
