// Stand-in for Play Billing's internal empty immutable list, as the receiver names it (not served here).
package com.google.android.gms.internal.play_billing;

public final class F_2<E> extends y_2<E> {
    @SuppressWarnings("rawtypes")
    public static final F_2 n = new F_2<>();

    private F_2() {
        super(new Object[0]);
    }
}
