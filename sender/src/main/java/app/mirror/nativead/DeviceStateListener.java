/*
 * Turns device events into LiveData updates on one MirrorNativeAdViewModel, using postValue so
 * events may arrive off the main thread.
 */
package app.mirror.nativead;

import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import enums.EnumUtils;

public final class DeviceStateListener implements DeviceEventListener {
    public final MirrorNativeAdViewModel viewModel;

    public DeviceStateListener(MirrorNativeAdViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // app.mirror.device.DeviceEventListener
    public final void onEvent(DeviceEvent event) {
        // Kind 1 forwards only DISCONNECTED or CONNECTED events, and kind 4 posts a timestamp. All
        // other kinds are ignored.
        int billingStatusEx = EnumUtils.ordinal(event.eventType);
        // Kinds 1 and 4 are compared after EnumUtils.ordinal maps eventType, not against the raw
        // type.
        if (billingStatusEx != 1) {
            if (billingStatusEx == 4) {
                this.viewModel.liveData.postValue(Long.valueOf(System.currentTimeMillis()));
            }
        } else if (event.subType == ConnectionStatus.DISCONNECTED || event.subType == ConnectionStatus.CONNECTED) {
            // The whole event is posted, so observers tell DISCONNECTED from CONNECTED by its
            // subType.
            this.viewModel.liveData2.postValue(event);
        }
    }
}
