package com.applovin.impl.sdk.ad;

import androidx.lifecycle.MutableLiveData;

import app.billing.SkuState;
import billing.ProductDetails;
import kotlin.jvm.functions.Function1;
import remote.market.google.iap.BillingClientLifecycle;

/**
 * R8-merged mapper, chosen by kind. Kind 6 (BillingRepository's purchaseStates of a subscription):
 * the loaded details of a sku map to whether that sku is purchased and acknowledged; no details
 * map to false.
 */
public final class OooO00o_2 implements Function1 {
    public final int kind;
    public final BillingClientLifecycle lifecycle;
    public final MutableLiveData liveData;

    public OooO00o_2(int kind, BillingClientLifecycle lifecycle, MutableLiveData liveData) {
        this.kind = kind;
        this.lifecycle = lifecycle;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object value) {
        ProductDetails details = (ProductDetails) value;
        if (details == null) {
            return Boolean.FALSE;
        }
        MutableLiveData state = (MutableLiveData) lifecycle.skuStateLiveDataMap.get(details.productId);
        return state != null && state.getValue() == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
    }
}
