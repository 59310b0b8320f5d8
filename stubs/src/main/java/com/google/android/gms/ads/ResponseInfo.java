// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; a response that came from no network.
package com.google.android.gms.ads;

public final class ResponseInfo {
    @Override
    public String toString() {
        return "{ \"Response ID\": null, \"Mediation Adapter Class Name\": null (no ad network here) }";
    }
}
