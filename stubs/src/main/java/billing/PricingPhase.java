// Stand-in for Play Billing's pricing phase under the sender's renamed package (not served here).
package billing;

import org.json.JSONObject;

public final class PricingPhase {
    private final long priceAmountMicros;
    private final String formattedPrice;
    private final String priceCurrencyCode;

    public PricingPhase(JSONObject o) {
        priceAmountMicros = o.optLong("priceAmountMicros");
        formattedPrice = o.optString("formattedPrice");
        priceCurrencyCode = o.optString("priceCurrencyCode");
    }

    public long getPriceAmount() {
        return priceAmountMicros;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
