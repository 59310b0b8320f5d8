package ad.manager;

import android.content.Context;
import ads.AdEventListener;
import ads.BannerListener;
import ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/** Loads one native ad for a slot; every event goes to the given listener. */
public final class NativeAdLoader {
    public final String adUnitId;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void load(Context context, AdEventListener listener) {
        new AdLoader.Builder(context, this.adUnitId)
                .forNativeAd(new NativeAdListener(listener))
                .withAdListener(new BannerListener(listener))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
