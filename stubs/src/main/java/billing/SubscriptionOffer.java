// Stand-in for Play Billing's subscription offer details under the sender's renamed package (not served here).
package billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class SubscriptionOffer {
    public final String offerToken;
    private final Phases pricingPhases;

    public SubscriptionOffer(JSONObject o) throws JSONException {
        offerToken = o.optString("offerIdToken");
        pricingPhases = new Phases(o.optJSONArray("pricingPhases"));
    }

    public Phases getPricingPhases() {
        return pricingPhases;
    }

    public static final class Phases {
        private final ArrayList pricingPhaseList = new ArrayList();

        Phases(JSONArray phases) throws JSONException {
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
                }
            }
        }

        public ArrayList getPricingPhaseList() {
            return pricingPhaseList;
        }
    }
}
