package screens;

import app.mirror.protocol.DeviceBrand;

/** Case number per DeviceBrand ordinal for BeforeMirrorActivity's device-source switch; 0 = other. */
public final class DeviceBrandSwitchMap {
    public static final int[] $SwitchMap$protocol$DeviceBrand;

    static {
        int[] cases = new int[DeviceBrand.values().length];
        cases[DeviceBrand.ROKU.ordinal()] = 1;
        cases[DeviceBrand.SAMSUNG_TIZEN.ordinal()] = 2;
        cases[DeviceBrand.SAMSUNG_LEGACY.ordinal()] = 3;
        cases[DeviceBrand.DLNA.ordinal()] = 4;
        cases[DeviceBrand.LG_NetCAST.ordinal()] = 5;
        cases[DeviceBrand.LG_WEBOS.ordinal()] = 6;
        cases[DeviceBrand.AMAZON.ordinal()] = 7;
        cases[DeviceBrand.CHROMECAST.ordinal()] = 8;
        cases[DeviceBrand.APPLE.ordinal()] = 9;
        $SwitchMap$protocol$DeviceBrand = cases;
    }
}
