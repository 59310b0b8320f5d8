// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): PurchasesUpdatedListener.
package x;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
