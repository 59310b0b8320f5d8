package com.mbridge.msdk.video.signal.communication;

// The program's own helpers that the compiler outlined into this package (not the ad SDK).
public final class DataClassHelpers {

    // One step of a generated hashCode: the hash so far times the factor, plus the value.
    public static int hashStep(int value, int hash, int factor) {
        return hash * factor + value;
    }

    // Names of event types the compiler turned into ints (ordinal + 1, 0 for null).
    public static String enumName(int eventType) {
        return enumIntName(eventType);
    }

    public static String enumIntName(int eventType) {
        return eventType == 0 ? "null" : String.valueOf(eventType);
    }
}
