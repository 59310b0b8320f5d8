// Stand-in for an internal AppLovin SDK ad helper (not served here): no ad exists, so there is nothing to map.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.ql;

public final class b {
    private b() {
    }

    public static Object OooOo00(OooO0OO_2 ad, ql value) {
        return null;
    }
}
