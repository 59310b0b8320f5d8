// Stand-in for Play Billing's internal log record of a failed operation (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    public zzfj result;
    public int operationType;

    public static zzfa zzv() {
        return new zzfa();
    }

    @Override
    public String toString() {
        return "failure of operation " + operationType + ": " + result;
    }
}
