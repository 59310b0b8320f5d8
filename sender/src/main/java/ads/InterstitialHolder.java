/*
 * Holds the state for one interstitial ad unit: the loaded ad, its callbacks, the activity tracked
 * by its ActivityTracker and two flags. load starts one request through the Mobile Ads SDK and
 * refuses while a request is pending or an ad is already held.
 */
package ads;

import android.app.Activity;

import com.dalvevan.mirror.sender.MirrorApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialHolder {
    public final String adUnitId;
    public final String tag;
    public BannerCallback listener;
    public FullScreenContentCallback contentCallback;
    public WeakReference activityRef;
    public final ActivityTracker lifecycleCallbacks;
    public Activity activity;
    public InterstitialAd interstitialAd;
    /**
     * Starts true, so ActivityTracker posts no show task until something sets it false.
     */
    public boolean released;
    public boolean loadInProgress;

    public InterstitialHolder(String adUnitId) {
        this.adUnitId = adUnitId;
        this.tag = "";
        this.released = true;
        this.lifecycleCallbacks = new ActivityTracker(this);
    }

    /**
     * Returns true only when a new request is sent; loadInProgress is set after the request, so
     * overlapping calls return false until that flag is cleared.
     */
    public final boolean load(MirrorApp application) {
        boolean started;
        if (this.loadInProgress) {
            Intrinsics.checkNotNull(this.tag + " loadInProgress", "msg");
            started = false;
        } else if (this.interstitialAd != null) {
            Intrinsics.checkNotNull(this.tag + " already load", "msg");
            started = false;
        } else {
            Intrinsics.checkNotNull(this.tag + " load", "msg");
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
            InterstitialAd.load(application, this.adUnitId, adRequest, callback);
            this.loadInProgress = true;
            started = true;
         }
        return started;
    }
}
