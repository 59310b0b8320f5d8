/*
 * Runnable carrying an object, a string and two longs, which go to one of two static methods
 * picked by the constructor's last argument.
 */
package com.applovin.impl;

public final class o00Ooo implements Runnable {
    public final int OooOO0;
    public final Object OooOOO;
    public final String OooOO0O;
    public final long OooOO0o;
    public final long OooOOO0;

    public o00Ooo(Object obj, String str, long j, long j2, int i) {
        this.OooOO0 = i;
        this.OooOOO = obj;
        this.OooOO0O = str;
        this.OooOO0o = j;
        this.OooOOO0 = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.OooOO0;
        String str = this.OooOO0O;
        Object obj = this.OooOOO;
        // Tag 0 treats the object as p1.a and any other tag as xq.a; a mismatched object fails
        // with ClassCastException when run.
        switch (i) {
            case 0:
                p1.a.OooO0O0((p1.a) obj, str, this.OooOO0o, this.OooOOO0);
                return;
            default:
                xq.a.OooO00o((xq.a) obj, str, this.OooOO0o, this.OooOOO0);
                return;
        }
    }
}
