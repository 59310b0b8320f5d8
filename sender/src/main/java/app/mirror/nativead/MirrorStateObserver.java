/*
 * Routes each mirror event to one LiveData of MirrorSettingsViewModel, chosen by the ordinal of
 * its event type. Events with any other ordinal are dropped.
 */
package app.mirror.nativead;

import app.mirror3.MirrorEvent;
import enums.EnumUtils;

public final class MirrorStateObserver {
    public final MirrorSettingsViewModel viewModel;

    public MirrorStateObserver(MirrorSettingsViewModel mirrorSettingsViewModel) {
        this.viewModel = mirrorSettingsViewModel;
    }

    public final void dispatchState(MirrorEvent mirrorEvent) {
        // Ordinal 0 goes to liveData, 1 to liveData2, 2 to liveData3 and 3 to liveData5. For
        // example, an event of ordinal 2 is posted to liveData3, and liveData4 is never fed here.
        int index = EnumUtils.ordinal(mirrorEvent.eventType);
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        this.viewModel.liveData5.postValue(mirrorEvent);
                    }
                } else {
                    this.viewModel.liveData3.postValue(mirrorEvent);
                }
            } else {
                this.viewModel.liveData2.postValue(mirrorEvent);
            }
        } else {
            this.viewModel.liveData.postValue(mirrorEvent);
        }
    }
}
