// Stand-in for a Play Billing internal timeout task, as the receiver names it (not served here): kind 5 answers a purchases query that took too long.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.BillingResult;

public final class d0_2 implements Runnable {
    private final int kind;
    private final Object listener;

    public d0_2(int kind, Object client, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
        if (kind == 5 && listener instanceof x.j_2) {
            ((x.j_2) listener).a(new BillingResult(-3, "Timeout."), F_2.n);
        }
    }
}
