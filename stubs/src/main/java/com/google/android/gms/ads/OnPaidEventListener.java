// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; paid-event callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
