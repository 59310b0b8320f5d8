// Stand-in for the InMobi SDK (not served here): loads nothing; the consent key and the init-result delivery the program calls.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static org.json.JSONObject gdprConsent;

    private InMobiSdk() {
    }

    /** Keeps the consent the app passes; nothing is sent anywhere. */
    public static void updateGDPRConsent(org.json.JSONObject consent) {
        gdprConsent = consent;
    }

    /** Hands an initialization result to the listener: no message means success. */
    public static void c(SdkInitializationListener listener, String errorMessage) {
        if (listener != null) {
            listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
        }
    }
}
