// Stand-in for the native ad view of the AppLovin SDK (not served here): no ad runs here, so its hooks do nothing.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void OooO0O0(MaxNativeAdView p0) {
    }
}
