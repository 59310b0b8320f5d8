package com.mbridge.msdk.video.signal.communication;

// The program's own helpers that the compiler outlined into this package (not the ad SDK).
public final class OooO00o_2 {

    // One step of a generated hashCode: the hash so far times the factor, plus the value.
    public static int OooO0O0(int value, int hash, int factor) {
        return hash * factor + value;
    }

    // Names of event types the compiler turned into ints (ordinal + 1, 0 for null).
    public static String OooOOO(int eventType) {
        return OooOOO0(eventType);
    }

    public static String OooOOO0(int eventType) {
        return eventType == 0 ? "null" : String.valueOf(eventType);
    }
}
