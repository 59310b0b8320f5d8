/*
 * Applies the result of acknowledging or consuming one purchase to the shared
 * BillingClientLifecycle. For each SKU string in the list returned by purchase.OooO0O0(), it sets
 * that SKU's state and then posts the list to LiveData. Only response code 0 changes SKU states. A
 * consume result removes the purchase from processedPurchases whatever the code.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;

import app.task.ResponseInfo2;

import kotlin.jvm.internal.Intrinsics;

import remote.market.google.iap.BillingClientLifecycle;

public final class PurchaseResponseHandler {
    public final Purchase purchase;
    public final BillingClientLifecycle lifecycle;


    /**
     * The two constructors differ only in parameter order and set the same fields.
     */
    public PurchaseResponseHandler(BillingClientLifecycle lifecycle, Purchase purchase) {
        this.lifecycle = lifecycle;
        this.purchase = purchase;
    }

    public PurchaseResponseHandler(Purchase purchase, BillingClientLifecycle lifecycle) {
        this.purchase = purchase;
        this.lifecycle = lifecycle;
    }

    public void onAcknowledgePurchaseResponse(ResponseInfo2 billingResult) {
        Intrinsics.checkNotNullParameter(lifecycle, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        String str = "onAcknowledgePurchaseResponse: code= " + responseCode + " , msg= " + billingResult.debugMessage;
        Intrinsics.checkNotNullParameter(str, "msg");
        // Any other code leaves SKU states and LiveData untouched.
        if (responseCode == 0) {
            Iterator skuIterator = purchase.OooO0O0().iterator();

            while (skuIterator.hasNext()) {
                String sku = (String) skuIterator.next();
                Intrinsics.checkNotNullExpressionValue(sku, "sku");
                lifecycle.setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
            }

            ArrayList skuList = purchase.OooO0O0();
            // Posted after the loop, once every SKU in the list has been set to acknowledged.
            lifecycle.purchaseStateLiveData.postValue(skuList);
        }

    }

    public void onConsumeResponse(ResponseInfo2 billingResult, String msg) {
        Intrinsics.checkNotNullParameter(lifecycle, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(msg, "msg");
        int responseCode = billingResult.responseCode;
        String str = "onConsumeResponse: code= " + responseCode + " , msg= " + billingResult.debugMessage + ", param2= " + msg;
        Intrinsics.checkNotNullParameter(str, "msg");
        // Runs before the code is checked, so a failed consume also drops the purchase from
        // processedPurchases.
        lifecycle.processedPurchases.remove(purchase);
        if (responseCode == 0) {
            ArrayList skuList = purchase.OooO0O0();
            // postValue delivers later on the main thread; if several values are posted before it
            // runs, observers see only the last.
            lifecycle.purchaseLiveData.postValue(skuList);
            Iterator skuIterator = purchase.OooO0O0().iterator();

            while (skuIterator.hasNext()) {
                String sku = (String) skuIterator.next();
                Intrinsics.checkNotNullExpressionValue(sku, "sku");
                // A consumed SKU returns to SKU_STATE_NOT_PURCHASED before the state list is
                // posted.
                lifecycle.setSkuState(sku, SkuState.SKU_STATE_NOT_PURCHASED);
            }

            ArrayList skuList2 = purchase.OooO0O0();
            lifecycle.purchaseStateLiveData.postValue(skuList2);
        }

    }
}
