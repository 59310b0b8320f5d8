// Stand-in for Play Billing's internal log record of a billing result (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzfj {
    public int responseCode;
    public String debugMessage = "";
    public int reason;

    public static zzfh zzv() {
        return new zzfh();
    }

    @Override
    public String toString() {
        return "result " + responseCode + " (" + reason + "): " + debugMessage;
    }
}
