/*
 * Whatever value triggered the mapping, apply ignores its argument and reads liveData at call
 * time, so its result follows what liveData holds then. All three modes run the same scan over
 * offers and their pricing phases, tracking the largest price amount seen so far. They differ only
 * in what they keep from the winning phase: its formatted price, the amount itself, or its
 * currency code.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import billing.PricingPhase;
import billing.ProductDetails;
import billing.SubscriptionOffer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.util.Function;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * Reads the current product details from liveData and scans every pricing phase of every offer;
 * mode picks what is returned.
 */
public final class PricingPhaseMapper implements Function {
    /**
     * Mode 0 and the default return a String, while mode 1 returns a boxed Long, so callers must
     * cast according to the mode they built with.
     */
    public final int mode;
    /**
     * Used only for a non-null check at the start of apply; a null lifecycle makes every mode
     * throw before liveData is read.
     */
    public final BillingClientLifecycle lifecycle;
    public final MutableLiveData liveData;

    public PricingPhaseMapper(BillingClientLifecycle lifecycle, MutableLiveData liveData, int mode) {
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
                       Intrinsics.checkNotNullParameter(lifecycle, "this$0");
                       // Starting at Long.MIN_VALUE lets a phase priced 0 still be selected.
                       long max = Long.MIN_VALUE;
                       // A null value or null offerDetails skips the scan entirely, so the
                       // empty-string default is returned.
                       ProductDetails value = (ProductDetails) liveData.getValue();
                       if (value != null && value.offerDetails != null) {
                           for (SubscriptionOffer productDetails : (Iterable<SubscriptionOffer>) value.offerDetails) {
                               // A null pricing phase list makes the check below throw, which
                               // stops the whole mapping rather than skipping that offer.
                               ArrayList pricingPhaseList = productDetails.getPricingPhases().getPricingPhaseList();
                               Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "details.pricingPhases.pricingPhaseList");
                               for (PricingPhase pricingPhase : (ArrayList<PricingPhase>) pricingPhaseList) {
                                   // Example: phases of 990000 at "$0.99" then 4990000 at "$4.99"
                                   // first set max to 990000, then replace it, returning "$4.99".
                                   if (pricingPhase.getPriceAmount() > max) {
                                       max = pricingPhase.getPriceAmount();
                                       result = pricingPhase.getFormattedPrice();
                                       // max is already updated when this check runs, so a null
                                       // formatted price throws instead of falling back to an
                                       // earlier phase.
                                       Intrinsics.checkNotNullExpressionValue(result, "pricingPhase.formattedPrice");
                                   }
                               }
                           }
                       }
                return result;
            // Highest price amount over all phases. With no phases the maximum stays
            // Long.MIN_VALUE and is clamped to 0; amounts 0, 990000 and 4990000 give 4990000.
            case 1 :
                       Intrinsics.checkNotNullParameter(lifecycle, "this$0");
                       long max1 = Long.MIN_VALUE;
                       ProductDetails value1 = (ProductDetails) liveData.getValue();
                       if (value1 != null && value1.offerDetails != null) {
                           for (SubscriptionOffer productDetails : (Iterable<SubscriptionOffer>) value1.offerDetails) {
                               ArrayList pricingPhaseList = productDetails.getPricingPhases().getPricingPhaseList();
                               Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "details.pricingPhases.pricingPhaseList");
                               for (PricingPhase pricingPhase : (ArrayList<PricingPhase>) pricingPhaseList) {
                                   if (pricingPhase.getPriceAmount() > max1) {
                                       max1 = pricingPhase.getPriceAmount();
                                   }
                               }
                           }
                       }
                       // Negative amounts are clamped the same way: a single phase priced -5
                       // yields 0, not -5.
                       return Math.max(0L, max1);
            // Any other mode returns the currency code of the highest-priced phase, "" when there
            // is none; the first phase wins on ties.
            default :
                String result1 = "";
                       Intrinsics.checkNotNullParameter(lifecycle, "this$0");
                       long max2 = Long.MIN_VALUE;
                       ProductDetails value2 = (ProductDetails) liveData.getValue();
                       if (value2 != null && value2.offerDetails != null) {
                           for (SubscriptionOffer productDetails : (Iterable<SubscriptionOffer>) value2.offerDetails) {
                               ArrayList pricingPhaseList = productDetails.getPricingPhases().getPricingPhaseList();
                               Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "details.pricingPhases.pricingPhaseList");
                               for (PricingPhase pricingPhase : (ArrayList<PricingPhase>) pricingPhaseList) {
                                   if (pricingPhase.getPriceAmount() > max2) {
                                       max2 = pricingPhase.getPriceAmount();
                                       // Because the comparison matches mode 0, for the same data
                                       // this currency code belongs to the phase whose formatted
                                       // price mode 0 returns.
                                       result1 = pricingPhase.getPriceCurrencyCode();
                                       Intrinsics.checkNotNullExpressionValue(result1, "pricingPhase.priceCurrencyCode");
                                   }
                               }
                           }
                       }
                return result1;
        }
    }

}
