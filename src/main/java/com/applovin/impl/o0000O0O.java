/*
 * Runnable that casts its two untyped fields to the types its chosen target expects and calls that
 * static method; the constructor's tag picks one of eight targets.
 */
package com.applovin.impl;

import android.content.Context;

import com.applovin.impl.mediation.MaxErrorImpl;

public final class o0000O0O implements Runnable {
    public final int OooOO0;
    public final Object OooOO0O;
    public final Object OooOO0o;

    public o0000O0O(int i, Object obj, Object obj2) {
        this.OooOO0 = i;
        this.OooOO0O = obj;
        this.OooOO0o = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The field types must match the tag, and a wrong pairing fails with ClassCastException
        // only when run is called, not when the task is built; tag 7 and any unknown tag treat the
        // fields as a Context and a String.
        switch (this.OooOO0) {
            case 0:
                vm.OooO0O0((vm) this.OooOO0O, (MaxErrorImpl) this.OooOO0o);
                return;
            case 1:
                w1.OooO00o((w1) this.OooOO0O, (Runnable) this.OooOO0o);
                return;
            case 2:
                wm.OooO0OO((wm) this.OooOO0O, (MaxErrorImpl) this.OooOO0o);
                return;
            case 3:
                xq.a.OooO0oO((xq.a) this.OooOO0O, (Exception) this.OooOO0o);
                return;
            case 4:
                xq.a.OooOO0((xq.a) this.OooOO0O, (String) this.OooOO0o);
                return;
            case 5:
                xq.a.OooO0o0((xq.a) this.OooOO0O, (yq) this.OooOO0o);
                return;
            case 6:
                zl.OooO0O0((zl) this.OooOO0O, (ke) this.OooOO0o);
                return;
            default:
                zp.OooO00o((Context) this.OooOO0O, (String) this.OooOO0o);
                return;
        }
    }
}
