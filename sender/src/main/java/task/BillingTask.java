package task;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.task.BillingConnection;
import app.task.BillingResults;
import app.task.ServiceCallTask;
import query.PurchasesListener;
import remote.market.google.iap.BillingClientLifecycle;

/**
 * A billing service call chosen by kind: 0 product details (arg: the query, listener: the
 * lifecycle), 1 purchases of a type (arg: the type), 2 the plain buy intent (arg: product id,
 * listener: product type). Without a bound service, 0 and 1 answer SERVICE_DISCONNECTED.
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
                client.getUiHandler().post(() -> ((BillingClientLifecycle) listener).onProductDetailsResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList()));
                return null;
            case 1:
                client.getUiHandler().post(() -> ((PurchasesListener) listener).onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, zzu.zzk()));
                return null;
            default:
                return new ServiceCallTask(client, 3, (String) arg, (String) listener, null, null).call();
        }
    }
}
