// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; the answer to a bidding-signal request.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
