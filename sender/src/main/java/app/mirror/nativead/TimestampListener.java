/*
 * Posts the current time in milliseconds to liveData3 on every ad status change, giving observers
 * a new value each time that serves only as a change signal.
 */
package app.mirror.nativead;

import ad.manager.StatusListener;

public final class TimestampListener implements StatusListener {
    public final MirrorNativeAdViewModel viewModel;

    public TimestampListener(MirrorNativeAdViewModel mirrorNativeAdViewModel) {
        this.viewModel = mirrorNativeAdViewModel;
    }

    @Override
    public final void onStatusChanged() {
        MirrorNativeAdViewModel mirrorNativeAdViewModel = this.viewModel;
        mirrorNativeAdViewModel.liveData3.postValue(Long.valueOf(System.currentTimeMillis()));
    }
}
