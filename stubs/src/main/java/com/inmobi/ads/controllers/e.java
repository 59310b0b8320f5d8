// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.ads.controllers;

public class e {
    public static void OooO0o0(e p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void OooOO0(e p0, com.inmobi.media.zc p1) {
    }

    public static void OooO0oo(e p0, byte[] p1) {
    }

    public static void OooOOO0(e p0, com.inmobi.ads.banner.a p1) {
    }

    public static void OooO00o(e p0, String p1) {
    }
}
