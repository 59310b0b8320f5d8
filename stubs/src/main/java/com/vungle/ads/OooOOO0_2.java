// Stand-in for the Vungle (Liftoff) SDK (not served here): loads nothing; its base ad type.
package com.vungle.ads;

public class OooOOO0_2 {
    public static void OooO0O0(OooOOO0_2 ad) {
    }
}
