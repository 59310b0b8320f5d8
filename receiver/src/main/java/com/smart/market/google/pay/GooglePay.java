/*
 * Wraps the Play Billing client to sell one-time products and subscriptions, reporting every
 * outcome to the registered PayListeners. init records two lists of product ids, builds the client
 * and connects; a successful setup both restores existing purchases and loads product details into
 * skuDetailMap. Restore runs in stages: one-time purchases are queried first, then subscriptions,
 * and each unacknowledged purchase is consumed or acknowledged before onRestoreFinished fires. pay
 * launches the purchase flow from the cached details, and its result comes back through
 * purchasesUpdatedListener. payedSkuSet, the two pending-confirmation sets and skuDetailMap are
 * shared state that the price and ownership queries read.
 */
package com.smart.market.google.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.pal.p6;
import com.google.android.gms.internal.play_billing.F_2;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.y_2;
import com.smart.framework.utils.LogUtil;
import com.smart.market.base.pay.BasePay;
import com.smart.market.base.pay.PayListener;
import com.smart.market.base.pay.PayResult;
import com.smart.market.base.pay.SkuOrderIdCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import x.c_2;
import x.d;
import x.e;
import x.f;
import x.h_2;
import x.j_2;
import x.k_2;
import x.l_2;
import x.m_2;
import x.q_2;

public class GooglePay extends BasePay {
    private static final String TAG = GooglePay.class.getSimpleName();
    /**
     * Cap on reconnect attempts after the service disconnects; retryCount is never reset in this
     * class, so at most three reconnects happen over the object's life.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Key passed to Security.verifyPurchase for every purchase; it is set in init before the
     * client connects, so no purchase can be checked against the empty default.
     */
    private String b64PublicKey = "";
    private int retryCount;
    /**
     * Null until init runs, so pay and refreshPurchasesAsync must not be called before init.
     */
    private x.b billingClient;
    /**
     * Product ids declared as one-time in init; sku2type treats any id missing from this set as a
     * subscription.
     */
    private final ArraySet<String> iapSkuSet = new ArraySet<>();
    private final ArraySet<String> subsSkuSet = new ArraySet<>();
    /**
     * Ids of purchases known to be purchased and acknowledged, or confirmed during this session;
     * hasPayed and isSubscribed read it, and refreshPurchasesAsync clears it before each restore.
     */
    private final CopyOnWriteArraySet<String> payedSkuSet = new CopyOnWriteArraySet<>();
    /**
     * Product details keyed by the id the response reports; it is filled only by
     * onProductDetailsResponse, so canPay and the price getters answer empty until details load.
     */
    private final HashMap<String, h_2> skuDetailMap = new HashMap<>();
    /**
     * Subscription ids found unacknowledged during restore and not yet confirmed; once it drains
     * to empty, onRestoreFinished fires. Being a set, two purchases of the same id leave one
     * entry, and the first removal empties it.
     */
    private final CopyOnWriteArraySet<String> queryConfirmSubsSuk = new CopyOnWriteArraySet<>();
    /**
     * One-time ids awaiting confirmation during restore; once it drains to empty, the subscription
     * query starts.
     */
    private final CopyOnWriteArraySet<String> queryConfirmInappSuk = new CopyOnWriteArraySet<>();
    /**
     * Id passed to the last doPay, used only to label cancel and failure reports, which arrive
     * without a purchase list.
     */
    private String currentPayingSku = "";

