/*
 * Posts the current time in milliseconds to fetchTimeLiveData whenever a remote-config fetch
 * completes. The success flag is ignored, so observers are notified after failed fetches too.
 */
package app.mirror.nativead;

import app.fetch.OnFetchResultListener;

public final class TimestampBoolListener implements OnFetchResultListener {
    public final MirrorNativeAdViewModel viewModel;

    public TimestampBoolListener(MirrorNativeAdViewModel mirrorNativeAdViewModel) {
        this.viewModel = mirrorNativeAdViewModel;
    }

    @Override
    public final void onFetchResult(boolean z) {
        MirrorNativeAdViewModel mirrorNativeAdViewModel = this.viewModel;
        mirrorNativeAdViewModel.fetchTimeLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
    }
}
