/*
 * Backs the device list screen, with LiveData streams fed by a ConnectionEventListener with index
 * 1 and a NativeAdListener, both registered in the instance initializer and removed in onCleared.
 * The static helpers read shared state in DeviceConnectionManager, DeviceManager, AdManager and
 * RemoteConfigHolder rather than fields of this instance. connectDevice drops the current device
 * and then starts a connection along a path picked by the device's brand. getSortedDevices removes
 * same-name duplicates with a Chromecast rule and orders the result by brand code, then by
 * upper-cased name.
 */
package app.mirror.nativead;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.NativeAdManager;
import airplay.discovery.AirPlayDevice;
import app.brand.BrandCatalog;
import app.fetch.FetchClient;
import app.mirror.connect.DeviceConnectTask;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import app.mirror.protocol.DeviceDelegate;
import app.network.MainThreadUtils;
import app.tasks.DeviceManager;
import kotlin.jvm.functions.Function1;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import net.syrovel.NetworkMonitor;
import kotlin.collections.CollectionsKt;
import config.RemoteConfigHolder;

public final class DeviceListViewModel extends ViewModel {
    /**
     * This and the next five streams are filled by the listener's event ordinals: devices 2,
     * connecting 0, selected 1, failed 5, connected 3, and stopped 4, which gets a timestamp
     * rather than the event.
     */
    public final MutableLiveData devicesLiveData = new MutableLiveData();
    public final MutableLiveData connectingLiveData = new MutableLiveData();
    public final MutableLiveData selectedLiveData = new MutableLiveData();
    public final MutableLiveData failedLiveData = new MutableLiveData();
    public final MutableLiveData connectedLiveData = new MutableLiveData();
    public final MutableLiveData stoppedLiveData = new MutableLiveData();


    public final ConnectionEventListener deviceEventListener = new ConnectionEventListener(this, 1);
    public final MutableLiveData sessionLiveData = new MutableLiveData();
    public final NativeAdListener sortListener = new NativeAdListener(this, 1);

    {
        // Instance initializers run in textual order after the field initializers above, so both
        // listeners already exist when they are registered here.
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        DeviceConnectionManager.addListener(deviceEventListener);
        NativeAd nativeAd = NativeAdManager.nativeAd1;
        NativeAdManager.addListener(sortListener);
    }

