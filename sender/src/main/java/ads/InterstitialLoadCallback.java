/*
 * Handles the result of an interstitial load for one InterstitialHolder: on success it stores the
 * ad, clears loadInProgress, tells the holder's BannerCallback and attaches a FullScreenCallback;
 * on failure it clears the ad and passes the error on.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;
import inputcontent.CallbackDispatcher;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialHolder owner;

    public InterstitialLoadCallback(InterstitialHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
        InterstitialHolder holder = owner;
        Intrinsics.checkNotNull(holder.tag + " loaded", "msg");
        ad.setOnPaidEventListener(new CallbackDispatcher(holder, 21));
        holder.interstitialAd = ad;
        holder.loadInProgress = false;
        BannerCallback callback = holder.listener;
        if (callback != null) {
            // The listener runs before the full screen callback is attached.
            callback.onAdLoaded();
        }

        // interstitialAd is read again after the listener call, so if it became null meanwhile no
        // full screen callback is attached.
        InterstitialAd current = holder.interstitialAd;
        if (current != null) {
            current.setFullScreenContentCallback(new FullScreenCallback(holder));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNull(adError, "adError");
        InterstitialHolder holder = owner;
        Intrinsics.checkNotNull(holder.tag + " onAdFailedToLoad", "msg");
        // Any earlier ad is dropped on failure.
        holder.interstitialAd = null;
        holder.loadInProgress = false;
        BannerCallback callback = holder.listener;
        if (callback != null) {
            callback.onLoadFailed(adError);
        }
    }
}
