// Stand-in for an internal Vungle SDK ad type (not served here): no ad is shown, so an impression changes nothing.
package com.vungle.ads;

import android.view.View;

public class OooOO0o_2 {
    public static void OooO00o(OooOO0o_2 ad, View view) {
    }
}
