package app.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billinglog.BillingLogger;
import remote.market.google.iap.BillingClientLifecycle;
import tabs.MultiTask;
import task.PurchaseBroadcastManager;
import task.ViewHolder;

/**
 * The sender's billing client. Play's billing service is not part of this program, so the client
 * connects to a store stand-in that never sells: product-details queries get the StoreCatalog
 * entries of the queried products, purchase queries get none (BillingTask), and every buy request
 * is answered USER_CANCELED, which the launch hands to the purchases listener. No purchase ever exists.
 */
public final class BillingConnection {

    /** The store's billing service: the stand-in set up by connect, not a bound service. */
    public interface Service {
        Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras) throws RemoteException;
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BillingLogger logger = new BillingLogger();
    public final PurchaseBroadcastManager broadcastManager;
    public ViewHolder serviceConnection;
    public Service service;
    public ExecutorService executorService;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int clientState;
    public String libraryVersion;
    public boolean supportsAcknowledge;
    public boolean productDetailsSupported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean offerTokensSupported;
    public boolean skuPackageNameSupported;
    public boolean pendingPurchasesEnabled;
    public boolean alternativeBillingEnabled;

    public BillingConnection(Context context, BillingClientLifecycle purchasesListener) {
        this.context = context;
        broadcastManager = new PurchaseBroadcastManager(purchasesListener);
    }

    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    public void connect(BillingClientLifecycle listener) {
        if (!isReady()) {
            service = (apiVersion, packageName, sku, type, developerPayload, extras) -> {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 1);
                answer.putString("DEBUG_MESSAGE", "Purchases are not available here.");
                return answer;
            };
            serviceConnection = new ViewHolder();
            supportsAcknowledge = productDetailsSupported = subscriptionsSupported = extraParamsSupported = true;
            multiItemSupported = offerTokensSupported = skuPackageNameSupported = true;
            clientState = 2;
        }
        // Setup ends later on the main thread, as a real service binding does.
        handler.post(() -> listener.onBillingSetupFinished(BillingResults.OK));
    }

    public Handler getUiHandler() {
        return handler;
    }

    /** Runs the call off the main thread; a call still running near the timeout is cancelled. */
    public Future executeAsync(Callable call, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(4);
        }
        try {
            Future future = executorService.submit(call);
            timeoutHandler.postDelayed(new SequentialWorker(2, future, onTimeout), (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            zzb.zzk("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public ResponseInfo2 getFailureResult() {
        return clientState == 0 || clientState == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.ERROR_RESULT;
    }

    /** Hands a launch result to the purchases listener on the main thread. */
    public void postPurchasesResult(ResponseInfo2 result) {
        if (Thread.interrupted()) {
            return;
        }
        handler.post(new MultiTask(8, result, this));
    }
}
