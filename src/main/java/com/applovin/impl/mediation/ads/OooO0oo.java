/*
 * Implements MaxFullscreenAdImpl.e so that a() passes the stored callback and ad to one of two
 * static methods of MaxFullscreenAdImpl.c.
 */
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;

public final class OooO0oo implements MaxFullscreenAdImpl.e {
    public final int OooO00o;
    public final MaxFullscreenAdImpl.c OooO0O0;
    public final MaxAd OooO0OO;

    public OooO0oo(MaxFullscreenAdImpl.c callback, MaxAd maxAd, int i) {
        this.OooO00o = i;
        this.OooO0O0 = callback;
        this.OooO0OO = maxAd;
    }

    @Override // com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.e
    public final void a() {
        // Tag 0 selects OooO0OO; any other tag selects OooO0o0.
        switch (this.OooO00o) {
            case 0:
                MaxFullscreenAdImpl.c.OooO0OO(this.OooO0O0, this.OooO0OO);
                return;
            default:
                MaxFullscreenAdImpl.c.OooO0o0(this.OooO0O0, this.OooO0OO);
                return;
        }
    }
}
