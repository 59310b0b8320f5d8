/*
 * Drives the mirror screen: the constructor registers a connection listener with index 0, a native
 * ad listener and an ad status listener with index 0, and onCleared removes all three. Connection
 * events arrive in connectedLiveData and disconnectedLiveData as timestamps, and ad status changes
 * arrive in tutorialLiveData as timestamps. isTutorialNativeAdEnabled is a static check of
 * AdManager and remote config.
 */
package app.mirror.nativead;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.manager.AdManager;
import ad.manager.NativeAdManager;
import app.fetch.FetchClient;
import app.mirror.connect.DeviceConnectionManager;
import config.RemoteConfigHolder;

public final class MirrorViewModel extends ViewModel {
    public final MutableLiveData connectedLiveData = new MutableLiveData();
    public final MutableLiveData disconnectedLiveData = new MutableLiveData();
    public final ConnectionEventListener connectionListener = new ConnectionEventListener(this, 0);
    public final MutableLiveData nativeAdLiveData = new MutableLiveData();
    public final NativeAdListener nativeAdListener = new NativeAdListener(this, 0);
    public final MutableLiveData tutorialLiveData = new MutableLiveData();
    public final ViewModelRunnable adListener = new ViewModelRunnable(this, 0);

    public MirrorViewModel(){
        // Field initializers run before this body, so all three listeners are already built when
        // they are registered.
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        DeviceConnectionManager.addListener(connectionListener);
        NativeAd nativeAd = NativeAdManager.nativeAd1;
        NativeAdManager.addListener(nativeAdListener);
        AdManager.addStatusListener(adListener);
    }
    // Whether the mirror tutorial native ad should be shown
    public static boolean isTutorialNativeAdEnabled() {
        // Check if ads are enabled and fetch the remote config value for the tutorial native ad
        if (AdManager.adsEnabled == true) {
            FetchClient fetchClient = RemoteConfigHolder.configManager;
            // An unset config client counts as disabled rather than throwing.
            boolean isTutorialNativeAdEnabled = fetchClient != null && fetchClient.getBoolean("miracast_enable_mirror_tutorial_native_ad");
            return isTutorialNativeAdEnabled; // Return whether the tutorial native ad is enabled
        }
        // If ads are not enabled, return false
        return false;
    }

    @Override
    public final void onCleared() {
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        DeviceConnectionManager.removeListener(connectionListener);
        NativeAd nativeAd = NativeAdManager.nativeAd1;
        NativeAdManager.removeListener(nativeAdListener);
        // The status listener is removed straight from AdManager.statusListeners, while the other
        // two are removed through their managers' methods.
        AdManager.statusListeners.remove(adListener);
    }

}
