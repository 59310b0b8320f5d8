/*
 * A single-method callback taking an order identifier string, so it can be a lambda.
 */
package com.smart.market.base.pay;

public interface SkuOrderIdCallback {
    void onOrderIdReceived(String orderId);
}
