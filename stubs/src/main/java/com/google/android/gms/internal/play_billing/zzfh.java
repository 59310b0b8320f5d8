// Stand-in for Play Billing's internal builder of a billing result log record (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzfh {
    private final zzfj record = new zzfj();

    public zzfh zzj(int responseCode) {
        record.responseCode = responseCode;
        return this;
    }

    public zzfh zzi(String debugMessage) {
        record.debugMessage = debugMessage;
        return this;
    }

    public zzfh zzk(int reason) {
        record.reason = reason;
        return this;
    }

    public zzfj zzc() {
        return record;
    }
}
