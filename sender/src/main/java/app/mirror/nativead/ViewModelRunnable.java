/*
 * Ad status listener that posts the current time to one LiveData of its owner, chosen by index: 0
 * updates MirrorViewModel's tutorial stream, 1 updates MirrorRegionViewModel's error stream, and
 * any other index updates MirrorAdViewModel's liveData2. An owner of the wrong type for its index
 * throws ClassCastException when onStatusChanged runs.
 */
package app.mirror.nativead;

import androidx.lifecycle.ViewModel;

import ad.manager.StatusListener;

public final class ViewModelRunnable implements StatusListener {
    public final int index;
    public final ViewModel owner;

    public ViewModelRunnable(ViewModel owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // ad.manager.StatusListener
    public final void onStatusChanged() {
        switch (this.index) {
            case 0:
                ((MirrorViewModel) this.owner).tutorialLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
                return;
            case 1:
                ((MirrorRegionViewModel) this.owner).errorLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
                return;
            default:
                ((MirrorAdViewModel) this.owner).liveData2.postValue(Long.valueOf(System.currentTimeMillis()));
                return;
        }
    }
}
