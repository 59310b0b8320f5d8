// Stand-in for Play Billing's internal iterable helper (not served here): first element or a default.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzz {
    private zzz() {
    }

    public static <T> T zza(Iterable<? extends T> items, T defaultValue) {
        Iterator<? extends T> it = items.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }
}
