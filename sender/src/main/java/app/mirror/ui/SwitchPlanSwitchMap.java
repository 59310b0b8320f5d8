package app.mirror.ui;

import app.mirror.protocol.DeviceBrand;

/** Branch number per DeviceBrand ordinal for the switch-plan event: 1 Chromecast, 2 LG webOS, else 0. */
public final class SwitchPlanSwitchMap {
    public static final int[] $SwitchMap$app$mirror$protocol$DeviceBrand = new int[DeviceBrand.values().length];

    static {
        $SwitchMap$app$mirror$protocol$DeviceBrand[DeviceBrand.CHROMECAST.ordinal()] = 1;
        $SwitchMap$app$mirror$protocol$DeviceBrand[DeviceBrand.LG_WEBOS.ordinal()] = 2;
    }
}
