package ads.nativead;

import ad.manager.NativeAdManager;
import ads.AdEventListener;
import app.consent.MirrorHelper;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/** The events of native ad slot 1, handed to NativeAdManager (slot 2 goes through AdCallbackHandler(2)). */
public final class NativeAd1Callback implements AdEventListener {

    @Override
    public void onNativeAdReady(NativeAd nativeAd) {
        NativeAdManager.nativeAd1ShowTime = System.currentTimeMillis();
        MirrorHelper.logInfo("NativeAdManager - native 1 ad Success: " + nativeAd.hashCode());
        NativeAdManager.onNativeAd1Loaded(nativeAd);
    }

    @Override
    public void onAdImpression() {
        NativeAdManager.onNativeAdImpression(1);
    }

    @Override
    public void onAdClicked() {
        NativeAdManager.onNativeAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        MirrorHelper.logInfo("NativeAdManager - native 1 ad Failed: " + adError.getCode() + ", " + adError.getResponseInfo());
        // A null argument tells the manager the first native ad did not load.
        NativeAdManager.onNativeAd1Loaded(null);
    }

    @Override
    public void onAdPaid(AdValue adValue) {
    }
}
