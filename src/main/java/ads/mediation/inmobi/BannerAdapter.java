/*
 * Loads an InMobi banner for a Google mediation request from its bid response. The base class
 * supplies bannerConfiguration and calls loadBannerAd with a holder. Its banner receives extras
 * built from the request context and mediation extras, then empty keywords, then the bid response
 * bytes.
 */
package ads.mediation.inmobi;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import java.util.HashMap;

import adbase.BannerAdBase;
import adsupport.AdapterHelper;
import adsupport.AdapterListener;
import adsupport.BannerHolder;
import launcher.IntentLauncher;

public final class BannerAdapter extends BannerAdBase {

	@Override
    public void loadBannerAd(BannerHolder holder) {
        MediationAdConfiguration configuration = this.bannerConfiguration;
        holder.banner.setExtras((HashMap) IntentLauncher.buildExtras(configuration.getContext(), "c_google", configuration.getMediationExtras()).hashMap);
        holder.banner.setKeywords("");
        // Extras and keywords are set before load so they go with this request.
        holder.banner.load(configuration.getBidResponse().getBytes());
    }

    public BannerAdapter(MediationBannerAdConfiguration configuration, MediationAdLoadCallback callback, AdapterHelper adapterHelper, AdapterListener adapterListener) {
        super(configuration, callback, adapterHelper, adapterListener);

    }
}
