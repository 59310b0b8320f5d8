// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class n6 {
    public static void a(n6 p0, b2 p1) {
    }
}
