// Stand-in for Play Billing's BillingResult (not served here): a response code and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    /** Response code (0 OK, 1 user canceled, 3 billing unavailable, 6 error, ...). */
    public int a;
    /** Debug message. */
    public String c;

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        c = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + c;
    }
}
