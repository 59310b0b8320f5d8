// Stand-in for the audio ad of the InMobi SDK (not served here): no ad runs here, so its hooks do nothing.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio p0) {
    }
}
