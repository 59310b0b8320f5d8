/*
 * Loads an InMobi interstitial for a Google mediation request from its bid response, in the same
 * steps as the banner adapter. It sets extras built from the request context and mediation extras,
 * then empty keywords, then loads with the bid response bytes. The base class provides
 * interstitialConfiguration and the holder.
 */
package ads.mediation.inmobi;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

import webkit.compat.CompatAdapter;

import adbase.InterstitialAdBase;
import adsupport.AdapterHelper;
import adsupport.AdapterListener;
import launcher.IntentLauncher;

public final class InterstitialAdapter extends InterstitialAdBase {

	@Override
    public void loadInterstitialAd(CompatAdapter holder) {
        // holder.adObject must be an InMobiInterstitial; otherwise the first of the three casts
        // below throws ClassCastException before load runs.
        MediationAdConfiguration configuration = this.interstitialConfiguration;
        ((InMobiInterstitial) holder.adObject).setExtras((HashMap) IntentLauncher.buildExtras(configuration.getContext(), "c_google", configuration.getMediationExtras()).hashMap);
        ((InMobiInterstitial) holder.adObject).setKeywords("");
        ((InMobiInterstitial) holder.adObject).load(configuration.getBidResponse().getBytes());
    }

    public InterstitialAdapter(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback callback, AdapterHelper adapterHelper, AdapterListener adapterListener) {
        super(configuration, callback, adapterHelper, adapterListener);

    }
}
