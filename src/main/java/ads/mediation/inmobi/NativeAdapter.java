/*
 * Loads an InMobi native ad for a Google mediation request from its bid response. The base class
 * provides nativeConfiguration and a holder whose adObject is cast to InMobiNative. That object is
 * given extras from the request context and mediation extras, then empty keywords, then the bid
 * response bytes.
 */
package ads.mediation.inmobi;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

import app.work.TypedHolder;

import adbase.NativeAdBase;
import adsupport.AdapterHelper;
import adsupport.AdapterListener;
import launcher.IntentLauncher;

public final class NativeAdapter extends NativeAdBase {

	@Override
    public void loadNativeAd(TypedHolder holder) {
        // holder.adObject must be an InMobiNative; otherwise the first cast below throws
        // ClassCastException before anything is loaded.
        MediationAdConfiguration configuration = this.nativeConfiguration;
        ((InMobiNative) holder.adObject).setExtras((HashMap) IntentLauncher.buildExtras(configuration.getContext(), "c_google", configuration.getMediationExtras()).hashMap);
        ((InMobiNative) holder.adObject).setKeywords("");
        ((InMobiNative) holder.adObject).load(configuration.getBidResponse().getBytes());
    }

    public NativeAdapter(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback, AdapterHelper adapterHelper, AdapterListener adapterListener) {
        super(configuration, callback, adapterHelper, adapterListener);

    }
}
