// Stand-in for the Play store's product listing (Play Billing is not served here): the products the two programs' code
// asks for, as the billing stand-ins of both hand them out in product-details answers. The store sells none of them.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreCatalog {
    /** id, type, title, price in micros, currency, formatted price. */
    private static final String[][] PRODUCTS = {
        {"com.dalvevan.miracast.remove.ad.default", "inapp", "Remove ads", "3990000", "USD", "$3.99"},
        {"com.dalvevan.miracast.remove.ad.1", "inapp", "Remove ads", "1990000", "USD", "$1.99"},
        {"com.dalvevan.miracast.remove.ad.2", "inapp", "Remove ads", "5990000", "USD", "$5.99"},
        {"boostvision.demo.test.alexa.monthly", "subs", "Premium monthly", "2990000", "USD", "$2.99"},
        {"boostvision.demo.test.alexa.lifetime", "inapp", "Premium lifetime", "19990000", "USD", "$19.99"},
    };

    private StoreCatalog() {
    }

    /** Play's product-details JSON of the listed product with this id and type; null when none is listed. */
    public static String productJson(String productId, String productType) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(productId) && p[1].equals(productType)) {
                try {
                    JSONObject price = new JSONObject().put("priceAmountMicros", Long.parseLong(p[3]))
                            .put("priceCurrencyCode", p[4]).put("formattedPrice", p[5]);
                    JSONObject details = new JSONObject().put("productId", p[0]).put("type", p[1]).put("title", p[2]).put("name", p[2]);
                    if ("subs".equals(p[1])) {
                        details.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("pricingPhases", new JSONArray().put(price))));
                    } else {
                        details.put("oneTimePurchaseOfferDetails", price);
                    }
                    return details.toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
