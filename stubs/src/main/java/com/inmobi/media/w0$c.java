// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class w0$c {
    public static void a(android.content.Context p0, w0$c p1) {
    }
}
