// Stand-in for Play Billing's internal null check (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzm {
    private zzm() {
    }

    public static <T> T zzc(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
