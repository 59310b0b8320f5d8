// Stand-in for an internal class of the InMobi SDK (not served here): no ad runs here, so its hooks do nothing.
package com.inmobi.media;

public class a {
    public static void b(a p0) {
    }
}
