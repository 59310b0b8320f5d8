package app.billing;

import androidx.lifecycle.OooOooO_2;
import androidx.lifecycle.OooOoo_2;
import androidx.lifecycle.OooOooo_2;

import log.Preconditions;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * Recomputes purchased state from all three sources on every change, whichever of them emitted.
 */
public final class PurchaseUpdateObserver implements OooOooo_2 {
    public final int mode;
    public final BillingClientLifecycle lifecycle;
    public final OooOoo_2 purchasesLiveData;
    public final OooOooO_2 skuStatesLiveData;
    public final OooOooO_2 skuDetailsLiveData;


    public PurchaseUpdateObserver(BillingClientLifecycle lifecycle, OooOoo_2 purchasesLiveData, OooOooO_2 skuStatesLiveData, OooOooO_2 skuDetailsLiveData, int mode) {
        this.mode = mode;
        this.lifecycle = lifecycle;
        this.purchasesLiveData = purchasesLiveData;
        this.skuStatesLiveData = skuStatesLiveData;
        this.skuDetailsLiveData = skuDetailsLiveData;
    }

    @Override
    public final void OooOOo0(Object value) {
        // Both branches make the same call, so mode does not change behavior, and the received
        // value is ignored.
        switch (mode){
            case 0 :
                Preconditions.checkNotNullParameter(lifecycle, "this$0");
                BillingClientLifecycle.updatePurchasedState(purchasesLiveData, skuStatesLiveData, skuDetailsLiveData);
                break;
            default :
                Preconditions.checkNotNullParameter(lifecycle, "this$0");
                BillingClientLifecycle.updatePurchasedState(purchasesLiveData, skuStatesLiveData, skuDetailsLiveData);
                break;
        }
    }
}
