// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class a1 {
    public static void b(g p0, String p1) {
    }

    public static void c(String p0) {
    }

    public static void b(g p0) {
    }
}
