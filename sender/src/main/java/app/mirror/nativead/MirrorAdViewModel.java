/*
 * Keeps a view model subscribed to device-connection and ad-status events for its whole lifetime:
 * the constructor registers two listeners built around this instance, and onCleared unregisters
 * those same instances.
 */
package app.mirror.nativead;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ad.manager.AdManager;
import app.mirror.connect.DeviceConnectionManager;

public final class MirrorAdViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final ConnectionEventListener adListener = new ConnectionEventListener(this, 3);
    public final MutableLiveData liveData2 = new MutableLiveData();
    public final ViewModelRunnable mirrorListener = new ViewModelRunnable(this, 2);

    public MirrorAdViewModel() {
        DeviceConnectionManager.addListener(this.adListener);
        AdManager.addStatusListener(this.mirrorListener);
    }

    @Override
    public final void onCleared() {
        DeviceConnectionManager.removeListener(this.adListener);
        ViewModelRunnable viewModelRunnable = this.mirrorListener;
        // The status listener is taken straight out of AdManager.statusListeners, which only works
        // because the field holds the very instance added in the constructor.
        AdManager.statusListeners.remove(viewModelRunnable);
    }
}
