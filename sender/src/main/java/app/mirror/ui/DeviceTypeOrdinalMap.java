/*
 * Maps each DeviceBrand ordinal to a 1-based switch case number; any ordinal past 8 keeps 0, and
 * an enum with fewer than nine constants fails here.
 */
package app.mirror.ui;

import app.mirror.protocol.DeviceBrand;

public abstract class DeviceTypeOrdinalMap {
    public static final int[] WhenMappings;

    static {
        int[] mapping = new int[DeviceBrand.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[7] = 3;
        mapping[5] = 4;
        mapping[8] = 5;
        mapping[3] = 6;
        mapping[2] = 7;
        mapping[4] = 8;
        mapping[6] = 9;
        WhenMappings = mapping;
    }
}
