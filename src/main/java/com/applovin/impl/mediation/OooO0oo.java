/*
 * Runnable that hands its stored callback and bundle to one of ten static methods of g.c, so one
 * class can serve as ten different queued tasks.
 */
package com.applovin.impl.mediation;

import android.os.Bundle;

public final class OooO0oo implements Runnable {
    public final int OooOO0;
    public final g.c OooOO0O;
    public final Bundle OooOO0o;

    public OooO0oo(g.c callback, Bundle bundle, int i) {
        this.OooOO0 = i;
        this.OooOO0O = callback;
        this.OooOO0o = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0 to 8 each select a fixed method, and every other tag, including negatives and
        // values above 9, falls through to OooOOo; for example, tag 3 runs OooO0oo and tag 42 runs
        // OooOOo.
        switch (this.OooOO0) {
            case 0:
                g.c.OooOOOO(this.OooOO0O, this.OooOO0o);
                return;
            case 1:
                g.c.OooOOO(this.OooOO0O, this.OooOO0o);
                return;
            case 2:
                g.c.OooOOoo(this.OooOO0O, this.OooOO0o);
                return;
            case 3:
                g.c.OooO0oo(this.OooOO0O, this.OooOO0o);
                return;
            case 4:
                g.c.OooOOo0(this.OooOO0O, this.OooOO0o);
                return;
            case 5:
                g.c.OooO0O0(this.OooOO0O, this.OooOO0o);
                return;
            case 6:
                g.c.OooOO0O(this.OooOO0O, this.OooOO0o);
                return;
            case 7:
                g.c.OooO00o(this.OooOO0O, this.OooOO0o);
                return;
            case 8:
                g.c.OooO0o(this.OooOO0O, this.OooOO0o);
                return;
            default:
                g.c.OooOOo(this.OooOO0O, this.OooOO0o);
                return;
        }
    }
}
