// Stand-in for Play Billing's internal immutable list (not served here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class zzu<E> extends AbstractList<E> {
    private static final zzu<Object> EMPTY = new zzu<>(new Object[0]);
    private final Object[] items;

    zzu(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public static <E> zzu<E> zzk() {
        return (zzu<E>) EMPTY;
    }

    public static <E> zzu<E> zzj(Collection<? extends E> items) {
        return new zzu<>(items.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
