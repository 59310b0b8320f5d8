// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; initialization callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
