// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; an ad request carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
