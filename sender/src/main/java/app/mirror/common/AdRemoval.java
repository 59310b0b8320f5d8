/*
 * Decides whether ad removal has been bought by reading per-product purchase flags from the
 * billing repository, and tells listeners when that state may have changed. isAdRemoved checks
 * three product IDs through isProductPurchased, and notifyStateChanged uses it to clear
 * adRemoveEnabled before calling every registered listener. refreshAdState only asks billing to
 * reload purchases asynchronously, so new results appear after that reload and not when it
 * returns.
 */
package app.mirror.common;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.fetch.FetchClient;


import app.billing.BillingRepository;

import globals.AppGlobals;
import config.RemoteConfigHolder;

public final class AdRemoval {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final SyncLock lock = new SyncLock();
    public static boolean adRemoveEnabled = false;

    public static final void notifyStateChanged() {
        // The flag is only ever lowered here: if it is set but no product is owned, it is cleared
        // before listeners run.
        if (adRemoveEnabled && !isAdRemoved()) {
            adRemoveEnabled = false;
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            StatusListener listener = (StatusListener) it.next();
            // Null entries are skipped, and every other listener gets the same code 1 with an
            // empty payload.
            if (listener != null) {
                listener.onStatusChanged(1, "");
            }
        }
    }

    public static boolean isPurchaseRemoveAd() {
        FetchClient remoteConfig = RemoteConfigHolder.configManager;
        return remoteConfig != null && remoteConfig.getBoolean("miracast_enable_purchase_remove_ad");
    }

    public static boolean isProductPurchased(String productId) {
        LiveData purchaseState;
        BillingRepository billingRepository = AppGlobals.iapManager;
        // Returns false when the repository is absent or has no LiveData for this product ID.
        if (billingRepository == null || (purchaseState = (LiveData) billingRepository.prices.get(productId)) == null) {
            return false;
        }
        Boolean purchased = (Boolean) purchaseState.getValue();
        // A LiveData that has no value yet counts as not purchased.
        return purchased != null ? purchased : false;
    }

    public static boolean isAdRemoved() {
        return isProductPurchased("com.dalvevan.miracast.remove.ad.1") || isProductPurchased("com.dalvevan.miracast.remove.ad.2") || isProductPurchased("com.dalvevan.miracast.remove.ad.default");
    }

    public static void refreshAdState() {
        BillingRepository billingRepository = AppGlobals.iapManager;
        if (billingRepository != null) {
            billingRepository.lifecycle.refreshPurchasesAsync();
        }
    }
}
