/*
 * Exposes native-ad and refresh signals to the UI through LiveData. The constructor registers four
 * listeners: device connection, native-ad loads, ad status changes and remote-config fetch
 * results. NativeAdTypeListener routes native-ad loads by type into adType1LiveData or
 * adType2LiveData. TimestampListener and TimestampBoolListener turn status changes and fetch
 * results into current-time values. onCleared removes the same listener instances.
 */
package app.mirror.nativead;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ad.manager.AdManager;
import ad.manager.NativeAdManager;
import app.fetch.FetchClient;
import app.mirror.connect.DeviceConnectionManager;
import config.RemoteConfigHolder;

public final class MirrorNativeAdViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final MutableLiveData liveData2 = new MutableLiveData();
    public final DeviceStateListener mirrorStateListener = new DeviceStateListener(this);
    public final MutableLiveData adType2LiveData = new MutableLiveData();
    public final MutableLiveData adType1LiveData = new MutableLiveData();
    public final NativeAdTypeListener nativeAdListener = new NativeAdTypeListener(this);
    public final MutableLiveData liveData3 = new MutableLiveData();
    public final TimestampListener timestampListener = new TimestampListener(this);
    public final MutableLiveData fetchTimeLiveData = new MutableLiveData();
    public final TimestampBoolListener fetchResultListener = new TimestampBoolListener(this);

    public MirrorNativeAdViewModel () {
        DeviceConnectionManager.addListener(mirrorStateListener);
        NativeAdManager.addListener(nativeAdListener);
        AdManager.addStatusListener(timestampListener);
        // If the config manager is still null at construction, no fetch listener is registered,
        // and fetchTimeLiveData gets nothing from this view model.
        FetchClient fetchClient = RemoteConfigHolder.configManager;
        if (fetchClient != null) {
            fetchClient.registerOnFetchResultListener(fetchResultListener);
        }
    }

    @Override
    public final void onCleared() {
        DeviceConnectionManager.removeListener(this.mirrorStateListener);
        NativeAdManager.removeListener(this.nativeAdListener);
        TimestampListener timestampListener = this.timestampListener;
        AdManager.statusListeners.remove(timestampListener);
        TimestampBoolListener timestampBoolListener = this.fetchResultListener;
        // The holder is read again here rather than kept from the constructor, so removal goes to
        // whichever client the holder has at clear time.
        FetchClient fetchClient = RemoteConfigHolder.configManager;
        if (fetchClient != null) {
            fetchClient.unregisterOnFetchResultListener(timestampBoolListener);
        }
    }
}
