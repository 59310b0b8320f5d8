package app.mirror.ui;

import app.mirror.protocol.DeviceBrand;
import app.mirror3.SessionState;

public abstract class EnumSwitchMap {
    // Switch case index for each DeviceBrand ordinal
    public static final int[] deviceBrand;

    static {
        // Unlisted ordinals stay 0. DeviceBrand must have at least 8 constants and SessionState
        // at least 4.
        int[] cases = new int[DeviceBrand.values().length];
        cases[2] = 1;
        cases[3] = 2;
        cases[4] = 3;
        cases[6] = 4;
        cases[1] = 5;
        cases[7] = 6;
        cases[0] = 7;
        deviceBrand = cases;
        int[] screenCases = new int[SessionState.values().length];
        screenCases[3] = 1;
        screenCases[2] = 2;
    }
}
