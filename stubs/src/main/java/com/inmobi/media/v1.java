// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class v1 {
    public static void a(v1 p0) {
    }
}
