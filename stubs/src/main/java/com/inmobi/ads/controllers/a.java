// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.ads.controllers;

public class a {
    public static void a(android.content.Context p0, a p1) {
    }

    public static void a(a p0, com.inmobi.media.zc p1) {
    }

    public static void a(a p0, org.json.JSONObject p1) {
    }
}
