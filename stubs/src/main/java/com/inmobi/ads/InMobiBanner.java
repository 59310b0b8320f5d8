// Stand-in for the InMobi SDK's banner view (not served here): it loads nothing.
package com.inmobi.ads;

public class InMobiBanner {
    public static void a(InMobiBanner p0, Object p1) {
    }
}
