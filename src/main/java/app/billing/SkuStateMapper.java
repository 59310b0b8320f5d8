package app.billing;

import androidx.lifecycle.OooOooO_2;

import app.task.PricingInfo;
import app.task.ProductDetailsResponse;

import mapping.ValueMapper;

/**
 * Derives one field from the value held by liveData; mode selects which field.
 */
public final class SkuStateMapper implements ValueMapper {
    public final int mode;
    public final OooOooO_2 liveData;

    public SkuStateMapper(OooOooO_2 liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final Object apply(Object value) {
        switch (mode) {
            // Price amount from the pricing info, or null when there is no response or no pricing
            // info.
            case 0 :
                Object result = null;
                ProductDetailsResponse response = (ProductDetailsResponse) liveData.OooO0Oo();
                if (response != null){
                    PricingInfo pricingPhases = response.getPricingInfo();
                    if (pricingPhases != null){
                        result = pricingPhases.priceAmount;
                    }
                }
                return result;
            // Currency code, null under the same conditions.
            case 1 :
                  String result1 = null;
                        ProductDetailsResponse response1 = (ProductDetailsResponse) liveData.OooO0Oo();
                        if (response1 != null){
                            PricingInfo pricingPhases = response1.getPricingInfo();
                            if (pricingPhases != null){
                                result1 = pricingPhases.priceCurrencyCode;
                            }
                        }
        return result1;
            // True only for PURCHASED_AND_ACKNOWLEDGED; PURCHASED, PENDING and a null value give
            // false.
            case 2 :
                     return liveData.OooO0Oo() == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
            // Other modes give the formatted price, or null when it is absent.
            default :
                String result2 = null;
                       ProductDetailsResponse response2 = (ProductDetailsResponse) liveData.OooO0Oo();
                       if (response2 != null) {
                           PricingInfo pricingPhases = response2.getPricingInfo();
                           if (pricingPhases != null) {
                               result2 = pricingPhases.formattedPrice;
                           }
                       }
                return result2;
        }
    }

}
