package app.mirror3;

import enums.EnumUtils;

public abstract class EventTypeValues {
    // Maps the ordinal of each of the four event types to its switch case
    public static final int[] switchMapping;

    static {
        // valuesOf(4) must yield at least four entries, or class initialisation fails here.
        int[] mapping = new int[EnumUtils.valuesOf(4).length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        mapping[3] = 4;
        switchMapping = mapping;
    }
}
