/*
 * Runnable that calls one of nine static methods on the stored k instance: eight belong to k, and
 * the default goes to r.
 */
package com.applovin.impl.sdk;

public final class OooO0oo implements Runnable {
    public final int OooOO0;
    public final k OooOO0O;

    public OooO0oo(int i, k instance) {
        this.OooOO0 = i;
        this.OooOO0O = instance;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0 to 7 map to fixed methods of k, for example 4 to OooOO0O and 7 to OooOO0; any
        // other value, including negatives, reaches r.OooO00o.
        switch (this.OooOO0) {
            case 0:
                k.OooO0O0(this.OooOO0O);
                return;
            case 1:
                k.OooOO0o(this.OooOO0O);
                return;
            case 2:
                k.OooO0o(this.OooOO0O);
                return;
            case 3:
                k.OooO00o(this.OooOO0O);
                return;
            case 4:
                k.OooOO0O(this.OooOO0O);
                return;
            case 5:
                k.OooO0Oo(this.OooOO0O);
                return;
            case 6:
                k.OooO0oO(this.OooOO0O);
                return;
            case 7:
                k.OooOO0(this.OooOO0O);
                return;
            default:
                r.OooO00o(this.OooOO0O);
                return;
        }
    }
}
