package task;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * Holds the listener that billing launch results go to; destroy() drops it when the client ends.
 */
public final class PurchaseBroadcastManager {
    public static int defaultCode;
    public BillingClientLifecycle listener;

    public PurchaseBroadcastManager(BillingClientLifecycle listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
