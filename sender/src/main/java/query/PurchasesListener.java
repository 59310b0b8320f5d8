package query;

import java.util.List;

import app.task.ResponseInfo2;
import remote.market.google.iap.BillingClientLifecycle;
import util.LogUtils;

/**
 * Answer to a purchases query of one product type (kind 5): the purchases found update the states of
 * that type's skus, and skus with no purchase go back to not purchased.
 */
public final class PurchasesListener {
    public final BillingClientLifecycle lifecycle;
    public final String productType;

    public PurchasesListener(BillingClientLifecycle lifecycle, String productType, int kind) {
        this.lifecycle = lifecycle;
        this.productType = productType;
    }

    public void onQueryPurchasesResponse(ResponseInfo2 result, List purchases) {
        if (result.responseCode != 0) {
            LogUtils.error("queryPurchases " + productType + ": " + result);
            return;
        }
        lifecycle.processPurchaseList(purchases, "inapp".equals(productType) ? lifecycle.inAppSkuList : lifecycle.subsSkuList);
    }
}
