/*
 * The listener type BasePay registers; connection-failure handling is optional and does nothing by
 * default.
 */
package com.smart.market.base.pay;

public interface PayListener {
    void onDetailLoaded(int code);
    void onPayResult(String sku, PayResult ret, int responseCode, String orderid);
    void onRestoreFinished(boolean ret);
    default void onConnectPayServerFail() {
    }
}
