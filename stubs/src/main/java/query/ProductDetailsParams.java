// Stand-in for Play Billing's product details query params, as the sender names them (not served here).
package query;

import com.google.android.gms.internal.play_billing.zzu;

public final class ProductDetailsParams {
    public zzu productList;
}
