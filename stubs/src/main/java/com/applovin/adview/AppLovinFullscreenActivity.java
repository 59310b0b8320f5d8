// Stand-in for the full-screen ad activity of the AppLovin SDK (not served here): no ad runs here, so its hooks do nothing.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
    public static void OooO00o(AppLovinFullscreenActivity p0) {
    }
}
