// Stand-in for an internal player view helper of the AppLovin SDK (not served here): no ad runs here, so its hooks do nothing.
package com.applovin.exoplayer2.ui;

public class b {
    public static void OooO0O0(b p0) {
    }
}