    // 服务连接状态监听器
    private final d billingClientStateListener = new d() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            LogUtil.d(TAG, "onBillingSetupFinished " + billingResult.a);
            // Code 0 is the library's OK code; restore and the detail load then start together,
            // and their callbacks can arrive in either order.
            if (billingResult.a == 0) {
                refreshPurchasesAsync();
                queryAllProductDetail();
            } else {
                for (PayListener pl : listeners) {
                    //Google服务连接失败
                    pl.onConnectPayServerFail();
                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Checking before incrementing allows three reconnects: counts 0, 1 and 2 pass, and
            // the third increment makes 3, which stops further retries.
            if (retryCount < RETRY_COUNT) {
                LogUtil.d(TAG, "reconnect");
                connect();
                retryCount++;
            }
        }
    };
    private final k_2 purchasesUpdatedListener = (billingResult, purchases) -> {
        LogUtil.d(TAG, "onPurchasesUpdated code: " + billingResult.a + ",debug message: " + billingResult.c);
        int responseCode = billingResult.a;
        // A success code with a null list does not fall into the cancel or failure branches, so no
        // listener hears anything.
        if (responseCode == 0 && purchases != null) {
            LogUtil.d(TAG, "onPurchasesUpdated Purchase list size: " + purchases.size());
            for (Purchase purchase : purchases) {
                LogUtil.d(TAG, "onPurchasesUpdated purchase.getPurchaseState(): " + purchase.getPurchaseState());
                LogUtil.d(TAG, "onPurchasesUpdated purchase.isAcknowledged(): " + purchase.isAcknowledged());
                // State 1 is PURCHASED; purchases in any other state, such as pending, are skipped
                // here, and nobody is told.
                if (purchase.getPurchaseState() == 1) {
                    //购买成功，未确认的需要先确认或消耗
                    if (!purchase.isAcknowledged()) {
                        // isRestore is false, so the confirmation result is reported to listeners
                        // without touching the restore queues.
                        consumePurchase(purchase, false);
                    } else {
                        // already acknowledged
                        for (PayListener pl : listeners) {
                            // An already acknowledged purchase needs no further call, so success
                            // is reported at once using its first product id.
                            pl.onPayResult(purchase.getProducts().get(0), PayResult.SUCCESS, 0, billingResult.c);
                        }
                    }
                }
            }
        } else if (responseCode == 1) {

            for (PayListener pl : listeners) {
                // Code 1 is the user-cancel code; the sku comes from currentPayingSku because the
                // purchase list is not used in this case.
                pl.onPayResult(currentPayingSku, PayResult.USER_CANCELLED, 1, billingResult.c);
            }
        } else {
            for (PayListener pl : listeners) {
                pl.onPayResult(currentPayingSku, PayResult.FAILED, billingResult.a, "google err" + billingResult.c);
            }
        }
    };

    private void connect() {
        //连接GooglePlay
        LogUtil.d(TAG, "connect google pay");
        billingClient.e(billingClientStateListener);
    }

    /**
     * Decides how to finish one purchase: it is checked for state and signature, then consumed
     * when it is a one-time product without "lifetime" in its id, and acknowledged otherwise. With
     * isRestore true, every branch that does not start a billing call releases the id from the
     * restore queue straight away, so the staged restore can still finish.
     */
    private void consumePurchase(Purchase purchase, boolean isRestore) {
        String sku = purchase.getProducts().get(0);
        // The type comes from the configured id sets, not from the purchase, so a one-time product
        // missing from iapSkuSet is handled and released as a subscription.
        String skuType = sku2type(sku);
        if (purchase.getPurchaseState() != 1) {
            // 没有得到用户付款
            LogUtil.w(TAG, "consumePurchase: sku is PURCHASED");
            if (isRestore) {
                removePurchase(sku, skuType);
            }

        } else if (!isSignatureValid(purchase)) {
            // 验证失败
            LogUtil.w(TAG, "handlePurchase: invalid purchase");
            for (PayListener pl : listeners) {
                // 104 is the code this class reports for a signature mismatch.
                pl.onPayResult(purchase.getProducts().get(0), PayResult.FAILED, 104, "invalid purchase");
            }

            if (isRestore) {
                removePurchase(sku, skuType);
            }
        } else if (purchase.getProducts().isEmpty()) {
            LogUtil.e(TAG, "handlePurchase: empty purchase");//传递信息有误
            if (isRestore) {
                removePurchase(sku, skuType);
            }
        } else {
            // A case-insensitive match, so an id such as "vip_Lifetime" counts as non-consumable:
            // it is acknowledged once and kept, never consumed.
            boolean isLifeSku = sku.toLowerCase().contains("lifetime");
            // 一次性商品处理
            if ("inapp".equals(skuType) && !isLifeSku) {
                // 需要消耗
                LogUtil.d(TAG, "request consume sku: " + sku);
                handleConsumablePurchase(purchase, isRestore);
            } else {
                // 非消耗品
                if (!purchase.isAcknowledged()) {
                    handleNonConsumablePurchase(purchase, isRestore);
                    LogUtil.d(TAG, "request ack sku: " + sku);
                }
            }
        }
    }

