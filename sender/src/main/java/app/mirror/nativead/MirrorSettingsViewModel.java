/*
 * Backs the mirror settings screen. The constructor subscribes to mirror events, device
 * connections and native-ad loads, and onCleared reverses each subscription. MirrorStateObserver
 * fans the mirror events out to liveData through liveData5 by event type. Static helpers read and
 * write the quality and audio preferences in AppUtils.spUtils. They also query the controller of
 * the latest mirror session and decide whether the mirror-page native ad may show.
 */
package app.mirror.nativead;

import storage.PairingCache;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ad.manager.AdManager;
import ad.manager.NativeAdManager;
import app.fetch.FetchClient;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror3.CastController;
import app.mirror3.EventTypeValues;
import app.mirror3.MirrorManager;
import app.mirror3.MirrorSession;
import app.mirror3.SessionState;
import app.support.AppUtils;
import enums.EnumUtils;
import config.RemoteConfigHolder;

public final class MirrorSettingsViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final MutableLiveData liveData2 = new MutableLiveData();
    public final MutableLiveData liveData3 = new MutableLiveData();
    public final MutableLiveData liveData4 = new MutableLiveData();
    public final MutableLiveData liveData5 = new MutableLiveData();
    public final MirrorStateObserver connectionListener = new MirrorStateObserver(this);
    public final MutableLiveData liveData6 = new MutableLiveData();
    public final ConnectionEventListener mirrorAdListener = new ConnectionEventListener(this, 2);
    public final MutableLiveData liveData7 = new MutableLiveData();
    public final NativeAdListener adLoadListener = new NativeAdListener(this, 2);

    public MirrorSettingsViewModel() {
        // The contains check stops a repeated registration from putting a second entry for the
        // same observer into the listener collection.
        if (!MirrorManager.listeners.contains(this.connectionListener)) {
            MirrorManager.listeners.add(this.connectionListener);
        }
        DeviceConnectionManager.addListener(this.mirrorAdListener);
        NativeAdManager.addListener(this.adLoadListener);
    }

    /**
     * Saves quality i under a key chosen by the current cast mode: switchMapping turns the mode
     * into 1 to 4, one key each. For example, a mapped value of 3 stores i under the chrome cast
     * key. Mode 0 yields -1 and any other result stores nothing.
     */
    public static void setQuality(final int i) {
        int castMode = AppUtils.qualityMode;
        int i2;
        // 0 means no cast mode is set
        if (castMode == 0) {
            i2 = -1;
        } else {
            // The mapped index must lie within switchMapping, or an ArrayIndexOutOfBoundsException
            // is thrown.
            i2 = EventTypeValues.switchMapping[EnumUtils.ordinal(castMode)];
        }
        if (i2 == 1) {
            PairingCache pairingCache = AppUtils.spUtils;
            pairingCache.putInt(i, "SP_MIRROR_QUALITY_FIRE_OS_KEY");
        } else if (i2 == 2) {
            PairingCache pairingCache2 = AppUtils.spUtils;
            pairingCache2.putInt(i, "SP_MIRROR_QUALITY_WEB_TO_DEVICE_KEY");
        } else if (i2 == 3) {
            PairingCache pairingCache3 = AppUtils.spUtils;
            pairingCache3.putInt(i, "SP_MIRROR_QUALITY_CHROME_CAST_KEY");
        } else if (i2 == 4) {
            PairingCache pairingCache4 = AppUtils.spUtils;
            pairingCache4.putInt(i, "SP_MIRROR_QUALITY_AIRPLAY_KEY");
        }
    }

    /**
     * Pairs with isAudioEnabled below, which reads the same key.
     */
    public static void setAudioEnabled(final boolean z) {
        PairingCache pairingCache = AppUtils.spUtils;
        pairingCache.putBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", z);
    }

    /**
     * With no latest session the lookup key is null. Whenever no controller is found, the state
     * falls back to DISCONNECTED.
     */
    public static SessionState getConnectionState() {
        MirrorSession latestSession = MirrorManager.INSTANCE.getLatestSession();
        CastController castController = MirrorManager.sessionStates.get(latestSession != null ? Long.valueOf(latestSession.sessionId) : null);
        return castController != null ? castController.getState() : SessionState.DISCONNECTED;
    }

    /**
     * True only when a latest session exists, a controller is stored for its id, and that
     * controller reports mirroring. Every other case returns false.
     */
    public static boolean isConnected() {
        MirrorSession latestSession = MirrorManager.INSTANCE.getLatestSession();
        if (latestSession != null) {
            CastController castController = MirrorManager.sessionStates.get(latestSession.sessionId);
            if (castController != null) {
                return castController.isMirroring();
            }
        }
        return false;
    }

    public static boolean isAudioEnabled() {
        PairingCache pairingCache = AppUtils.spUtils;
        // Audio counts as enabled until a value has been written under this key.
        return pairingCache.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true);
    }

    public static boolean isMirrorPageNativeAdEnabled() {
        FetchClient fetchClient;
        // All three conditions must hold. Short-circuit evaluation keeps getBoolean from being
        // called when the config manager is null.
        if (AdManager.adsEnabled && (fetchClient = RemoteConfigHolder.configManager) != null && fetchClient.getBoolean("miracast_enable_mirror_page_native_ad")) {
            return true;
        }
        return false;
    }

    @Override
    public final void onCleared() {
        // Each removal uses the same instance registered in the constructor, which keeps the
        // observer from outliving this view model.
        final MirrorStateObserver mirrorStateObserver = this.connectionListener;
        MirrorManager.listeners.remove(mirrorStateObserver);
        DeviceConnectionManager.removeListener(this.mirrorAdListener);
        NativeAdManager.removeListener(this.adLoadListener);
    }
}
