package app.mirror.nativead;

import androidx.lifecycle.OooOooO_2;
import androidx.lifecycle.OoooO_2;

import ad.manager.AdManager;
import app.mirror.connect.DeviceConnectionManager;

public final class MirrorAdViewModel extends OoooO_2 {
    public final OooOooO_2 liveData = new OooOooO_2();
    public final ConnectionEventListener adListener = new ConnectionEventListener(this, 3);
    public final OooOooO_2 liveData2 = new OooOooO_2();
    public final ViewModelRunnable mirrorListener = new ViewModelRunnable(this, 2);

    /**
     * Both listeners hold this view model, so OooO0O0 must remove them from the shared managers to
     * release it.
     */
    public MirrorAdViewModel() {
        DeviceConnectionManager.addListener(this.adListener);
        AdManager.addStatusListener(this.mirrorListener);
    }

    @Override // androidx.lifecycle.OoooO_2
    public final void OooO0O0() {
        DeviceConnectionManager.removeListener(this.adListener);
        ViewModelRunnable viewModelRunnable = this.mirrorListener;
        // The status listener is removed straight from the list that addStatusListener filled in
        // the constructor.
        AdManager.statusListeners.remove(viewModelRunnable);
    }
}
