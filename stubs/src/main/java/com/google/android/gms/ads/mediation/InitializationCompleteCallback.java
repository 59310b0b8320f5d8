// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; the end of a mediation adapter's initialization.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
