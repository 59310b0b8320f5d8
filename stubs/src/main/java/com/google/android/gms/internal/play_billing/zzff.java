// Stand-in for Play Billing's internal log record of a client lifecycle event (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzff {
    public int eventType;

    public static zzfe zzv() {
        return new zzfe();
    }

    @Override
    public String toString() {
        return "lifecycle event " + eventType;
    }
}
