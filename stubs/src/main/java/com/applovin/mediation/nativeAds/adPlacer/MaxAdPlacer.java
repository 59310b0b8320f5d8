// Stand-in for the native ad placer of the AppLovin SDK (not served here): no ad runs here, so its hooks do nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void OooO0OO(MaxAdPlacer p0) {
    }
}
