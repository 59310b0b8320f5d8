// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; interstitial load callbacks.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
