package task;

import com.android.billingclient.api.StoreCatalog;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.task.BillingConnection;
import app.task.BillingResults;
import app.task.ServiceCallTask;
import billing.ProductDetails;
import query.ProductDetailsParams;
import query.PurchasesListener;
import remote.market.google.iap.BillingClientLifecycle;

/**
 * A billing service call chosen by kind: 0 product details (arg: the query, listener: the
 * lifecycle), 1 purchases of a type (arg: the type), 2 the plain buy intent (arg: product id,
 * listener: product type). The store stand-in answers 0 with the StoreCatalog entries of the
 * queried products and 1 with no purchases.
 */
public final class BillingTask implements Callable {
    public final BillingConnection client;
    public final Object arg;
    public final Object listener;
    public final int kind;

    public BillingTask(BillingConnection client, Object arg, Object listener, int kind) {
        this.client = client;
        this.arg = arg;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 0:
                ArrayList details = new ArrayList();
                for (Object item : ((ProductDetailsParams) arg).productList) {
                    String json = StoreCatalog.productJson(((ProductSpec) item).productId, ((ProductSpec) item).productType);
                    if (json != null) {
                        details.add(new ProductDetails(json));
                    }
                }
                client.getUiHandler().post(() -> ((BillingClientLifecycle) listener).onProductDetailsResponse(BillingResults.OK, details));
                return null;
            case 1:
                client.getUiHandler().post(() -> ((PurchasesListener) listener).onQueryPurchasesResponse(BillingResults.OK, zzu.zzk()));
                return null;
            default:
                return new ServiceCallTask(client, 3, (String) arg, (String) listener, null, null).call();
        }
    }
}
