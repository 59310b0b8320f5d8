// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here):
// the billing client implementation. It connects at once, answers a product-details query with the StoreCatalog entries of
// the queried products, holds no purchases, and ends every purchase flow with USER_CANCELED through the purchases-updated
// listener. Answers are posted to the main thread, as the real client does.
package x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StoreCatalog;
import com.google.android.gms.internal.pal.p6;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class c_2 extends b {
    private static final String TAG = "BillingClient";
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;
    static final int SERVICE_DISCONNECTED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final k_2 purchasesUpdatedListener;
    /** Connected. */
    public volatile boolean y;

    public c_2(A2.b pendingPurchases, Context context, k_2 purchasesUpdatedListener, b.a_2 builder) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public c_2(A2.b pendingPurchases, Context context, b.a_2 builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** Runs task on executor; a task not done within timeoutMs runs onTimeout on handler. Null when it cannot start. */
    public static Future<?> g(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
            return future;
        } catch (RuntimeException e) {
            Log.w(TAG, "Async task could not start: " + e);
            return null;
        }
    }

    public Handler t() {
        return mainHandler;
    }

    public ExecutorService f() {
        return executor;
    }

    /** The result reported when a call cannot run. */
    public BillingResult w() {
        return y ? new BillingResult(OK, "") : new BillingResult(SERVICE_DISCONNECTED, "Service disconnected.");
    }

    /** Logs a failed call. */
    public void B(int reason, int operation, BillingResult result) {
        Log.w(TAG, "Billing operation " + operation + " failed (" + reason + "): " + result);
    }

    /** Ready. */
    public boolean q() {
        return y;
    }

    void post(Runnable r) {
        mainHandler.post(r);
    }

    @Override
    public void a(p6 params, AcknowledgeListener listener) {
        post(() -> listener.a(new BillingResult(ITEM_NOT_OWNED, "No purchase with this token.")));
    }

    @Override
    public void b(f params, ConsumeListener listener) {
        post(() -> listener.a(new BillingResult(ITEM_NOT_OWNED, "No purchase with this token."), params.a));
    }

    @Override
    public BillingResult c(Activity activity, e params) {
        if (!y) return w();
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.a(new BillingResult(USER_CANCELED, "Purchases are not available here."), null));
        }
        return new BillingResult(OK, "");
    }

    @Override
    public void d(l_2 params, ProductDetailsListener listener) {
        List<h_2> details = new ArrayList<>();
        for (Object item : params.a) {
            String json = StoreCatalog.productJson(((l_2.b) item).a, ((l_2.b) item).b);
            try {
                if (json != null) {
                    details.add(new h_2(json));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(() -> listener.a(w(), new m_2(details)));
    }

    @Override
    public void e(d listener) {
        y = true;
        post(() -> listener.onBillingSetupFinished(new BillingResult(OK, "")));
    }

    /** The purchases of one type the client holds: none. */
    ArrayList<Purchase> purchases(String productType) {
        return new ArrayList<>();
    }
}
