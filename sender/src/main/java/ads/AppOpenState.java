package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** State of the app open ad. */
public final class AppOpenState {
    public AppOpenAd ad;
    public boolean loading;
    public boolean showing;
    /**
     * Counts successful loads; incremented once per AppOpenLoadCallback.onAdLoaded.
     */
    public int loadCount;
}