    /**
     * A null device returns at once. Otherwise any current device is disconnected first, even if
     * the new brand is outside BrandCatalog.allBrands and nothing else happens.
     */
    public static void connectDevice(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        DeviceInfo deviceInfo2 = DeviceConnectionManager.currentDevice;
        if (deviceInfo2 != null) {
            deviceConnectionManager.disconnectDevice(deviceInfo2, false);
        }
        if (BrandCatalog.allBrands.contains(deviceInfo.brand)) {
            // Amazon and LG devices go through DeviceManager and only when Wi-Fi is up; without
            // Wi-Fi the call ends after the disconnect.
            if (BrandCatalog.amazonAndLgBrands.contains(deviceInfo.brand)) {
                Handler handler = DeviceManager.handler;
                NetworkMonitor networkMonitor = NetworkMonitor.INSTANCE;
                if (NetworkMonitor.isWifiConnected()) {
                    // Devices that are not DISCONNECTED are gathered first, and notifications run
                    // only after the walk over DeviceManager.devices ends.
                    ArrayList arrayList = new ArrayList();
                    for (DeviceInfo deviceInfo3 : DeviceManager.devices) {
                        Intrinsics.checkNotNullParameter(deviceInfo3.friendlyName + "  " + deviceInfo3.status, "msg");
                        if (deviceInfo3.status != ConnectionStatus.DISCONNECTED) {
                            arrayList.add(deviceInfo3);
                        }
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        DeviceManager.notifyDeviceListeners((DeviceInfo) it.next());
                    }
                    // Each delegate whose supported brands include this brand is handed the raw
                    // device to treat as found.
                    for (DeviceDelegate deviceDelegate : DeviceManager.listeners) {
                        if (deviceDelegate.getSupportedBrands().contains(deviceInfo.brand)) {
                            deviceDelegate.onDeviceFound(deviceInfo.rawDevice);
                        }
                    }
                    return;
                }
                return;
            }
            // For other brands, any Amazon or LG device still not DISCONNECTED is re-announced
            // before connecting.
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = DeviceConnectionManager.getDeviceList().iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                DeviceInfo deviceInfo4 = (DeviceInfo) next;
                if (BrandCatalog.amazonAndLgBrands.contains(deviceInfo4.brand) && deviceInfo4.status != ConnectionStatus.DISCONNECTED) {
                    arrayList2.add(next);
                }
            }
            Iterator it3 = arrayList2.iterator();
            while (it3.hasNext()) {
                DeviceManager.notifyDeviceListeners((DeviceInfo) it3.next());
            }
            // Apple devices become currentDevice right away, but a connection starts only when the
            // raw device is an AirPlayDevice.
            if (DeviceBrand.APPLE == deviceInfo.brand) {
                DeviceConnectionManager.currentDevice = deviceInfo;
                if (deviceInfo.rawDevice instanceof AirPlayDevice) {
                    AirPlayDevice airPlayDevice = (AirPlayDevice) deviceInfo.rawDevice;
                    AirPlayMirrorController.INSTANCE.connect(airPlayDevice.deviceId, airPlayDevice.ipAddress, airPlayDevice.port, true);
                    return;
                }
                return;
            }
            // Remaining brands connect through a DeviceConnectTask run on the main thread after
            // 500 ms.
            DeviceConnectTask deviceConnectTask = new DeviceConnectTask(deviceInfo, 0);
            MainThreadUtils.mainHandler.postDelayed(deviceConnectTask, 500L);
        }
    }

    /**
     * Keeps one entry per friendlyName, preferring non-Chromecast devices. For a repeated name, a
     * stored Chromecast is swapped for the newcomer, and a Chromecast newcomer is dropped. Two
     * non-Chromecast devices with the same name are both kept. Example: Chromecast "Den" then LG
     * "Den" leaves only the LG device; LG "Den" then Samsung "Den" keeps both.
     */
    public static List<DeviceInfo> getSortedDevices() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList = new ArrayList();
        Iterator it = DeviceConnectionManager.getDeviceList().iterator();
        while (it.hasNext()) {
            DeviceInfo deviceInfo = (DeviceInfo) it.next();
            if (linkedHashMap.containsKey(deviceInfo.friendlyName)) {
                DeviceInfo deviceInfo2 = (DeviceInfo) linkedHashMap.get(deviceInfo.friendlyName);
                if ((deviceInfo2 != null ? deviceInfo2.brand : null) == DeviceBrand.CHROMECAST) {
                    Object deviceInfo3 = linkedHashMap.get(deviceInfo.friendlyName);
                    TypeIntrinsics.asMutableCollection(arrayList);
                    // remove drops the first list element equal to the stored entry, so the list
                    // and the map stay in step.
                    arrayList.remove(deviceInfo3);
                    linkedHashMap.remove(deviceInfo.friendlyName);
                    linkedHashMap.put(deviceInfo.friendlyName, deviceInfo);
                    arrayList.add(deviceInfo);
                } else if (deviceInfo.brand != DeviceBrand.CHROMECAST) {
                    arrayList.add(deviceInfo);
                }
            } else {
                linkedHashMap.put(deviceInfo.friendlyName, deviceInfo);
                arrayList.add(deviceInfo);
            }
        }
        // Orders by brand code first, then by upper-cased name to break ties.
        return CollectionsKt.sortedWith(arrayList, ComparisonsKt.compareBy(new Function1[]{DeviceSortKey.PRIORITY_DEVICE, DeviceSortKey.PRIORITY_NAME}));
    }
    /**
     * Returns true only when ads are enabled, the config client is set, and the search-device
     * native ad flag is on; with no config client yet, it returns false.
     */
    public static boolean isSearchDeviceNativeAdEnabled() {
        if (AdManager.adsEnabled == true) {
            FetchClient fetchClient = RemoteConfigHolder.configManager;
            return fetchClient != null && fetchClient.getBoolean("miracast_enable_search_device_native_ad");
        }
        return false;
    }

    @Override
    public final void onCleared() {
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        // Removes the two listeners registered in the initializer, so events stop reaching this
        // cleared ViewModel.
        DeviceConnectionManager.removeListener(deviceEventListener);
        NativeAd nativeAd = NativeAdManager.nativeAd1;
        NativeAdManager.removeListener(sortListener);
    }
}
