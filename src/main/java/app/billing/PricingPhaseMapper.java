package app.billing;

import androidx.lifecycle.OooOooO_2;

import app.task.CastTask;
import app.task.ProductDetailsResponse;
import app.task.ValueProducer;

import java.util.ArrayList;

import log.Preconditions;

import mapping.ValueMapper;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * Reads the current product details from liveData and scans every pricing phase of every offer;
 * mode picks what is returned.
 */
public final class PricingPhaseMapper implements ValueMapper {
    public final int mode;
    public final BillingClientLifecycle lifecycle;
    public final OooOooO_2 liveData;

    public PricingPhaseMapper(BillingClientLifecycle lifecycle, OooOooO_2 liveData, int mode) {
        this.mode = mode;
        this.lifecycle = lifecycle;
        this.liveData = liveData;
    }

    @Override
    public final Object apply(Object arg) {
        switch (mode){
            // Formatted price of the highest-priced phase, "" when there are no offers or phases.
            // The strict comparison keeps the first phase among equal amounts.
            case 0 :
                String result = "";
                       Preconditions.checkNotNullParameter(lifecycle, "this$0");
                       // Starting at Long.MIN_VALUE lets a phase priced 0 still be selected.
                       long max = Long.MIN_VALUE;
                       ProductDetailsResponse value = (ProductDetailsResponse) liveData.OooO0Oo();
                       if (value != null && value.offerDetails != null) {
                           for (ValueProducer productDetails : (Iterable<ValueProducer>) value.offerDetails) {
                               ArrayList pricingPhaseList = productDetails.getPricingPhases().getPricingPhaseList();
                               Preconditions.checkNotNullExpressionValue(pricingPhaseList, "details.pricingPhases.pricingPhaseList");
                               for (CastTask pricingPhase : (ArrayList<CastTask>) pricingPhaseList) {
                                   if (pricingPhase.getPriceAmount() > max) {
                                       max = pricingPhase.getPriceAmount();
                                       result = pricingPhase.getFormattedPrice();
                                       Preconditions.checkNotNullExpressionValue(result, "pricingPhase.formattedPrice");
                                   }
                               }
                           }
                       }
                return result;
            // Highest price amount over all phases. With no phases the maximum stays
            // Long.MIN_VALUE and is clamped to 0; amounts 0, 990000 and 4990000 give 4990000.
            case 1 :
                       Preconditions.checkNotNullParameter(lifecycle, "this$0");
                       long max1 = Long.MIN_VALUE;
                       ProductDetailsResponse value1 = (ProductDetailsResponse) liveData.OooO0Oo();
                       if (value1 != null && value1.offerDetails != null) {
                           for (ValueProducer productDetails : (Iterable<ValueProducer>) value1.offerDetails) {
                               ArrayList pricingPhaseList = productDetails.getPricingPhases().getPricingPhaseList();
                               Preconditions.checkNotNullExpressionValue(pricingPhaseList, "details.pricingPhases.pricingPhaseList");
                               for (CastTask pricingPhase : (ArrayList<CastTask>) pricingPhaseList) {
                                   if (pricingPhase.getPriceAmount() > max1) {
                                       max1 = pricingPhase.getPriceAmount();
                                   }
                               }
                           }
                       }
                       return Math.max(0L, max1);
            // Any other mode returns the currency code of the highest-priced phase, "" when there
            // is none; the first phase wins on ties.
            default :
                String result1 = "";
                       Preconditions.checkNotNullParameter(lifecycle, "this$0");
                       long max2 = Long.MIN_VALUE;
                       ProductDetailsResponse value2 = (ProductDetailsResponse) liveData.OooO0Oo();
                       if (value2 != null && value2.offerDetails != null) {
                           for (ValueProducer productDetails : (Iterable<ValueProducer>) value2.offerDetails) {
                               ArrayList pricingPhaseList = productDetails.getPricingPhases().getPricingPhaseList();
                               Preconditions.checkNotNullExpressionValue(pricingPhaseList, "details.pricingPhases.pricingPhaseList");
                               for (CastTask pricingPhase : (ArrayList<CastTask>) pricingPhaseList) {
                                   if (pricingPhase.getPriceAmount() > max2) {
                                       max2 = pricingPhase.getPriceAmount();
                                       result1 = pricingPhase.getPriceCurrencyCode();
                                       Preconditions.checkNotNullExpressionValue(result1, "pricingPhase.priceCurrencyCode");
                                   }
                               }
                           }
                       }
                return result1;
        }
    }

}
