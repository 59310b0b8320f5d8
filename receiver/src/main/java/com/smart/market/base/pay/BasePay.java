/*
 * Abstract base for a payment provider: subclasses supply setup with in-app and subscription SKU
 * lists, purchase, per-SKU price and ownership queries, and restore, while the base keeps the
 * shared list of PayListener objects.
 */
package com.smart.market.base.pay;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePay {
    /**
     * A copy-on-write list, so iterating it works on a snapshot even while listeners are added or
     * removed.
     */
    public CopyOnWriteArrayList<PayListener> listeners = new CopyOnWriteArrayList<>();

    abstract public String name();
    abstract public void init(Context context, String[] inAppSkus, String[] subscriptionSkus, String licenseKey);
    abstract public void pay(Activity activity, String sku, boolean isSubscription);
    abstract public boolean canPay(String sku);
    abstract public boolean hasPayed(String sku);
    abstract public String getOriginPrice(String sku);
    abstract public String getSkuCurrentPrice(String sku) ;
    abstract public String getSkuPriceCurrencyCode(String sku);
    abstract public long getSkuPriceAmountMicros(String sku);
    abstract public void restorePayment();

    public void destroy() {}

    public void registerListener(PayListener listener) {
        // A listener already in the list is not added a second time.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public void unregisterListener(PayListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
