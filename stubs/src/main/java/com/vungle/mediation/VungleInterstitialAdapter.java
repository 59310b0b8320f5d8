// Stand-in for the Google Mobile Ads Vungle interstitial adapter (not served here): holds the listener it reports to.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    public MediationInterstitialListener listener;

    /** Reports a loaded ad to the listener. */
    public static void OooO(VungleInterstitialAdapter adapter) {
        if (adapter.listener != null) {
            adapter.listener.onAdLoaded(adapter);
        }
    }

    public static MediationInterstitialListener OooO0Oo(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }

    public static MediationInterstitialListener OooO0o0(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }
}
