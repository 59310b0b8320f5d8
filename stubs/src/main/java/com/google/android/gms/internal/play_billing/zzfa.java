// Stand-in for Play Billing's internal builder of a failed-operation log record (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzfa {
    private final zzfb record = new zzfb();

    public zzfa zzi(zzfh result) {
        record.result = result.zzc();
        return this;
    }

    public zzfa zzk(int operationType) {
        record.operationType = operationType;
        return this;
    }

    public zzfb zzc() {
        return record;
    }
}
