/*
 * Receives the app open ad load result, stores it in the shared AppOpenState and reports the
 * outcome by invoking AppOpenAdManager.interstitialTask with TRUE on success or with the
 * LoadAdError on failure.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ad.manager.AppOpenAdManager;
import kotlin.jvm.internal.Intrinsics;
import inputcontent.CallbackDispatcher;

/** Load callback for the app open ad. */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenState state;

    public AppOpenLoadCallback(AppOpenState state) {
        this.state = state;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNull(ad, "ad");
        ad.setOnPaidEventListener(new CallbackDispatcher(state, 20));
        state.ad = ad;
        // The loading flag is cleared on success and failure alike, while loadCount rises only on
        // success.
        state.loading = false;
        state.loadCount++;
        AppOpenAdManager.interstitialTask.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNull(error, "error");
        state.loading = false;
        AppOpenAdManager.interstitialTask.invoke(error);
    }
}
