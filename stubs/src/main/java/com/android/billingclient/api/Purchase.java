// Stand-in for Play Billing's Purchase (not served here): a purchase read from its JSON; the stand-in client never makes one.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    /** Original JSON. */
    public final String a;
    /** Signature. */
    public final String b;
    /** Parsed JSON. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /** 1 = purchased, 2 = pending, 0 = unspecified. */
    public int getPurchaseState() {
        switch (c.optInt("purchaseState", -1)) {
            case 0: return 1;
            case 4: return 2;
            default: return 0;
        }
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public List<String> getProducts() {
        return OooO0O0();
    }

    public String OooO00o() {
        return a;
    }

    public ArrayList<String> OooO0O0() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    public int OooO0OO() {
        return getPurchaseState();
    }

    public String OooO0Oo() {
        return getPurchaseToken();
    }

    public boolean OooO0o() {
        return isAcknowledged();
    }

    public String OooO0o0() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Purchase && a.equals(((Purchase) o).a) && String.valueOf(b).equals(String.valueOf(((Purchase) o).b));
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
