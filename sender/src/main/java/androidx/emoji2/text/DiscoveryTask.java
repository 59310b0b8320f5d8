package androidx.emoji2.text;

import com.connectsdk.discovery.DiscoveryManager;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import app.connect.AppsService;
import app.connect.ConnectionSession;
import app.connect.SamsungLegacyTvService;
import app.connect.SamsungTvService;
import app.connect.control.ConnectControlImpl;
import app.mirror.protocol.DeviceBrand;
import app.ssdp.DeviceDescription;
import app.ssdp.SsdpClient;
import app.ssdp.SsdpListener;

/**
 * R8-merged runnable picked by kind. Kind 1 (MirrorApp, on the Connect SDK worker thread): drops the
 * disabled service classes registered so far, then registers the TV services of the enabled brands
 * (a brand's own service stays even when listed as disabled) and starts discovery.
 * Kind 2 (SsdpClient, first answer of a uuid): loads the device description from LOCATION and
 * tells SsdpClient's listeners.
 */
public final class DiscoveryTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DiscoveryTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                List brands = (List) second;
                DiscoveryManager manager = DiscoveryManager.getInstance();
                manager.setPairingLevel(DiscoveryManager.PairingLevel.ON);
                for (Object serviceClass : (List) third) {
                    manager.unregisterDeviceService((Class<?>) serviceClass);
                }
                if (brands.contains(DeviceBrand.SAMSUNG_TIZEN)) {
                    manager.registerDeviceService(SamsungTvService.class);
                }
                if (brands.contains(DeviceBrand.SAMSUNG_LEGACY)) {
                    manager.registerDeviceService(SamsungLegacyTvService.class);
                }
                if (brands.contains(DeviceBrand.ROKU)) {
                    manager.registerDeviceService(ConnectionSession.class);
                }
                if (brands.contains(DeviceBrand.LG_WEBOS)) {
                    manager.registerDeviceService(AppsService.class);
                }
                manager.addListener(ConnectControlImpl.discoveryListener);
                manager.start();
                return;
            }
            case 2: {
                try {
                    // (location, uuid, search target): PrivateDeviceSearchManager reads the uuid as
                    // searchType and the search target as uuid.
                    DeviceDescription description = new DeviceDescription(new URL((String) first), (String) second, (String) third);
                    SsdpClient.foundDeviceMap.put((String) second, description);
                    for (Object listener : SsdpClient.listeners) {
                        ((SsdpListener) listener).onDeviceFound(description);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }
}
