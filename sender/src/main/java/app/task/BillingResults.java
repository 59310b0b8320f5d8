package app.task;

/**
 * The fixed results the billing client hands out (codes as Play Billing's BillingResponseCode).
 */
public final class BillingResults {
    public static final ResponseInfo2 OK = make(0, "");
    public static final ResponseInfo2 SERVICE_DISCONNECTED = make(-1, "Service connection is disconnected.");
    public static final ResponseInfo2 TIMEOUT = make(-3, "Timeout communicating with service.");
    public static final ResponseInfo2 ERROR_RESULT = make(6, "An internal error occurred.");
    public static final ResponseInfo2 ITEM_NOT_OWNED = make(8, "Item not owned.");
    public static final ResponseInfo2 INVALID_PURCHASE_TOKEN = make(5, "Invalid purchase token.");
    public static final ResponseInfo2 INVALID_PRODUCT_TYPE = make(5, "Invalid product type.");
    public static final ResponseInfo2 ACKNOWLEDGE_NOT_SUPPORTED = make(-2, "Client does not support acknowledging purchases.");
    public static final ResponseInfo2 PRODUCT_DETAILS_NOT_SUPPORTED = make(-2, "Client does not support ProductDetails.");
    public static final ResponseInfo2 SUBSCRIPTIONS_NOT_SUPPORTED = make(-2, "Client does not support subscriptions.");
    public static final ResponseInfo2 EXTRA_PARAMS_NOT_SUPPORTED = make(-2, "Client does not support extra params.");
    public static final ResponseInfo2 MULTI_ITEM_NOT_SUPPORTED = make(-2, "Client does not support multi-item purchases.");
    public static final ResponseInfo2 OFFER_TOKENS_NOT_SUPPORTED = make(-2, "Client does not support offer tokens.");

    private static ResponseInfo2 make(int code, String message) {
        ResponseInfoBuilder builder = ResponseInfo2.newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }
}
