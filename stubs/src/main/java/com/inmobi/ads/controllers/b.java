// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.ads.controllers;

public class b {
    public static void a(b p0, android.widget.RelativeLayout p1) {
    }

    public static void a(b p0) {
    }
}
