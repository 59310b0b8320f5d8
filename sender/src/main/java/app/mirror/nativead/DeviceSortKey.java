/*
 * Supplies the two sort keys that getSortedDevices passes to compareBy. Index 0 maps a device to
 * its brand code from BrandCatalog, and index 1 maps it to its friendly name upper-cased with
 * Locale.ROOT, so case is ignored and the result does not depend on the device locale. Any index
 * other than 0 takes the name path.
 */
package app.mirror.nativead;

import java.util.Locale;

import airplay.discovery.AirPlayDevice;
import app.brand.BrandCatalog;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSortKey extends Lambda implements Function1 {
    /**
     * Arity 1 matches Function1; the second argument selects the key.
     */
    public static final DeviceSortKey PRIORITY_DEVICE = new DeviceSortKey(1, 0);
    public static final DeviceSortKey PRIORITY_NAME = new DeviceSortKey(1, 1);
    public final int index;

    public DeviceSortKey(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object deviceInfo) {
        switch (this.index) {
            case 0:
                DeviceInfo device = (DeviceInfo) deviceInfo;
                Intrinsics.checkNotNullParameter(device, "deviceInfo");
                if (device.brand == DeviceBrand.APPLE) {
                    // An Apple device whose raw AirPlayDevice is a Mac gets code + 1; for example,
                    // with code 3 a Mac gets 4 and other Apple receivers get 3.
                    int code = BrandCatalog.brandCode(DeviceBrand.APPLE);
                    // Macs sort just after the other Apple receivers
                    return ((device.rawDevice instanceof AirPlayDevice) && ((AirPlayDevice) device.rawDevice).isMac()) ? Integer.valueOf(code + 1) : Integer.valueOf(code);
                }
                return Integer.valueOf(BrandCatalog.brandCode(device.brand));
            default:
                DeviceInfo it = (DeviceInfo) deviceInfo;
                Intrinsics.checkNotNullParameter(it, "it");
                String upperCase = it.friendlyName.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                return upperCase;
        }
    }
}
