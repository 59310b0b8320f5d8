// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): BillingClientStateListener.
package x;

import com.android.billingclient.api.BillingResult;

public interface d {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
