/*
 * Mapping function that ignores its argument and derives its result from the current value of the
 * LiveData it holds, chosen by mode. Modes 0 and 1 and every unlisted mode read ProductDetails
 * pricing info and return its price amount, currency code or formatted price. They return null
 * when details or pricing info are missing. Mode 2 returns whether the held value is
 * SKU_STATE_PURCHASED_AND_ACKNOWLEDGED.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import billing.ProductDetails;

import androidx.arch.core.util.Function;

public final class SkuStateMapper implements Function {
    public final int mode;
    public final MutableLiveData liveData;

    public SkuStateMapper(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final Object apply(Object value) {
        switch (mode) {
            case 0 :
                // Stays null when no details are held yet or the details carry no pricing info.
                Object result = null;
                ProductDetails response = (ProductDetails) liveData.getValue();
                if (response != null){
                    ProductDetails.OneTimeOffer pricingPhases = response.getPricingInfo();
                    if (pricingPhases != null){
                        result = pricingPhases.priceAmount;
                    }
                }
                return result;
            case 1 :
                  String result1 = null;
                        ProductDetails response1 = (ProductDetails) liveData.getValue();
                        if (response1 != null){
                            ProductDetails.OneTimeOffer pricingPhases = response1.getPricingInfo();
                            if (pricingPhases != null){
                                result1 = pricingPhases.priceCurrencyCode;
                            }
                        }
        return result1;
            case 2 :
                     // Identity comparison, so null or any other held value yields false.
                     return liveData.getValue() == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
            default :
                // Mode 3 and every other unlisted mode, negatives included, land here; they
                // require the held value to be ProductDetails or null.
                String result2 = null;
                       ProductDetails response2 = (ProductDetails) liveData.getValue();
                       if (response2 != null) {
                           ProductDetails.OneTimeOffer pricingPhases = response2.getPricingInfo();
                           if (pricingPhases != null) {
                               result2 = pricingPhases.formattedPrice;
                           }
                       }
                return result2;
        }
    }

}
