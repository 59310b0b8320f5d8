/*
 * Observer that recomputes purchased state whenever its source changes. It does this by calling
 * BillingClientLifecycle.updatePurchasedState with the purchases mediator, SKU-state LiveData and
 * SKU-details LiveData it was built with. Both modes make the same call, so mode does not change
 * behaviour, and the lifecycle field is only null-checked.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import remote.market.google.iap.BillingClientLifecycle;

public final class PurchaseUpdateObserver implements Observer {
    public final int mode;
    public final BillingClientLifecycle lifecycle;
    public final MediatorLiveData purchasesLiveData;
    public final MutableLiveData skuStatesLiveData;
    public final MutableLiveData skuDetailsLiveData;


    public PurchaseUpdateObserver(BillingClientLifecycle lifecycle, MediatorLiveData purchasesLiveData, MutableLiveData skuStatesLiveData, MutableLiveData skuDetailsLiveData, int mode) {
        this.mode = mode;
        this.lifecycle = lifecycle;
        this.purchasesLiveData = purchasesLiveData;
        this.skuStatesLiveData = skuStatesLiveData;
        this.skuDetailsLiveData = skuDetailsLiveData;
    }

    @Override
    public final void onChanged(Object value) {
        // The changed value is ignored; the update reads only the three LiveData held by this
        // observer.
        switch (mode){
            case 0 :
                Intrinsics.checkNotNullParameter(lifecycle, "this$0");
                BillingClientLifecycle.updatePurchasedState(purchasesLiveData, skuStatesLiveData, skuDetailsLiveData);
                break;
            default :
                Intrinsics.checkNotNullParameter(lifecycle, "this$0");
                BillingClientLifecycle.updatePurchasedState(purchasesLiveData, skuStatesLiveData, skuDetailsLiveData);
                break;
        }
    }
}
