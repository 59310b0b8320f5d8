// Stand-in for an internal helper of the Vungle (Liftoff) SDK (not served here): no ad runs here, so its hooks do nothing.
package com.vungle.ads.internal;

public class OooO0oo {
    public static void OooO0O0(com.vungle.ads.OooOo0_2 p0) {
    }
}
