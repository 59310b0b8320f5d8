/*
 * Bridges Mobile Ads native ad events to an AdEventListener: when an ad loads, a fresh instance
 * wrapping the same listener becomes its paid-event listener, then the ad is handed over.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {

    public final AdEventListener listener;

    public NativeAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdEventListener adEventListener = this.listener;
        Intrinsics.checkNotNull(nativeAd, "nativeAd");
        nativeAd.setOnPaidEventListener(new NativeAdListener(adEventListener));
        adEventListener.onNativeAdReady(nativeAd);
    }

    /**
     * Forwards each paid value to the wrapped listener's onAdPaid.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        AdEventListener adEventListener = listener;
        Intrinsics.checkNotNull(adValue, "adValue");
        adEventListener.onAdPaid(adValue);
    }
}
