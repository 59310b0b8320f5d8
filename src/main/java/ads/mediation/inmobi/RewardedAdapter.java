/*
 * Loads an InMobi rewarded ad for a Google mediation request from its bid response. Rewarded ads
 * are driven through InMobiInterstitial, so the holder's adObject is cast to that class. It is
 * then given extras from the request context and mediation extras, empty keywords and the bid
 * response bytes.
 */
package ads.mediation.inmobi;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

import webkit.compat.CompatAdapter;

import adbase.RewardedAdBase;
import adsupport.AdapterHelper;
import adsupport.AdapterListener;
import launcher.IntentLauncher;

public final class RewardedAdapter extends RewardedAdBase {

	@Override
    public void loadRewardedAd(CompatAdapter holder) {
        // getBytes uses the platform default charset, UTF-8 on Android, to turn the bid response
        // string into the byte payload that load expects.
        MediationAdConfiguration configuration = this.rewardedConfiguration;
        ((InMobiInterstitial) holder.adObject).setExtras((HashMap) IntentLauncher.buildExtras(configuration.getContext(), "c_google", configuration.getMediationExtras()).hashMap);
        ((InMobiInterstitial) holder.adObject).setKeywords("");
        ((InMobiInterstitial) holder.adObject).load(configuration.getBidResponse().getBytes());
    }

    public RewardedAdapter(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback callback, AdapterHelper adapterHelper, AdapterListener adapterListener) {
        super(configuration, callback, adapterHelper, adapterListener);

    }
}
