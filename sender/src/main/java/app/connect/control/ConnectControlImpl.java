/*
 * Coordinates Connect SDK devices for the mirroring layer: it classifies a discovered device into
 * a brand from its JSON description, keeps holders by UUID and by IP address, and turns connection
 * changes into ConnectCommonEvent dispatches. DiscoveryListener fills devicesByUuid; onDeviceFound
 * then registers a holder by IP, attaches ConnectSdkDeviceListener and starts a connection. Later
 * SDK callbacks find the holder again through its IP, so no state can be reported for a device
 * until onDeviceFound has run. All state sits in static maps shared with the two listener classes.
 */
package app.connect.control;

import android.os.HandlerThread;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.quaretix.DeviceCallbacks;
import app.connect.BaseDeviceService;
import app.connect.DeviceService;
import app.mirror.device.ConnectCommonEvent;
import app.mirror.device.ConnectionStatus;
import app.mirror.protocol.DeviceBrand;
import app.mirror.protocol.DeviceDelegate;
import kotlin.text.StringsKt;
import keycodes.KeyCodes;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectControlImpl implements DeviceDelegate {

    /**
     * Each dispatch in this package is skipped while this is null; the dispatch itself goes
     * through the static DeviceCallbacks method.
     */
    public static DeviceCallbacks eventBus;
    public static final ConnectControlImpl instance;
    public static final HandlerThread workerThread;
    /**
     * Filled by DiscoveryListener with each supported device it accepts, keyed by the SDK UUID.
     */
    public static final LinkedHashMap devicesByUuid;
    /**
     * Filled by onDeviceFound and keyed by IP address; notifyState and ConnectSdkDeviceListener
     * resolve SDK callbacks back to a holder through it.
     */
    public static final LinkedHashMap devicesByIp;

    /**
     * A brand missing from this map can still be tracked, but this class never connects,
     * disconnects or sends pairing keys to it.
     */
    public static final LinkedHashMap stateByType;
    public static final DiscoveryListener discoveryListener;
    public static final ConnectSdkDeviceListener deviceListener;
    /**
     * Brand filter applied by DiscoveryListener; a device whose brand is not in this list is
     * dropped.
     */
    public static final ArrayList supportedDeviceTypes;


    static {

      instance = new ConnectControlImpl();
      workerThread = new HandlerThread("ConnectSdkControlImpl", 10);
      devicesByUuid = new LinkedHashMap();
      devicesByIp = new LinkedHashMap();
      stateByType = new LinkedHashMap();
      discoveryListener = new DiscoveryListener();
      deviceListener = new ConnectSdkDeviceListener();
      supportedDeviceTypes = new ArrayList();
      // The brands whose services this control registers, with the code onDeviceMessage switches on
      // (2, 3, 5, 6 and 7 take a pairing key).
      stateByType.put(DeviceBrand.SAMSUNG_TIZEN, new KeyCodes(2));
      stateByType.put(DeviceBrand.SAMSUNG_LEGACY, new KeyCodes(3));
      stateByType.put(DeviceBrand.ROKU, new KeyCodes(5));
      stateByType.put(DeviceBrand.LG_WEBOS, new KeyCodes(6));

    }


    /**
     * Reports a status only for an IP already registered by onDeviceFound. An unknown IP produces
     * no event, and so does the empty string the listeners use for a null device, since
     * onDeviceFound never stores an empty IP. Event code 2 carries the status and the holder.
     */
    public static void notifyState(String ip, ConnectionStatus connectionStatus) {
        final DeviceHolder connectSdkDeviceInfo =
                (DeviceHolder) devicesByIp.get(ip);
        if (connectSdkDeviceInfo == null || eventBus == null) {
            return;
        }
        final ConnectCommonEvent event = new ConnectCommonEvent(
                2,
                connectionStatus,
                connectSdkDeviceInfo);
        DeviceCallbacks.dispatchDeviceEvent(event);
    }

    /**
     * Classifies by substring search over the upper-cased JSON of the whole device, so the order
     * of the checks decides overlaps. For example, JSON with "Samsung" and "AirPlay" but no
     * "Tizen" becomes APPLE, because the AirPlay test runs before the legacy Samsung test; add
     * "Tizen" and it becomes SAMSUNG_TIZEN. A null result makes DiscoveryListener ignore the
     * device.
     */
    public static final DeviceBrand detectDeviceType(ConnectableDevice connectableDevice) {
        String jSONObject = connectableDevice.toJSONObject().toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject, "device.toJSONObject().toString()");
        // Locale.ROOT makes markers such as TIZEN upper-case the same under any default locale.
        String upperCase = jSONObject.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        if (StringsKt.contains(upperCase, "SAMSUNG", false) && StringsKt.contains(upperCase, "TIZEN", false)) {
            return DeviceBrand.SAMSUNG_TIZEN;
        }
        if (StringsKt.contains(upperCase, "ROKU", false)) {
            return DeviceBrand.ROKU;
        }
        if (StringsKt.contains(upperCase, "LG", false) && StringsKt.contains(upperCase, "WEBOS", false)) {
            return DeviceBrand.LG_WEBOS;
        }
        if (StringsKt.contains(upperCase, "AIRPLAY", false)) {
            return DeviceBrand.APPLE;
        }
        if (StringsKt.contains(upperCase, "SAMSUNG", false) && !StringsKt.contains(upperCase, "TIZEN", false)) {
            return DeviceBrand.SAMSUNG_LEGACY;
        }
        if (StringsKt.contains(upperCase, "LG", false) && !StringsKt.contains(upperCase, "WEBOS", false)) {
            return DeviceBrand.LG_NetCAST;
        }
        if (StringsKt.contains(upperCase, "VIZIO", false)) {
            return DeviceBrand.VIZIO;
        }
        if (StringsKt.contains(upperCase, "SONY CORPORATION", false)) {
            return DeviceBrand.SONY_LEGACY;
        }
        // Only the first service decides whether the device counts as DLNA
        Collection<DeviceService> services = connectableDevice.getServices();
        Intrinsics.checkNotNullExpressionValue(services, "device.services");
        Iterator<DeviceService> iterator = ((Iterable) services).iterator();
        if (iterator.hasNext()) {
            DeviceService next = iterator.next();
            // A device with no services, or whose first service is not a BaseDeviceService, falls
            // through to null.
            if (next instanceof BaseDeviceService) {
                return DeviceBrand.DLNA;
            }
        }
        return null;
    }

    /**
     * Accepts only a DeviceHolder with a non-empty IP. The holder is stored by IP before the
     * listener is attached and connect() is called, so callbacks from that connection can already
     * resolve it. CONNECTING is reported for every accepted holder, even one whose brand is not
     * connected here.
     */
    @Override
    public final void onDeviceFound(Object rawDevice) {
        Intrinsics.checkNotNullParameter(rawDevice, "rawDevice");
        if (!(rawDevice instanceof DeviceHolder)) {
            return;
        }
        String ip = ((DeviceHolder) rawDevice).device.getIpAddress();
        Intrinsics.checkNotNullExpressionValue(ip, "ip");
        if (ip.length() == 0) {
            return;
        }
        devicesByIp.put(ip, rawDevice);
        DeviceHolder deviceInfo = (DeviceHolder) rawDevice;
        deviceInfo.device.addListener(deviceListener);
        if ((KeyCodes) stateByType.get(((DeviceHolder) rawDevice).deviceType) != null) {
            deviceInfo.device.connect();
        }
        notifyState(ip, ConnectionStatus.CONNECTING);
    }

    /**
     * Returns the shared list itself rather than a copy, so adding to it changes which brands
     * DiscoveryListener accepts.
     */
    @Override
    public final ArrayList getSupportedBrands() {
        return supportedDeviceTypes;
    }

    /**
     * Sends message to the device as a pairing key; a holder with an empty IP, an unmapped brand
     * or any other variant drops it with no reply.
     */
    @Override
    public final void onDeviceMessage(Object rawDevice, String message) {
        Intrinsics.checkNotNullParameter(rawDevice, "rawDevice");

        if (!(rawDevice instanceof DeviceHolder)) {
            return;
        }

        String ip = ((DeviceHolder) rawDevice).device.getIpAddress();
        Intrinsics.checkNotNullExpressionValue(ip, "rawDevice.rawDevice.ipAddress");

        if (ip.length() == 0) {
            return;
        }

        KeyCodes etAction = (KeyCodes) stateByType.get(((DeviceHolder) rawDevice).deviceType);
        if (etAction != null) {

            // Forward the pairing key only for the kinds that expect one
            switch (etAction.variant) {
                case 2:
                {
                    ((DeviceHolder) rawDevice).device.sendPairingKey(message);
                    break;
                }
                case 3:
                {
                    ((DeviceHolder) rawDevice).device.sendPairingKey(message);
                    break;
                }
                case 5:
                {
                    ((DeviceHolder) rawDevice).device.sendPairingKey(message);
                    break;
                }
                case 6:
                {
                    ((DeviceHolder) rawDevice).device.sendPairingKey(message);
                    break;
                }
                case 7:
                {
                    ((DeviceHolder) rawDevice).device.sendPairingKey(message);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Disconnects devices whose brand is in stateByType; the holder stays in devicesByIp, so later
     * SDK callbacks for that IP still produce state events.
     */
    @Override
    public final void onDeviceUpdated(Object rawDevice) {
        if (rawDevice == null) {
            return;
        }
        if (!(rawDevice instanceof DeviceHolder)) {
            return;
        }
        DeviceHolder deviceInfo = (DeviceHolder) rawDevice;
        String ip = deviceInfo.device.getIpAddress();
        Intrinsics.checkNotNullExpressionValue(ip, "rawDevice.rawDevice.ipAddress");
        if (ip.length() == 0) {
            return;
        }

        if ((KeyCodes) stateByType.get(deviceInfo.deviceType) != null) {
            deviceInfo.device.disconnect();
        }
    }

}
