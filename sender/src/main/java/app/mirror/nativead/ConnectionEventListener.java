/*
 * Routes device connection events to the LiveData of one of four ViewModels, chosen by the index
 * given at construction: 0 for MirrorViewModel, 1 for DeviceListViewModel, 2 for
 * MirrorSettingsViewModel and any other value for MirrorAdViewModel. MirrorViewModel and
 * DeviceListViewModel create theirs with indexes 0 and 1 and register them with
 * DeviceConnectionManager. Some branches post the event itself; others post only the current time
 * in milliseconds as a bare change signal.
 */
package app.mirror.nativead;

import androidx.lifecycle.ViewModel;

import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import enums.EnumUtils;

public final class ConnectionEventListener implements DeviceEventListener {
    /**
     * Selects the branch in onEvent, and so the type that owner is cast to; an index paired with
     * the wrong owner type throws ClassCastException on the first event.
     */
    public final int index;
    public final ViewModel owner;

    public ConnectionEventListener(ViewModel owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // app.mirror.device.DeviceEventListener
    public final void onEvent(DeviceEvent deviceEvent) {
        switch (this.index) {
            case 0: {
                MirrorViewModel viewModel = (MirrorViewModel) this.owner;
                int eventType = deviceEvent.eventType;
                // Type 2 counts only when the sub-type is DISCONNECTED or CONNECTED, and both of
                // those post to disconnectedLiveData; type 5 posts to connectedLiveData; every
                // other type is dropped.
                if (eventType == 2) {
                    Object subType = deviceEvent.subType;
                    if (subType == ConnectionStatus.DISCONNECTED || subType == ConnectionStatus.CONNECTED) {
                        viewModel.disconnectedLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
                    }
                } else if (eventType == 5) {
                    viewModel.connectedLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
                }
                return;
            }
            case 1: {
                DeviceListViewModel viewModel = (DeviceListViewModel) this.owner;
                // This branch maps the type through EnumUtils.ordinal, unlike the raw 2 and 5
                // checks in the other branches. Kinds outside 0 to 5 are ignored.
                switch (EnumUtils.ordinal(deviceEvent.eventType)) {
                    case 0:
                        viewModel.connectingLiveData.postValue(deviceEvent);
                        break;
                    case 1:
                        viewModel.selectedLiveData.postValue(deviceEvent);
                        break;
                    case 2:
                        viewModel.devicesLiveData.postValue(deviceEvent);
                        break;
                    case 3:
                        viewModel.connectedLiveData.postValue(deviceEvent);
                        break;
                    case 4:
                        viewModel.stoppedLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
                        break;
                    case 5:
                        viewModel.failedLiveData.postValue(deviceEvent);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 2: {
                MirrorSettingsViewModel viewModel = (MirrorSettingsViewModel) this.owner;
                int eventType = deviceEvent.eventType;
                // Type 2 passes the whole event to liveData6, while type 5 posts only a timestamp
                // to liveData4.
                if (eventType == 2) {
                    viewModel.liveData6.postValue(deviceEvent);
                } else if (eventType == 5) {
                    viewModel.liveData4.postValue(Long.valueOf(System.currentTimeMillis()));
                }
                return;
            }
            // Every index other than 0, 1 and 2 lands here and reacts only to type 5.
            default:
                if (deviceEvent.eventType == 5) {
                    ((MirrorAdViewModel) this.owner).liveData.postValue(Long.valueOf(System.currentTimeMillis()));
                }
                return;
        }
    }
}
