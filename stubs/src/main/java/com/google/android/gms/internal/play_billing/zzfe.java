// Stand-in for Play Billing's internal builder of a client lifecycle log record (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private final zzff record = new zzff();

    public zzfe zzj(int eventType) {
        record.eventType = eventType;
        return this;
    }

    public zzff zzc() {
        return record;
    }
}
