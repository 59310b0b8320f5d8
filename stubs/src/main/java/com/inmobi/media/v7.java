// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class v7 {
    public static void a(z1 p0, v7 p1) {
    }
}
