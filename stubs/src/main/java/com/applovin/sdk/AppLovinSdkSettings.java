// Stand-in for the AppLovin SDK (not served here): loads nothing; its settings (nothing reads them).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean verbose) {
    }
}
