/*
 * Receives native ad events: the loaded ad, impressions, clicks, load failures and paid-value
 * reports.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public interface AdEventListener {

    void onNativeAdReady(NativeAd nativeAd);

    void onAdImpression();

    void onAdClicked();

    void onAdFailedToLoad(LoadAdError adError);

    void onAdPaid(AdValue adValue);
}
