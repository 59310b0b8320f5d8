// Stand-in for the AppLovin SDK (not served here): loads nothing; initializing it starts no ad service.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initializeSdk() {
        Log.i("AppLovinSdk", "no ad service here; nothing to initialize");
    }
}
