/*
 * Runnable carrying an object, an int and two longs, which it passes unchanged to one of two
 * static methods chosen by the constructor's last argument.
 */
package com.applovin.impl;

public final class o0000OOO implements Runnable {
    public final int OooOO0;
    public final Object OooOOO;
    public final int OooOO0O;
    public final long OooOO0o;
    public final long OooOOO0;

    public o0000OOO(Object obj, int i, long j, long j2, int i2) {
        this.OooOO0 = i2;
        this.OooOOO = obj;
        this.OooOO0O = i;
        this.OooOO0o = j;
        this.OooOOO0 = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.OooOO0;
        int i2 = this.OooOO0O;
        Object obj = this.OooOOO;
        // Tag 0 casts the object to x1.a.a_2.a_3 and any other tag casts it to p1.a, so a
        // mismatched object throws ClassCastException at run time.
        switch (i) {
            case 0:
                x1.a.a_2.OooO00o((x1.a.a_2.a_3) obj, i2, this.OooOO0o, this.OooOOO0);
                return;
            default:
                p1.a.OooO00o((p1.a) obj, i2, this.OooOO0o, this.OooOOO0);
                return;
        }
    }
}
