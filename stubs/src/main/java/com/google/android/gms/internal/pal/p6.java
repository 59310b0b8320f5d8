// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): AcknowledgePurchaseParams.
package com.google.android.gms.internal.pal;

public class p6 {
    /** Purchase token. */
    public String b;
}
