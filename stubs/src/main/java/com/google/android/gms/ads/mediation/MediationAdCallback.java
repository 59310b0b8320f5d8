// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; callbacks a mediation adapter reports to.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
