// Stand-in for the Google Mobile Ads Mintegral mediation adapter (not served here): only its log tag is used.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
    public static final String TAG = "MintegralMediationAdapter";
}
