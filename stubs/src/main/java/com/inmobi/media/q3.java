// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

public class q3 {
    public static void a(android.view.WindowInsets p0, android.content.Context p1) {
    }
}
