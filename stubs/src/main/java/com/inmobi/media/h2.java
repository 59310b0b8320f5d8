// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class h2 {
    public static void a(f2 p0, e5 p1) {
    }
}
