/*
 * Runnable that calls one of three static methods of w4 on the stored instance.
 */
package com.applovin.impl;

public final class o000OO implements Runnable {
    public final int OooOO0;
    public final w4 OooOO0O;

    public o000OO(w4 instance, int i) {
        this.OooOO0 = i;
        this.OooOO0O = instance;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.OooOO0;
        w4 instance = this.OooOO0O;
        // Tag 0 runs OooO0oO, 1 runs OooO0o, and any other value runs OooO0o0.
        switch (i) {
            case 0:
                w4.OooO0oO(instance);
                return;
            case 1:
                w4.OooO0o(instance);
                return;
            default:
                w4.OooO0o0(instance);
                return;
        }
    }
}
