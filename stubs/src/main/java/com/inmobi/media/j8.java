// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class j8 {
    public static void a(Object p0, j8 p1) {
    }
}
