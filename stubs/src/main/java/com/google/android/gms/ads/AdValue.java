// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; the paid value of an impression (never made, as no ad shows).
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
