// Stand-in for the Vungle (Liftoff) SDK (not served here): loads nothing, so the GDPR status it is given has nothing to govern.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean consent, String messageVersion) {
    }
}
