package app.mirror.nativead;

import androidx.lifecycle.OooOooO_2;
import androidx.lifecycle.OoooO_2;

import ad.manager.AdManager;
import ad.manager.NativeAdManager;
import app.fetch.FetchClient;
import app.mirror.connect.DeviceConnectionManager;
import app.support2.RemoteConfigStore;

public final class MirrorNativeAdViewModel extends OoooO_2 {
    public final OooOooO_2 liveData = new OooOooO_2();
    public final OooOooO_2 liveData2 = new OooOooO_2();
    public final DeviceStateListener mirrorStateListener = new DeviceStateListener(this);
    public final OooOooO_2 adType2LiveData = new OooOooO_2();
    public final OooOooO_2 adType1LiveData = new OooOooO_2();
    public final NativeAdTypeListener nativeAdListener = new NativeAdTypeListener(this);
    public final OooOooO_2 liveData3 = new OooOooO_2();
    public final TimestampListener timestampListener = new TimestampListener(this);
    public final OooOooO_2 fetchTimeLiveData = new OooOooO_2();
    public final TimestampBoolListener fetchResultListener = new TimestampBoolListener(this);

    /**
     * Four listeners go into shared managers and each holds this view model; OooO0O0 must remove
     * every one, or the managers keep this view model reachable.
     */
    public MirrorNativeAdViewModel () {
        DeviceConnectionManager.addListener(mirrorStateListener);
        NativeAdManager.addListener(nativeAdListener);
        AdManager.addStatusListener(timestampListener);
        FetchClient fetchClient = RemoteConfigStore.remoteConfig;
        // The remote config client can be null; then fetch timestamps are never published.
        if (fetchClient != null) {
            fetchClient.registerOnFetchResultListener(fetchResultListener);
        }
    }

    @Override // androidx.lifecycle.OoooO_2
    public final void OooO0O0() {
        DeviceConnectionManager.removeListener(this.mirrorStateListener);
        NativeAdManager.removeListener(this.nativeAdListener);
        TimestampListener timestampListener = this.timestampListener;
        AdManager.statusListeners.remove(timestampListener);
        TimestampBoolListener timestampBoolListener = this.fetchResultListener;
        FetchClient fetchClient = RemoteConfigStore.remoteConfig;
        // Same null check as the constructor; without a client there is nothing to unregister.
        if (fetchClient != null) {
            fetchClient.unregisterOnFetchResultListener(timestampBoolListener);
        }
    }
}
