// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; a legacy interstitial mediation adapter.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
