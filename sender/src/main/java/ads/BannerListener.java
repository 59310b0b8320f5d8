/*
 * Adapts AdListener events to one of two targets chosen by the constructor: a Function1 that
 * receives TRUE when a banner loads and FALSE when it fails, or an AdEventListener that is handed
 * load failures, impressions and clicks. The kind field selects the branch in every override and
 * target is cast to match, so kind and target must come from the same constructor.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
/** Ad listener that reports a banner load result (kind 0) or forwards events to an AdEventListener (kind 1). */
public final class BannerListener extends AdListener {

    private void noOpClosed() {}

    private void noOpOpened() {}

    /**
     * Set to 0 for a Function1 target and 1 for an AdEventListener target; any value other than 0
     * takes the AdEventListener branch.
     */
    public final int kind;
    public final Object target;

    public BannerListener(Function1 callback) {
        this.kind = 0;
        this.target = callback;
    }

    public BannerListener(AdEventListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    @Override
    public void onAdLoaded() {
        switch (kind) {
            case 0:
                Function1 callback = (Function1) target;
                callback.invoke(Boolean.TRUE);
                return;

            // An AdEventListener is not told about successful loads; the base AdListener handling
            // runs instead.
            default:
                super.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNull(adError, "adError");
                String logMsg = "onAdFailedToLoad adError=" + adError.getMessage();
                Intrinsics.checkNotNull(logMsg, "msg");
                // Failures are logged under the BannerAdController tag before the callback learns
                // the load failed.
                Log.e("BannerAdController", logMsg, null);
                Function1 callback = (Function1) target;
                callback.invoke(Boolean.FALSE);
                return;

            default:
                Intrinsics.checkNotNull(adError, "error");
                AdEventListener listener = (AdEventListener) target;
                listener.onAdFailedToLoad(adError);
        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            case 0:
                super.onAdImpression();
                return;

            default:
                AdEventListener listener = (AdEventListener) target;
                listener.onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        switch (kind) {
            case 0:
                super.onAdOpened();
                return;

            default:
                // Open and close events are dropped for AdEventListener targets.
                break;
        }
    }

    @Override
    public void onAdClicked() {
        switch (kind) {
            case 0:
                super.onAdClicked();
                return;

            default:
                AdEventListener listener = (AdEventListener) target;
                listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        switch (kind) {
            case 0:
                super.onAdClosed();
                return;

            default:
                break;
        }
    }
}
