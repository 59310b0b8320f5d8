// Stand-in for Play Billing's internal immutable list, as the receiver names it (not served here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class y_2<E> extends AbstractList<E> {
    private final Object[] items;

    y_2(Object[] items) {
        this.items = items;
    }

    public static <E> y_2<E> m(Collection<? extends E> items) {
        return new y_2<>(items.toArray());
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
