/*
 * Callbacks a caller implements to hear about an ad's load, paid event, show result, click and
 * dismissal.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

public interface BannerCallback {
    void onAdLoaded();
    void onLoadFailed(final LoadAdError error);
    void onPaidEvent(final AdValue value);
    void onShowResult(final boolean success);
    void onAdClicked();
    void onAdDismissed();
}
