// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): the purchases query task; answers with the purchases the client holds.
package x;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;

public class q_2 implements Callable<Object> {
    private final c_2 client;
    private final j_2 listener;
    private final String productType;

    public q_2(c_2 client, j_2 listener, String productType) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public Object call() {
        BillingResult result = client.w();
        client.post(() -> listener.a(result, client.purchases(productType)));
        return null;
    }
}