    /**
     * Shared completion step for consume and acknowledge: code 0 records the id in payedSkuSet and
     * reports success, while other codes report failure with the library's debug message. Restore
     * bookkeeping runs whichever the code, so a failed acknowledge still releases the id from its
     * queue.
     */
    private void consumeSuccessConfirm(String sku, BillingResult billingResult, boolean isRestore) {
        int code = billingResult.a;
        if (code == 0) {
            payedSkuSet.add(sku);
            for (PayListener pl : listeners) {
                pl.onPayResult(sku, PayResult.SUCCESS, 0, "");
            }
        } else {
            for (PayListener pl : listeners) {
                pl.onPayResult(sku, PayResult.FAILED, code, "confirm purchase failed with DebugMessage: " + billingResult.c);
            }
        }
        if (isRestore) {
            removePurchase(sku, sku2type(sku));
        }
    }

    /**
     * Builds the purchase-flow parameters for one product from cached details and launches the
     * flow. It does nothing when details for the sku are not loaded, and its launch result is only
     * logged; the real purchase outcome arrives later through purchasesUpdatedListener.
     */
    private void doPay(Activity activity, String sku, boolean hasVideoAd) {
        h_2 skuDetails = skuDetailMap.get(sku);
        if (skuDetails == null) {
            return;
        }
        // Set before launching so that a cancel or failure callback can name the product.
        currentPayingSku = sku;
        List<e.a_2> productDetailsParamsList = new ArrayList<>();
        String offerToken = findOfferToken(sku);
        LogUtil.d(TAG, "offerToken : " + offerToken);

        e.a_2.a_3 builder = new e.a_2.a_3();
        builder.a = skuDetails;
        // 处理IAP商品
        if (skuDetails.a() != null) {
            skuDetails.a().getClass();
            String newToken = skuDetails.a().d;
            if (newToken != null) {
                // Used as the token for one-time products when present; for subscriptions the
                // offer token below overwrites it.
                builder.b = newToken;
            }
        }
        // 处理subs商品
        if (!offerToken.isEmpty()) {
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            builder.b = offerToken;
        }

        productDetailsParamsList.add(new e.a_2(builder));
        List<e.a_2> arrayList = new ArrayList<>(productDetailsParamsList);
        boolean noProducts = arrayList.isEmpty();
        if (noProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        for (e.a_2 productDetailsParams : arrayList) {
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        e flowParams = new e();
        // Flag set from whether the first product's JSON carries a non-empty packageName.
        flowParams.a = (!noProducts && !arrayList.get(0).a.b.optString("packageName").isEmpty());
        boolean hasOldPurchaseInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean noExternalTransactionId = TextUtils.isEmpty(null);

        if (hasOldPurchaseInfo && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        flowParams.b = new e.b();
        flowParams.d = new ArrayList();
        flowParams.e = hasVideoAd;
        flowParams.c = y_2.m(arrayList);
        // Opens the billing UI on the given activity.
        BillingResult result = billingClient.c(activity, flowParams);
        LogUtil.d(TAG, "launchBilling Result-> getResponseCode: " + result.a + "getDebugMessage: " + result.c);
    }

    /**
     * Returns the token of the subscription offer holding the cheapest priced phase, or an empty
     * string for one-time products, unknown ids or offers without a priced phase.
     */
    private String findOfferToken(String sku) {
        if (skuDetailMap != null || !skuDetailMap.isEmpty()) {
            h_2 skuDetails = skuDetailMap.get(sku);
            if (skuDetails != null) {
                if ("inapp".equals(skuDetails.d)) {
                    LogUtil.d(TAG, "findOfferToken iap ignore token");
                } else {
                    //找到促销的折扣价格中最低的一个offerToken的值
                    Object[] subProductLowestPrice = findSubProductLowestPrice(skuDetails.i);
                    h_2.d lowestOffer = (h_2.d) subProductLowestPrice[0];
                    if (lowestOffer != null) {
                        return lowestOffer.a;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Finds the offer holding the single most expensive pricing phase across all offers and
     * returns that offer at index 0 and the phase at index 1. Both entries stay null for a null or
     * empty list, or when every phase is priced 0. The comparison is strict, so the first offer
     * wins a tie; for example, phases of 0, 1990000 and 4990000 micros select the 4990000 phase.
     */
    private Object[] findSubProductHighestPrice(List<h_2.d> subscriptionOfferDetails) {
        Object[] obj = new Object[2];
        if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
            LogUtil.d(TAG, "findSubProductLowestPriceOfferToken: error subscriptionOfferDetails");
            return obj;
        }
        h_2.d highestOffer = null;
        h_2.b payPriceDetail = null;
        long priceAmountMicros = 0;
        for (h_2.d offerDetail : subscriptionOfferDetails) {
            List<h_2.b> priceInfoList = offerDetail.b.a;
            for (h_2.b pricingPhase : priceInfoList) {
                if (pricingPhase.b > priceAmountMicros) {
                    priceAmountMicros = pricingPhase.b;
                    highestOffer = offerDetail;
                    payPriceDetail = pricingPhase;
                }
            }

        }

        if (highestOffer == null) {
            return obj;
        }
        obj[0] = highestOffer;
        obj[1] = payPriceDetail;
        return obj;
    }

    /**
     * Counterpart that picks the cheapest phase, returned in the same two-slot form. Phases priced
     * 0 are skipped, so a free trial never wins: with phases of 0, 1990000 and 4990000 micros, the
     * 1990000 phase and its offer are chosen. Both slots stay null when nothing is priced above 0.
     */
    private Object[] findSubProductLowestPrice(List<h_2.d> subscriptionOfferDetails) {
        Object[] obj = new Object[2];
        if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
            LogUtil.d(TAG, "findSubProductLowestPriceOfferToken: error subscriptionOfferDetails");
            return obj;
        }
        h_2.d lowestOffer = null;
        h_2.b payPriceDetail = null;
        long lowestPrice = Long.MAX_VALUE;
        for (h_2.d offerDetail : subscriptionOfferDetails) {
            List<h_2.b> priceInfoList = offerDetail.b.a;
            for (h_2.b pricingPhase : priceInfoList) {
                LogUtil.d(TAG, "priceAmountMicros " + pricingPhase.b);
                if (pricingPhase.b > 0 && pricingPhase.b < lowestPrice) {
                    lowestPrice = pricingPhase.b;
                    lowestOffer = offerDetail;
                    payPriceDetail = pricingPhase;
                }
            }
        }

        if (lowestOffer == null) {
            return obj;
        }
        obj[0] = lowestOffer;
        obj[1] = payPriceDetail;
        return obj;
    }

    /**
     * Formatted price string: the one-time price for "inapp" products, otherwise the price of the
     * cheapest paid subscription phase, or an empty string if there is none.
     */
    private String getPrice(h_2 hSkuDetails) {
        String name = hSkuDetails.f;
        String price = "";
        if ("inapp".equals(hSkuDetails.d)) {
            price = hSkuDetails.a().a;
            hSkuDetails.a().getClass();
            hSkuDetails.a().getClass();
        } else {
            //订阅取最低价格
            Object[] subProductLowestPrice = findSubProductLowestPrice(hSkuDetails.i);
            h_2.b phase = (h_2.b) subProductLowestPrice[1];
            if (phase != null) {
                price = phase.a;
            }
        }
        LogUtil.d(TAG, "getPrice-> name : " + name + ", price: " + price);
        return price;
    }

    /**
     * Numeric amount in micros chosen by the same rule as getPrice; 0 when no value is available.
     */
    private long getPriceAmountMicros(h_2 hSkuDetails) {
        String name = hSkuDetails.f;
        long priceAmountMicros = 0L;
        if ("inapp".equals(hSkuDetails.d)) {
            if (hSkuDetails.a() != null) {
                priceAmountMicros = hSkuDetails.a().b;
            }
        } else {
            //订阅取最低价格
            Object[] subProductLowestPrice = findSubProductLowestPrice(hSkuDetails.i);
            h_2.b phase = (h_2.b) subProductLowestPrice[1];
            if (phase != null) {
                priceAmountMicros = phase.b;
            }
        }
        LogUtil.d(TAG, "getPriceAmountMicros-> name : " + name + ", priceAmountMicros: " + priceAmountMicros);
        return priceAmountMicros;
    }

    /**
     * Currency code matching the phase that getPrice would pick, so price and currency always
     * describe the same offer.
     */
    private String getPriceCurrencyCode(h_2 hSkuDetails) {
        String name = hSkuDetails.f;
        String priceCurrencyCode = "";
        if ("inapp".equals(hSkuDetails.d)) {
            if (hSkuDetails.a() != null) {
                priceCurrencyCode = hSkuDetails.a().c;
            }
        } else {
            //订阅取最低价格
            Object[] subProductLowestPrice = findSubProductLowestPrice(hSkuDetails.i);
            h_2.b phase = (h_2.b) subProductLowestPrice[1];
            if (phase != null) {
                priceCurrencyCode = phase.c;
            }
        }
        LogUtil.d(TAG, "getPriceCurrencyCode-> name : " + name + ", priceCurrencyCode: " + priceCurrencyCode);
        return priceCurrencyCode;
    }

    private void handleConsumablePurchase(Purchase purchase, boolean isRestore) {
        String pToken = purchase.getPurchaseToken();
        f consumeParams;
        if (pToken != null) {
            consumeParams = new f();
            consumeParams.a = pToken;
            // The callback continues only on code 0, so a failed consume reports nothing to
            // listeners and, during restore, leaves the id in its queue.
            billingClient.b(consumeParams, (billingResult, outToken) -> {
                if (billingResult.a == 0) {
                    consumeSuccessConfirm(purchase.getProducts().get(0), billingResult, isRestore);
                }
            });
        } else {
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }

    private void handleNonConsumablePurchase(Purchase purchase, boolean isRestore) {
        // Repeats the caller's state and acknowledge checks, so it is harmless when called
        // directly on a purchase that is already done.
        if (purchase.getPurchaseState() != 1 || purchase.isAcknowledged()) {
            return;
        }
        String pToken = purchase.getPurchaseToken();
        p6 params;
        if (pToken != null) {
            params = new p6();
            params.b = pToken;
            // The completion always goes to consumeSuccessConfirm, which reports success or
            // failure based on the returned code.
            billingClient.a(params, acknowledgePurchaseResponseListener -> consumeSuccessConfirm(purchase.getProducts().get(0), acknowledgePurchaseResponseListener, isRestore));
        } else {
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }

    /**
     * Final step of restore; the flag tells listeners whether any configured one-time or
     * subscription id is now in payedSkuSet.
     */
    private void handlerRestoreFinished() {
        //订阅的查询已经完毕
        LogUtil.d(TAG, "onRestoreFinished");
        boolean isSubscribed = isSubscribed();
        for (PayListener listener : listeners) {
            listener.onRestoreFinished(isSubscribed);
        }
    }

    private boolean isSignatureValid(@NonNull Purchase purchase) {
        return Security.verifyPurchase(purchase.a, purchase.b, b64PublicKey);
    }

    /**
     * Invoked once for each purchase of the queried type that is purchased and acknowledged,
     * whatever its product id, passing its orderId or null when empty. With a failed result or a
     * null list the callback never runs.
     */
    private static void onSkuOrderIdResult(SkuOrderIdCallback callback, BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                LogUtil.d(TAG, "getSkuOrderId -> Purchase: " + purchase.getPurchaseToken() + ",sku: " + purchase.getProducts().get(0) + ",OrderId: " + (TextUtils.isEmpty(purchase.c.optString("orderId")) ? null : purchase.c.optString("orderId")));
                if (purchase.getPurchaseState() == 1 && purchase.isAcknowledged() && callback != null) {
                    String orderId = purchase.c.optString("orderId");
                    callback.onOrderIdReceived(TextUtils.isEmpty(orderId) ? null : orderId);
                }
            }
        }
    }

    private void onProductDetailsResponse(BillingResult billingResult, m_2 productDetailsResponse) {
        LogUtil.d(TAG, "onProductDetailsResponse code: " + billingResult.a + ",debug message: " + billingResult.c + ",productDetailsResponse : " + productDetailsResponse);
        if (productDetailsResponse != null) {
            List<h_2> productDetailsList = productDetailsResponse.a;
            // Details are stored only on success, but listeners are told the code in either case;
            // after queryAllProductDetail this can fire once for each of the two product types.
            if (billingResult.a == 0 && productDetailsList != null) {
                for (h_2 skuDetail : productDetailsList) {
                    LogUtil.d(TAG, "productDetail-> " + skuDetail);
                    // A later entry with the same id replaces the earlier one.
                    skuDetailMap.put(skuDetail.c, skuDetail);
                    LogUtil.d(TAG, "skuDetailMap size: " + skuDetailMap.size());
                }
            }
            for (PayListener pl : listeners) {
                pl.onDetailLoaded(billingResult.a);
            }
        }
    }

    /**
     * Handles one stage of restore. Acknowledged purchases mark their id as paid, and
     * unacknowledged ones are queued by type and then finished through consumePurchase with
     * isRestore true. When nothing of this type is waiting, the next stage starts at once: the
     * subscription query after the one-time query, or onRestoreFinished after the subscription
     * query.
     */
    private void onQueryPurchasesResponse(final String productType, BillingResult billingResult, final List<Purchase> purchases) {
        final String skuType = productType;
        LogUtil.d(TAG, "onQueryPurchasesResponse code: " + billingResult.a + ",debug message: " + billingResult.c + ",PurchaseList size: " + (purchases == null ? 0 : purchases.size()));
        ArrayList<Purchase> unConsumePurchaseSet = new ArrayList<>();
        // A failed query queues nothing, so the stage is treated as complete and restore moves on.
        if (billingResult.a == 0 && purchases != null) {
            //查询缓存下来的所有订单
            for (Purchase purchase : purchases) {
                final String sku = purchase.getProducts().get(0);
                if (purchase.getPurchaseState() == 1) {
                    if (purchase.isAcknowledged()) {  // 已确认的订单记为已购买
                        payedSkuSet.add(sku);
                        LogUtil.d(TAG, "payedSkuSet add sku : " + sku);
                    } else {
                        // 添加需要确认的SKU
                        if ("subs".equals(productType)) {
                            queryConfirmSubsSuk.add(sku);
                        } else if ("inapp".equals(productType)) {
                            queryConfirmInappSuk.add(sku);
                        }
                        unConsumePurchaseSet.add(purchase);
                    }
                }
            }
        }

        // 查询已经订阅完成
        LogUtil.d(TAG, "wait confirm InappSuk size: " + queryConfirmInappSuk.size());
        if ("inapp".equals(skuType) && queryConfirmInappSuk.isEmpty()) {
            queryPurchasesAsync("subs");
        }

        LogUtil.d(TAG, "wait confirm subsSuk size: " + queryConfirmSubsSuk.size());
        if ("subs".equals(skuType) && queryConfirmSubsSuk.isEmpty()) {
            handlerRestoreFinished();
        }

        LogUtil.d(TAG, "wait confirm purchase size: " + unConsumePurchaseSet.size());
        // Runs after the emptiness checks, so a stage that has queued purchases advances only
        // later, through removePurchase as each confirmation completes.
        for (Purchase purchase : unConsumePurchaseSet) {
            consumePurchase(purchase, true);
        }
    }

    /**
     * Queries details for a set of ids that all share one type; because the library check below
     * rejects mixed types, queryAllProductDetail calls this once for each type.
     */
    private void queryProductDetails(final ArraySet<String> productNames, String productType) {
        ArrayList skuList = new ArrayList();
        for (String productName : productNames) {
            l_2.b.a_2 newProduct = new l_2.b.a_2();
            newProduct.a = productName;
            newProduct.b = productType;
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (newProduct.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (newProduct.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            l_2.b skuDetails = new l_2.b(newProduct);
            skuList.add(skuDetails);
        }
        l_2.a_2 params = new l_2.a_2();
        if (skuList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet newHashSet = new HashSet();
        int size = skuList.size();
        for (int i = 0; i < size; i++) {
            Object obj = skuList.get(i);
            l_2.b product = (l_2.b) obj;
            // "play_pass_subs" products are left out of the same-type check, so they may be mixed
            // with one other type.
            if (!"play_pass_subs".equals(product.b)) {
                newHashSet.add(product.b);
            }
        }
        if (newHashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        params.a = y_2.m(skuList);
        if (params.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        l_2 queryRequest = new l_2(params);
        billingClient.d(queryRequest, (billingResult, productDetailsResponse) -> onProductDetailsResponse(billingResult, productDetailsResponse));
    }

    private void queryPurchasesAsync(final String productType) {
        LogUtil.d(TAG, "start query Purchases -> skuType: " + productType);
        x.b billingClient = this.billingClient;
        if (productType != null) {
            final j_2 listener = (billingResult, purchases) -> onQueryPurchasesResponse(productType, billingResult, purchases);
            c_2 bp = (c_2) billingClient;
            bp.getClass();
            // When c_2.g returns null, the listener gets the result of bp.w() and an
            // empty-purchase value right away, so onQueryPurchasesResponse still runs and restore
            // can move on.
            if (c_2.g(new q_2(bp, listener, productType), 30000L, new d0_2(5, bp, listener), bp.t(), bp.f()) == null) {
                BillingResult w = bp.w();
                bp.B(25, 9, w);
                listener.a(w, F_2.n);
            }
        } else {
            throw new IllegalArgumentException("Product type must be set");
        }
    }

    /**
     * Any id not configured as one-time, including unknown ids, maps to "subs".
     */
    private String sku2type(String sku) {
        if (iapSkuSet.contains(sku)) {
            return "inapp";
        }
        return "subs";
    }

    @Override
    public boolean canPay(@NonNull String sku) {
        // True only after details for the sku have loaded, which is also the condition doPay needs
        // to launch anything.
        return skuDetailMap.containsKey(sku);
    }

    @NonNull
    @Override
    public String getOriginPrice(@NonNull String sku) {
        // Holds the returned price string despite its name; it stays empty for unknown ids.
        String name = "";
        h_2 skuDetails = skuDetailMap.get(sku);
        if (skuDetails != null) {
            if ("inapp".equals(skuDetails.d)) {
                name = skuDetails.a().a;
            } else {
                //订阅取最高价格
                Object[] subProductLowestPrice = findSubProductHighestPrice(skuDetails.i);
                h_2.b phase = (h_2.b) subProductLowestPrice[1];
                if (phase != null) {
                    name = phase.a;
                }
            }
        }
        return name;
    }

    @NonNull
    @Override
    public String getSkuCurrentPrice(@NonNull String sku) {
        h_2 skuDetails = skuDetailMap.get(sku);
        String currentPrice = "";
        if (skuDetails != null) {
            currentPrice = getPrice(skuDetails);
        }
        return currentPrice;
    }

    /**
     * Looks up purchases of the sku's type and passes their order ids to the callback, using the
     * same query path and empty-result fallback as queryPurchasesAsync; it returns silently before
     * init.
     */
    public void getSkuOrderId(String sku, SkuOrderIdCallback callback) {
        final x.b billingClient = this.billingClient;
        if (billingClient == null) return;
        String skuType = sku2type(sku);
        // sku2type never returns null, so the throw below is not reached.
        if (skuType != null) {
            final j_2 listener = (billingResult, purchases) -> onSkuOrderIdResult(callback, billingResult, purchases);
            c_2 bp = (c_2) billingClient;
            if (c_2.g(new q_2(bp, listener, skuType), 30000L, new d0_2(5, bp, listener), bp.t(), bp.f()) == null) {
                BillingResult w = bp.w();
                bp.B(25, 9, w);
                listener.a(w, F_2.n);
            }
        } else {
            throw new IllegalArgumentException("Product type must be set");
        }
    }

    @Override
    public long getSkuPriceAmountMicros(String sku) {
        h_2 skuDetails = skuDetailMap.get(sku);

        if (skuDetails == null) {
            return 0L;
        } else {
            return getPriceAmountMicros(skuDetails);
        }
    }

    @Override
    public String getSkuPriceCurrencyCode(@NonNull String sku) {
        h_2 skuDetails = skuDetailMap.get(sku);
        if (skuDetails == null) {
            return "";
        } else {
            return getPriceCurrencyCode(skuDetails);
        }
    }

    @Override
    public boolean hasPayed(@NonNull String sku) {
        return payedSkuSet.contains(sku);
    }

    @Override
    public void init(@NonNull Context context, @NonNull String[] iapSkus, @NonNull String[] subsSkus, @NonNull String b64PublicKey) {
        this.b64PublicKey = b64PublicKey;
        x.b.a_2 billingClientBuilder = new x.b.a_2(context);
        billingClientBuilder.c = purchasesUpdatedListener;
        billingClientBuilder.a = new A2.b();
        billingClientBuilder.d = true;
        // Checked after the builder has already been created with the context.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (billingClientBuilder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (billingClientBuilder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        billingClientBuilder.a.getClass();
        c_2 client;
        if (billingClientBuilder.c != null) {
            A2.b pendingPurchases = billingClientBuilder.a;
            k_2 updatedListener = billingClientBuilder.c;
            // Both branches build a client of type c_2, which isReady, pay and
            // refreshPurchasesAsync rely on when they cast billingClient.
            client = billingClientBuilder.a()
                    ? new x.y_2(pendingPurchases, context, updatedListener, billingClientBuilder)
                    : new c_2(pendingPurchases, context, updatedListener, billingClientBuilder);
        } else {
            A2.b pendingPurchases = billingClientBuilder.a;
            client = billingClientBuilder.a()
                    ? new x.y_2(pendingPurchases, context, billingClientBuilder)
                    : new c_2(pendingPurchases, context, billingClientBuilder);
        }
        billingClient = client;
        // Entries are added to the existing sets, so calling init again keeps earlier ids.
        iapSkuSet.addAll(Arrays.asList(iapSkus));
        subsSkuSet.addAll(Arrays.asList(subsSkus));
        LogUtil.d(TAG, "init sku, iapSkuSet size: " + iapSkuSet.size() + " ,subsSkuSet size: " + subsSkuSet.size());
        connect();
    }

    /**
     * Same readiness test that pay and refreshPurchasesAsync use, but it returns false before init
     * instead of failing on the cast.
     */
    public boolean isReady() {
        boolean isReady = false;
        if (billingClient != null) {
            c_2 bp = (c_2) billingClient;
            isReady = bp.y || bp.q();
        }
        return isReady;
    }

    /**
     * Despite its name, true when any configured id of either type is in payedSkuSet, so a single
     * bought one-time product also counts.
     */
    public boolean isSubscribed() {
        boolean inhasSub = false;
        for (String sku : iapSkuSet) {
            if (payedSkuSet.contains(sku)) {
                inhasSub = true;
                break;
            }
        }

        boolean subscribed = inhasSub;
        for (String sku : subsSkuSet) {
            if (payedSkuSet.contains(sku)) {
                subscribed = true;
                break;
            }
        }

        LogUtil.d(TAG, "isSubscribed: " + subscribed);
        return subscribed;
    }

    @NonNull
    @Override
    public String name() {
        return TAG;
    }

    @Override
    public void pay(@NonNull Activity activity, @NonNull String sku, boolean hasVideoAd) {
        // No null check on billingClient, so pay must follow init; when the client is not ready
        // the call does nothing and no listener is told.
        c_2 ready = (c_2) billingClient;
        boolean isReady = ready.y || ready.q();
        if (isReady) {
            doPay(activity, sku, hasVideoAd);
        }
    }

    public void queryAllProductDetail() {
        LogUtil.d(TAG, " queryAllProductDetails");
        // Cleared before re-querying, so until the new responses arrive canPay is false and the
        // prices are empty.
        skuDetailMap.clear();
        if (!iapSkuSet.isEmpty()) {
            queryProductDetails(iapSkuSet, "inapp");
        }
        if (!subsSkuSet.isEmpty()) {
            queryProductDetails(subsSkuSet, "subs");
        }
    }

    /**
     * Starts the staged restore. The shared sets are cleared first so that purchases no longer
     * owned drop out of payedSkuSet, and the one-time query runs before the subscription query.
     * When the client is not ready, nothing runs and onRestoreFinished never fires.
     */
    public void refreshPurchasesAsync() {
        LogUtil.d(TAG, "refresh Purchases Async : is billing client Ready = " + (((c_2) billingClient).y || ((c_2) billingClient).q()));
        if (((c_2) billingClient).y || ((c_2) billingClient).q()) {
            payedSkuSet.clear();
            queryConfirmSubsSuk.clear();
            queryConfirmInappSuk.clear();
            queryPurchasesAsync("inapp");
        }
    }

    /**
     * Marks one queued restore purchase as done and advances the stage whenever its queue is
     * empty. Each call that finds the one-time queue empty starts a new subscription query, even
     * when the id was not queued. Being synchronized, concurrent completions update the queues and
     * test their emptiness one at a time.
     */
    public synchronized void removePurchase(String sku, String skuType) {
        if (TextUtils.equals(skuType, "inapp")) {
            if (queryConfirmInappSuk.contains(sku)) {
                queryConfirmInappSuk.remove(sku);
            }
            if (queryConfirmInappSuk.size() == 0) {
                queryPurchasesAsync("subs");//inapp查询结束后，开始查询subs
            }
        }
        if (TextUtils.equals(skuType, "subs")) {
            if (queryConfirmSubsSuk.contains(sku)) {
                queryConfirmSubsSuk.remove(sku);
            }
            if (queryConfirmSubsSuk.size() == 0) {
                handlerRestoreFinished();//subs查询结束后，完毕
            }
        }
    }

    @Override
    public void restorePayment() {
        // Same path as the restore that runs after setup, so listeners get onRestoreFinished once
        // the stages complete.
        refreshPurchasesAsync();
    }
}
