// Stand-in for the AppLovin SDK (not served here): loads nothing, so the consent flag it is given has nothing to govern.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
