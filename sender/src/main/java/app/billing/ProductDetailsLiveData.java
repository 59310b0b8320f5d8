package app.billing;

import android.os.SystemClock;

import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.TimeUnit;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * A sku's product details. Each time it gains an observer it asks for fresh details, unless the last
 * successful answer is less than four hours old (see lastProductDetailsTime).
 */
public final class ProductDetailsLiveData extends MediatorLiveData {
    public final BillingClientLifecycle lifecycle;

    public ProductDetailsLiveData(BillingClientLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    protected void onActive() {
        if (SystemClock.elapsedRealtime() - lifecycle.lastProductDetailsTime > TimeUnit.HOURS.toMillis(4)) {
            lifecycle.queryPurchases();
        }
    }
}
