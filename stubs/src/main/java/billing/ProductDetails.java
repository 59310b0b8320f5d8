// Stand-in for Play Billing's ProductDetails under the sender's renamed package (not served here): details read from their JSON (the StoreCatalog entries the stand-in client answers with).
package billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class ProductDetails {
    public final String originalJson;
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String serializedDocId;
    /** Subscription offers; null for one-time products. */
    public final ArrayList offerDetails;
    private final OneTimeOffer selectedOffer;

    public ProductDetails(String jsonText) throws JSONException {
        originalJson = jsonText;
        json = new JSONObject(jsonText);
        productId = json.optString("productId");
        productType = json.optString("type");
        detailsToken = json.optString("skuDetailsToken");
        serializedDocId = json.optString("serializedDocid");
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            offerDetails = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                offerDetails.add(new SubscriptionOffer(offers.getJSONObject(i)));
            }
        } else {
            offerDetails = null;
        }
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        selectedOffer = oneTime != null ? new OneTimeOffer(oneTime) : null;
    }

    /** The one-time purchase offer, or null for subscriptions. */
    public OneTimeOffer getPricingInfo() {
        return selectedOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + originalJson + "'}";
    }

    public static final class OneTimeOffer {
        public final String offerToken;
        public final long priceAmount;
        public final String priceCurrencyCode;
        public final String formattedPrice;

        OneTimeOffer(JSONObject o) {
            offerToken = o.optString("offerIdToken");
            priceAmount = o.optLong("priceAmountMicros");
            priceCurrencyCode = o.optString("priceCurrencyCode");
            formattedPrice = o.optString("formattedPrice");
        }
    }
}
