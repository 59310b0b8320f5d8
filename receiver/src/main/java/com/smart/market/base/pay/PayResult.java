/*
 * The outcome of a purchase, passed as the ret argument of PayListener.onPayResult.
 */
package com.smart.market.base.pay;

public enum PayResult {
    SUCCESS,
    USER_CANCELLED,
    FAILED,
}
