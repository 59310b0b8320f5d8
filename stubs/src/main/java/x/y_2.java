// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): the alternative client variant; it behaves as c_2.
package x;

import android.content.Context;

public class y_2 extends c_2 {
    public y_2(A2.b pendingPurchases, Context context, k_2 purchasesUpdatedListener, b.a_2 builder) {
        super(pendingPurchases, context, purchasesUpdatedListener, builder);
    }

    public y_2(A2.b pendingPurchases, Context context, b.a_2 builder) {
        super(pendingPurchases, context, builder);
    }
}
