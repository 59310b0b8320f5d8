/*
 * Keeps fixed lists of device brands and turns a brand into a numeric code. The lists are built
 * once when the class loads, and brandCode works from the enum ordinal alone without consulting
 * them.
 */
package app.brand;

import java.util.List;

import java.util.Arrays;
import app.mirror.protocol.DeviceBrand;
import kotlin.jvm.internal.Intrinsics;

public abstract class BrandCatalog {
    public static int count;
    public static int index;
    public static final List modernBrands;
    /**
     * Both entries also appear in modernBrands, which adds CHROMECAST and APPLE.
     */
    public static final List amazonAndLgBrands = Arrays.asList(new DeviceBrand[]{DeviceBrand.AMAZON, DeviceBrand.LG_WEBOS});
    /**
     * Arrays.asList lists are fixed-size, so add or remove on any of these lists throws.
     */
    public static final List allBrands = Arrays.asList(new DeviceBrand[]{DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.LG_WEBOS, DeviceBrand.LG_NetCAST, DeviceBrand.ROKU, DeviceBrand.AMAZON, DeviceBrand.DLNA, DeviceBrand.CHROMECAST, DeviceBrand.APPLE});

    static {
        modernBrands = Arrays.asList(new DeviceBrand[]{DeviceBrand.AMAZON, DeviceBrand.LG_WEBOS, DeviceBrand.CHROMECAST, DeviceBrand.APPLE});
    }

    /**
     * Codes are keyed on the enum ordinal, so reordering DeviceBrand constants changes every code.
     * An ordinal above 8 maps to 999.
     */
    public static int brandCode(DeviceBrand deviceBrand) {
        // A null brand throws here, before ordinal() is reached.
        Intrinsics.checkNotNullParameter(deviceBrand, "brand");
        switch (deviceBrand.ordinal()) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 7;
            case 5:
                // Codes 1 to 8 each appear once across these cases, and ordinal 5 alone maps
                // outside that range.
                return 20;
            case 6:
                return 8;
            case 7:
                return 2;
            case 8:
                return 6;
            default:
                return 999;
        }
    }
}
