/*
 * Forwards each loaded native ad to MirrorNativeAdViewModel by its type code.
 */
package app.mirror.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.manager.NativeAdCallback;

public final class NativeAdTypeListener implements NativeAdCallback {
    public final MirrorNativeAdViewModel viewModel;

    public NativeAdTypeListener(MirrorNativeAdViewModel mirrorNativeAdViewModel) {
        this.viewModel = mirrorNativeAdViewModel;
    }

    @Override
    public final void onNativeAdLoaded(int i, NativeAd nativeAd) {
        // Code 2 goes to adType2LiveData and code 1 to adType1LiveData. Any other code is ignored,
        // and postValue lets the callback run off the main thread.
        if (i == 2) {
            this.viewModel.adType2LiveData.postValue(nativeAd);
        } else if (i == 1) {
            this.viewModel.adType1LiveData.postValue(nativeAd);
        }
    }
}
