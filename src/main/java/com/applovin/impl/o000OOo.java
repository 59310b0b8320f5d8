/*
 * Implements cc.a so that a() casts the received object to s0 and passes it, with the stored
 * source, flag and int, to one of two static methods of r0.
 */
package com.applovin.impl;

public final class o000OOo implements cc.a {
    public final int OooOO0;
    public final s0.a OooOO0O;
    public final boolean OooOO0o;
    public final int OooOOO0;

    public o000OOo(s0.a source, boolean z, int i, int i2) {
        this.OooOO0 = i2;
        this.OooOO0O = source;
        this.OooOO0o = z;
        this.OooOOO0 = i;
    }

    @Override // com.applovin.impl.cc.a
    public final void a(Object obj) {
        int i = this.OooOO0;
        s0 result = (s0) obj;
        // Tag 0 calls OooO0O0 and any other tag calls OoooO; an argument that is not an s0 throws
        // ClassCastException before either runs.
        switch (i) {
            case 0:
                r0.OooO0O0(this.OooOO0O, this.OooOO0o, this.OooOOO0, result);
                return;
            default:
                r0.OoooO(this.OooOO0O, this.OooOO0o, this.OooOOO0, result);
                return;
        }
    }
}
