// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): ProductDetails, read from the product's JSON.
package x;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final String a;
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final List<d> i;
    private final a oneTime;

    public h_2(String json) throws org.json.JSONException {
        a = json;
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("name");
        JSONObject oneTimeJson = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTime = oneTimeJson == null ? null : new a(oneTimeJson);
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            i = null;
        } else {
            i = new ArrayList<>();
            for (int n = 0; n < offers.length(); n++) {
                i.add(new d(offers.getJSONObject(n)));
            }
        }
    }

    /** One-time purchase offer. */
    public a a() {
        return oneTime;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + a + "'}";
    }

    public static class a {
        public final String a;
        public final long b;
        public final String c;
        public final String d;

        a(JSONObject json) {
            a = json.optString("formattedPrice");
            b = json.optLong("priceAmountMicros");
            c = json.optString("priceCurrencyCode");
            d = json.optString("offerToken", null);
        }
    }

    /** A pricing phase. */
    public static class b {
        public final String a;
        public final long b;
        public final String c;

        b(JSONObject json) {
            a = json.optString("formattedPrice");
            b = json.optLong("priceAmountMicros");
            c = json.optString("priceCurrencyCode");
        }
    }

    /** The pricing phases of an offer. */
    public static class c {
        public final List<b> a = new ArrayList<>();

        c(JSONArray phases) {
            for (int n = 0; phases != null && n < phases.length(); n++) {
                a.add(new b(phases.optJSONObject(n)));
            }
        }
    }

    /** A subscription offer. */
    public static class d {
        public final String a;
        public final c b;

        d(JSONObject json) {
            a = json.optString("offerIdToken");
            b = new c(json.optJSONArray("pricingPhases"));
        }
    }
}
