package app.mirror.nativead;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.manager.NativeAdCallback;

/**
 * index must match the owner's type: 0 is MirrorViewModel, 1 is DeviceListViewModel, and anything
 * else is MirrorSettingsViewModel.
 */
public final class NativeAdListener implements NativeAdCallback {
    public final int index;
    public final ViewModel owner;

    public NativeAdListener(ViewModel owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // ad.manager.NativeAdCallback
    public final void onNativeAdLoaded(int i, NativeAd nativeAd) {
        // Each owner accepts one ad slot id i: 1 for the first two owners and 2 for
        // MirrorSettingsViewModel. Ads for any other id are dropped.
        switch (this.index) {
            case 0:
                if (i == 1) {
                    ((MirrorViewModel) this.owner).nativeAdLiveData.postValue(nativeAd);
                }
                return;
            case 1:
                if (i == 1) {
                    ((DeviceListViewModel) this.owner).sessionLiveData.postValue(nativeAd);
                }
                return;
            default:
                if (i == 2) {
                    ((MirrorSettingsViewModel) this.owner).liveData7.postValue(nativeAd);
                }
                return;
        }
    }
}
