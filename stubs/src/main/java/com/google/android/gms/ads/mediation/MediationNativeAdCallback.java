// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; native-ad callbacks a mediation adapter reports to.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
