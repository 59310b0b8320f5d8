/*
 * Runs the remove-ads purchase screen. onCreate picks a SERIOUS or FUNNY layout from a remote
 * page-style list, wires click listeners and LiveData observers, registers a restore listener, and
 * fills the pay button once a formatted price is known. launchBilling maps the region price tier
 * to a product id. When AdRemoval.isPurchaseRemoveAd() and the repository's Boolean flag for that
 * id are both true, it builds the flow parameters, runs the Play Billing launch checks and starts
 * the purchase through ProxyBillingActivity. launchBilling and onPurchaseFailed both log analytics
 * events from billSource and the device open counters and show throttled toasts. onDestroy undoes
 * the listener registration, and onWindowFocusChanged does a one-time scroll that needs the
 * laid-out button position.
 */
package com.dalvevan.mirror.sender.ui;

import storage.PairingCache;
import shared.ProductParamsBuilder;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProxyBillingActivity;
import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.task.BillingConnection;
import billing.ConnectionState;
import app.task.BillingResults;
import billing.PricingPhase;
import billing.ProductDetails;
import billing.ProductParams;
import app.task.ResponseInfo2;
import app.task.ResponseInfoBuilder;
import app.task.ServiceCallTask;
import task.BillingTask;
import billing.SubscriptionOffer;
import billing.UpdateParams;

import billinglog.BillingLogger;

import ad.manager.DelegatingTaskInvoker;

import app.mirror.common.AdRemoval;
import app.mirror.common.RestoreToaster;

import app.mirror.ui.BaseMirrorActivity;
import app.mirror.ui.BillingClickListener;
import app.mirror.ui.BillingObserver;
import app.mirror.ui.PageClickListener;
import app.mirror.ui.ActivityFunction;
import app.mirror.ui.RestoreStatusUpdater;

import app.consent.DeviceUtils;
import app.consent.MirrorHelper;

import app.mirror.nativead.MirrorRegionViewModel;

import app.support.AppUtils;

import common.AppSettings;

import app.billing.BillingRepository;
import globals.AppGlobals;

import app.compat.MiscUtils;

import action.ActionManager;


import events.EventParam;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import enums.EnumUtils;


import log.ViewAnimKt;

import remote.market.google.iap.BillingClientLifecycle;

public final class BillingActivity extends BaseMirrorActivity {
    /**
     * Assigned 0 in the static initializer below; no code in this class reads it.
     */
    public static final int DEFAULT_FLAG;
    /**
     * The Kotlin lazy builds the view model through the DelegatingTaskInvoker on the first
     * getValue call and returns that same instance on every later call.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new DelegatingTaskInvoker(this, 2));
    /**
     * Guards onWindowFocusChanged so its auto-scroll runs only on the first focus gain; nothing in
     * this class sets it back to false.
     */
    public boolean hasScrolled;
    /**
     * Where the screen was opened from, taken from the OPEN_BILL_SOURCE extra in onCreate, or
     * empty when absent. It is sent as the source parameter of every analytics event this class
     * logs.
     */
    public String billSource;
    /**
     * Maps view id to View and is filled by findCachedView. Only successful lookups are stored,
     * and nothing in this class removes entries.
     */
    public final LinkedHashMap viewCache;
    /**
     * One instance per activity, added to RestoreToaster.listeners in onCreate and removed in
     * onDestroy, so the remove call matches the object that was added.
     */
    public final RestoreStatusUpdater billingListener;
    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * billSource starts empty until onCreate reads the intent. The restore listener is built once
     * here, so onCreate and onDestroy register and unregister the same object.
     */
    public BillingActivity() {
        super();
        this.billSource = "";
        this.viewCache = new LinkedHashMap();
        this.billingListener = new RestoreStatusUpdater(this, 0);
    }

    /**
     * If ads are already removed, only a throttled please-wait toast is shown. Otherwise it logs
     * remove_ad_purchase, chooses the product id and, when both purchase gates hold, launches
     * billing. launchCallback gets true whenever both gates held, whether or not the launch then
     * succeeds. It gets false when either gate fails.
     */
    public final void launchBilling() {
        boolean forceInApp = true;
        getViewModel().getClass();
        // Early exit: the removal is already active, so no flow is started. The toast shares
        // AppUtils.lastTimestamp and its 2000 ms throttle with the failure toast in
        // onPurchaseFailed.
        if (AdRemoval.adRemoveEnabled) {
            String purchaseInProcessMessage = getString(R.string.string_payment_successful_please_wait);
            boolean isDebug = false;
            // A toast is shown only if at least 2000 ms have passed since AppUtils.lastTimestamp.
            // For example, last 10,000 and now 11,500 gives 1,500, so no toast. A skipped toast
            // leaves the timestamp unchanged. The duration argument evaluates to 0, which is
            // Toast.LENGTH_SHORT.
            if ((System.currentTimeMillis() - AppUtils.lastTimestamp) >= 2000) {
                AppUtils.lastTimestamp = System.currentTimeMillis();
                MirrorApp mirrorApp = AppUtils.mirrorApp;
                if (mirrorApp != null) {
                    Toast.makeText(mirrorApp, purchaseInProcessMessage, (isDebug == true) ? 1 : 0).show();
                } else {
                    // AppUtils.mirrorApp must be set before this runs; otherwise Kotlin's
                    // UninitializedPropertyAccessException is thrown here instead of showing a
                    // toast.
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
            } 
            return;
        } else {
            String billSource2 = this.billSource;
            EventParam eventParam0 = new EventParam("source", billSource2);

            String str = "total_open_app_count";
            Integer valueOf1 = DeviceUtils.getOpenCount();
            EventParam eventParam1 = new EventParam(str, valueOf1);
            PairingCache pairingCache = DeviceUtils.spUtils;
            if (pairingCache != null) {
                // first_open_days is today's day number since the epoch minus the stored
                // SP_FIRST_OPEN_DAY. For example, day 19,700 minus a stored 19,690 gives 10. With
                // no stored value, the default -1 makes the result today's day number plus one.
                EventParam[] eventParamArr = {eventParam0, eventParam1, new EventParam("first_open_days", Integer.valueOf(((int) (System.currentTimeMillis() / ((long) 86400000))) - ((SharedPreferences) pairingCache.prefs).getInt("SP_FIRST_OPEN_DAY", -1)))};
                DeviceUtils.logEvent("remove_ad_purchase", MiscUtils.bundleOf(eventParamArr));
                MirrorRegionViewModel viewModel = getViewModel();
                getViewModel().getClass();
                // The tier's ordinal picks the product id. 0 gives the default id, 1 and 2 give
                // the numbered ids, and any other ordinal throws NoWhenBranchMatchedException.
                // bindPriceButtons repeats this mapping, so both places must change together.
                int regionPriceTier = MirrorRegionViewModel.getRegionPriceTier();
                ActivityFunction launchCallback = new ActivityFunction(this, 0);

                String sku;
                viewModel.getClass();
                boolean adRemoveEnabled = AdRemoval.adRemoveEnabled;
                int index = EnumUtils.ordinal(regionPriceTier);
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            sku = "com.dalvevan.miracast.remove.ad.2";
                        }
                    } else {
                        sku = "com.dalvevan.miracast.remove.ad.1";
                    }
                } else {
                    sku = "com.dalvevan.miracast.remove.ad.default";
                }
                // Both gates must hold for a launch: AdRemoval.isPurchaseRemoveAd() and a true
                // Boolean in billingRepo.priceCurrencyCodes for this id. A missing repository, map
                // entry or value counts as false, and forceInApp becomes false.
                if (AdRemoval.isPurchaseRemoveAd()) {
                    boolean isPurchased = false;
                    BillingRepository billingRepo = AppGlobals.iapManager;
                    if (billingRepo != null) {
                        LiveData mutableLiveData = (LiveData) billingRepo.priceCurrencyCodes.get(sku);
                        Boolean mutableLiveData2 = null;
                        if (mutableLiveData != null) {
                            mutableLiveData2 = (Boolean) mutableLiveData.getValue();
                        }
                        if (mutableLiveData2 != null) {
                            isPurchased = mutableLiveData2;
                        }
                    }
                    if (isPurchased) {
                        BillingRepository billingRepo2 = AppGlobals.iapManager;
                        if (billingRepo2 != null) {
                            LiveData mutableLiveData = (LiveData) billingRepo2.priceCurrencyCodes.get(sku);
                            // The flag is read from the map again here and only an exact
                            // Boolean.TRUE passes. If the value changed since the check above, the
                            // launch is skipped but the callback still receives true.
                            boolean triggerPurchase = mutableLiveData != null && Intrinsics.areEqual(mutableLiveData.getValue(), Boolean.TRUE);
                            if (triggerPurchase) {
                                BillingClientLifecycle billingClientLifecycle = billingRepo2.lifecycle;
                                billingClientLifecycle.getClass();
                                // Details come from the lifecycle's per-id LiveData map; an absent
                                // entry or an unset value both give null.
                                LiveData productDetailsLiveData = (MutableLiveData) billingClientLifecycle.skuLiveDataMap.get(sku);
                                ProductDetails productDetails = (productDetailsLiveData != null) ? (ProductDetails) productDetailsLiveData.getValue() : null;
                                BillingConnection billingClient = billingClientLifecycle.billingClient;
                                if (billingClient != null) {
                                    boolean isReady = billingClient.isReady();
                                    MutableLiveData responseCodeLiveData = billingClientLifecycle.responseCodeLiveData;
                                    // The client is not connected or the details are not loaded
                                    // yet. Code 6 is posted to responseCodeLiveData, no flow
                                    // starts, and control falls through to the callback with true.
                                    if (!isReady || productDetails == null) {
                                        responseCodeLiveData.postValue(6);
                                    } else {
                                        // The offer token starts as the details' pricing-info
                                        // token when there is one. For ids in subsSkuList, the
                                        // cheapest offer's token found below replaces it.
                                        ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder(12, false);
                                        productParamsBuilder.productDetails = productDetails;
                                        if (productDetails.getPricingInfo() != null) {
                                            productParamsBuilder.offerToken = productDetails.getPricingInfo().offerToken;
                                        }
                                        if (billingClientLifecycle.subsSkuList.contains(sku)) {
                                            ArrayList subscriptionOfferDetailsList = productDetails.offerDetails;
                                            String token = "";
                                            if (subscriptionOfferDetailsList != null && !subscriptionOfferDetailsList.isEmpty()) {
                                                // Scans every pricing phase of every offer and keeps
                                                // the token of the offer with the lowest price; the
                                                // strict < keeps the earlier offer on ties. Example:
                                                // offer A has phases 0 and 4,990,000 and offer B has
                                                // 2,990,000, so A's token is kept because its 0
                                                // phase is lowest.
                                                long minPriceMicros = Long.MAX_VALUE;
                                                for (Object next : subscriptionOfferDetailsList) {
                                                    SubscriptionOffer offerDetail = (SubscriptionOffer) next;
                                                    ArrayList pricingPhaseList = offerDetail.getPricingPhases().getPricingPhaseList();
                                                    Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "offerDetail.pricingPhases.pricingPhaseList");
                                                    for (Object phase : pricingPhaseList) {
                                                        PricingPhase pricingPhase = (PricingPhase) phase;
                                                        if (pricingPhase.getPriceAmount() < minPriceMicros) {
                                                            minPriceMicros = pricingPhase.getPriceAmount();
                                                            String str2 = offerDetail.offerToken;
                                                            Intrinsics.checkNotNullExpressionValue(str2, "offerDetail.offerToken");
                                                            token = str2;
                                                        }
                                                    }
                                                }
                                            }
                                            // No offer or phase leaves the token empty. This
                                            // failure posts 6, calls the callback with true and
                                            // returns at once, skipping the shared result handling
                                            // below.
                                            if (token.length() == 0) {
                                                responseCodeLiveData.postValue(6);
                                                launchCallback.invoke(forceInApp);
                                                return;
                                            }
                                            productParamsBuilder.offerToken = token;
                                        }
                                        // billingClient is read again; if it is null,
                                        // UninitializedPropertyAccessException is thrown instead
                                        // of a code being posted.
                                        BillingConnection billingClient2 = billingClientLifecycle.billingClient;
                                        if (billingClient2 != null) {
                                            zzm.zzc((ProductDetails) productParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                                            zzm.zzc((String) productParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
                                            List list = CollectionsKt.listOf(new ProductParams(productParamsBuilder));
                                            ArrayList productParamsList = new ArrayList(list);
                                            // The list must be non-empty, contain no null, and
                                            // share one product type (play_pass_subs excepted) and
                                            // one package name. A breach throws
                                            // IllegalArgumentException rather than posting a
                                            // result. The single product built above passes each
                                            // check, since it is compared only with itself.
                                            boolean empty = productParamsList.isEmpty();
                                            if (empty) {
                                                throw new IllegalArgumentException("Details of the products must be provided.");
                                            } else {
                                                ProductParams firstParams = (ProductParams) productParamsList.get(0);
                                                for (int i = 0; i < productParamsList.size(); ++i) {
                                                    ProductParams params = (ProductParams) productParamsList.get(i);
                                                    if (params == null) {
                                                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                                    }
                                                    if (i != 0 && !params.payload.productType.equals(firstParams.payload.productType) && !params.payload.productType.equals("play_pass_subs")) {
                                                        throw new IllegalArgumentException("All products should have same ProductType.");
                                                    }
                                                }
                                                String packageName = firstParams.payload.json.optString("packageName");

                                                for (Object item : productParamsList) {
                                                    ProductParams params = (ProductParams) item;
                                                    if (!firstParams.payload.productType.equals("play_pass_subs") && !params.payload.productType.equals("play_pass_subs") && !packageName.equals(params.payload.json.optString("packageName"))) {
                                                        throw new IllegalArgumentException("All products must have the same package name.");
                                                    }
                                                }

                                                // flowParams carries the launch options. active is
                                                // true when the first product's JSON has a non-empty
                                                // packageName, finished is set true, items is an
                                                // empty list, and the UpdateParams has a null old
                                                // purchase token. These values drive the support
                                                // checks and bundle keys below.
                                                ConnectionState flowParams = new ConnectionState();
                                                boolean bl = true ^ empty;
                                                flowParams.active = bl ? !((ProductParams) productParamsList.get(0)).payload.json.optString("packageName").isEmpty() : false;
                                                boolean areOldSkusProvided = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                                                if (areOldSkusProvided && !TextUtils.isEmpty(null)) {
                                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                                } else {
                                                    UpdateParams updateParams = new UpdateParams(0);
                                                    updateParams.oldPurchaseToken = null;
                                                    flowParams.logger = updateParams;
                                                    flowParams.items = new ArrayList();
                                                    flowParams.finished = true;
                                                    flowParams.responseBundle = zzu.zzj(productParamsList);
                                                    ResponseInfo2 billingResult;
                                                    // Labeled block: every failure branch sets
                                                    // billingResult and then either reaches the block's
                                                    // end or uses break launch, so the handling after
                                                    // the block always has a result to act on.
                                                    launch:
                                                    {
                                                        // Connection is checked again at launch time. A
                                                        // disconnected client gets SERVICE_DISCONNECTED,
                                                        // which is logged through buildResponseInfo and
                                                        // posted with postPurchasesResult.
                                                        if (!billingClient2.isReady()) {
                                                            BillingLogger billingLogger = billingClient2.logger;
                                                            billingResult = BillingResults.SERVICE_DISCONNECTED;
                                                            billingLogger.logFailure(MiscUtils.buildResponseInfo(2, 2, billingResult));
                                                            billingClient2.postPurchasesResult(billingResult);
                                                        } else {
                                                            ArrayList skuDetailsList = new ArrayList();
                                                            // skuDetailsList copies flowParams.items, which was
                                                            // set to an empty list above. The size checks below
                                                            // therefore see 0, and the bundle is filled from
                                                            // productParams instead.
                                                            skuDetailsList.addAll(flowParams.items);
                                                            List productParams = flowParams.responseBundle;
                                                            zzz.zza(skuDetailsList, null);
                                                            ProductParams firstProductParams = (ProductParams) zzz.zza(productParams, null);
                                                            String productId = firstProductParams.getPayload().productId;
                                                            String productType = firstProductParams.getPayload().productType;
                                                            // The support checks run in this order and stop at
                                                            // the first failure: subscriptions, extra params,
                                                            // multi-item, then ProductDetails. Each failure logs
                                                            // and posts its own BillingResults constant.
                                                            if (productType.equals("subs") && !billingClient2.subscriptionsSupported) {
                                                                zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                                                                BillingLogger billingLogger = billingClient2.logger;
                                                                billingResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                                                billingLogger.logFailure(MiscUtils.buildResponseInfo(9, 2, billingResult));
                                                                billingClient2.postPurchasesResult(billingResult);
                                                            } else if ((flowParams.active || flowParams.finished) && !billingClient2.extraParamsSupported) {
                                                                zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                                BillingLogger billingLogger = billingClient2.logger;
                                                                billingResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                                                billingLogger.logFailure(MiscUtils.buildResponseInfo(18, 2, billingResult));
                                                                billingClient2.postPurchasesResult(billingResult);
                                                            } else if (skuDetailsList.size() > 1 && !billingClient2.multiItemSupported) {
                                                                zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                                                                BillingLogger billingLogger = billingClient2.logger;
                                                                billingResult = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                                                billingLogger.logFailure(MiscUtils.buildResponseInfo(19, 2, billingResult));
                                                                billingClient2.postPurchasesResult(billingResult);
                                                            } else if (productParams.isEmpty() || billingClient2.productDetailsSupported) {
                                                                boolean extraParamsSupported = billingClient2.extraParamsSupported;
                                                                Handler handler = billingClient2.handler;
                                                                Future future;
                                                                if (extraParamsSupported) {
                                                                    boolean pendingPurchasesEnabled = billingClient2.pendingPurchasesEnabled;
                                                                    boolean alternativeBillingEnabled = billingClient2.alternativeBillingEnabled;
                                                                    // Extra parameters for the buy request. The library
                                                                    // version is always written. Flags are added only
                                                                    // when enabled: isOfferPersonalizedByDeveloper
                                                                    // because finished is true, and
                                                                    // enablePendingPurchases and
                                                                    // enableAlternativeBilling from the client's
                                                                    // settings.
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("playBillingLibraryVersion", billingClient2.libraryVersion);
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        bundle.putString("accountId", null);
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        bundle.putString("obfuscatedProfileId", null);
                                                                    }
                                                                    if (flowParams.finished) {
                                                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        List<String> skusToReplace = Arrays.asList(new String[]{null});
                                                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                                                                    }
                                                                    if (!TextUtils.isEmpty(flowParams.getOldPurchaseToken())) {
                                                                        bundle.putString("oldSkuPurchaseToken", flowParams.getOldPurchaseToken());
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        bundle.putString("oldSkuPurchaseId", null);
                                                                    }
                                                                    flowParams.getReplacementMode();
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        flowParams.getReplacementMode();
                                                                        bundle.putString("originalExternalTransactionId", null);
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        bundle.putString("paymentsPurchaseParams", null);
                                                                    }
                                                                    if (pendingPurchasesEnabled) {
                                                                        bundle.putBoolean("enablePendingPurchases", true);
                                                                    }
                                                                    if (alternativeBillingEnabled) {
                                                                        bundle.putBoolean("enableAlternativeBilling", true);
                                                                    }
                                                                    if (!skuDetailsList.isEmpty()) {
                                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                                        new ArrayList<>();
                                                                        new ArrayList<>();
                                                                        new ArrayList<>();
                                                                        new ArrayList<>();
                                                                        Iterator iterator = skuDetailsList.iterator();
                                                                        if (iterator.hasNext()) {
                                                                            Intrinsics.checkNotNull(iterator.next());
                                                                            throw null;
                                                                        }
                                                                        if (!skuDetailsTokens.isEmpty()) {
                                                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                                        }
                                                                        if (skuDetailsList.size() > 1) {
                                                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                                            if (1 < skuDetailsList.size()) {
                                                                                Intrinsics.checkNotNull(skuDetailsList.get(1));
                                                                                throw null;
                                                                            }
                                                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                                        }
                                                                    } else {
                                                                        // For each product, its offer token is added.
                                                                        // Details tokens and serialized doc ids are added
                                                                        // only when non-empty, and entries after the first
                                                                        // also go to additionalSkus and additionalSkuTypes.
                                                                        // With one product, offerTokens has one entry and
                                                                        // additionalSkus stays empty, so the additional keys
                                                                        // are not written.
                                                                        ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                                                        ArrayList<String> offerTokens = new ArrayList<>();
                                                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                                                        for (int i = 0; i < productParams.size(); i++) {
                                                                            ProductParams params = (ProductParams) productParams.get(i);
                                                                            ProductDetails details = params.getPayload();
                                                                            if (!details.detailsToken.isEmpty()) {
                                                                                detailsTokens.add(details.detailsToken);
                                                                            }
                                                                            offerTokens.add(params.offerToken);
                                                                            String serializedDocId = details.serializedDocId;
                                                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                                                serializedDocIds.add(serializedDocId);
                                                                            }
                                                                            if (i > 0) {
                                                                                additionalSkus.add(((ProductParams) productParams.get(i)).getPayload().productId);
                                                                                additionalSkuTypes.add(((ProductParams) productParams.get(i)).getPayload().productType);
                                                                            }
                                                                        }
                                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                                        if (!detailsTokens.isEmpty()) {
                                                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                                        }
                                                                        if (!serializedDocIds.isEmpty()) {
                                                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                                        }
                                                                        if (!additionalSkus.isEmpty()) {
                                                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                                        }
                                                                    }
                                                                    // SKU_OFFER_ID_TOKEN_LIST is present whenever the
                                                                    // product-params branch above ran. A client without
                                                                    // offer-token support then fails with
                                                                    // OFFER_TOKENS_NOT_SUPPORTED, and break launch skips
                                                                    // the request.
                                                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient2.offerTokensSupported) {
                                                                        BillingLogger billingLogger = billingClient2.logger;
                                                                        billingResult = BillingResults.OFFER_TOKENS_NOT_SUPPORTED;
                                                                        billingLogger.logFailure(MiscUtils.buildResponseInfo(21, 2, billingResult));
                                                                        billingClient2.postPurchasesResult(billingResult);
                                                                        break launch;
                                                                    }
                                                                    boolean hasSkuPackageName;
                                                                    // hasSkuPackageName feeds the API version choice
                                                                    // below. It is true only when the first product's
                                                                    // JSON has a non-empty packageName, which is also
                                                                    // written as skuPackageName.
                                                                    if (!TextUtils.isEmpty(firstProductParams.getPayload().json.optString("packageName"))) {
                                                                        bundle.putString("skuPackageName", firstProductParams.getPayload().json.optString("packageName"));
                                                                        hasSkuPackageName = true;
                                                                    } else {
                                                                        hasSkuPackageName = false;
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        bundle.putString("accountName", null);
                                                                    }
                                                                    // PROXY_PACKAGE is read from this activity's own
                                                                    // intent. When present, its name and installed
                                                                    // versionName are added, with the text package not
                                                                    // found when the package manager cannot resolve it.
                                                                    // A null intent adds nothing.
                                                                    Intent intent = getIntent();
                                                                    if (intent == null) {
                                                                        zzb.zzj("BillingClient", "Activity's intent is null.");
                                                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                                        bundle.putString("proxyPackage", proxyPackage);
                                                                        try {
                                                                            bundle.putString("proxyPackageVersion", billingClient2.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                                        } catch (PackageManager.NameNotFoundException e) {
                                                                            bundle.putString("proxyPackageVersion", "package not found");
                                                                        }
                                                                    }
                                                                    // Billing API version requested from the Play Store service
                                                                    int apiVersion = billingClient2.productDetailsSupported && !productParams.isEmpty() ? 17
                                                                            : billingClient2.skuPackageNameSupported && hasSkuPackageName ? 15 : billingClient2.pendingPurchasesEnabled ? 9 : 6;
                                                                    // Example: with productDetailsSupported and one
                                                                    // product the version is 17. Without that,
                                                                    // skuPackageNameSupported plus a package name gives
                                                                    // 15, otherwise pending purchases gives 9, otherwise
                                                                    // 6. executeAsync is given a 5000 ms timeout and the
                                                                    // client's handler.
                                                                    future = billingClient2.executeAsync(new ServiceCallTask(billingClient2, apiVersion, productId, productType, flowParams, bundle), 5000L, null, handler);
                                                                } else {
                                                                    future = billingClient2.executeAsync(new BillingTask(billingClient2, productId, productType, 2), 5000L, null, handler);
                                                                }
                                                                try {
                                                                    // Blocks for up to 5000 ms waiting for the
                                                                    // buy-intent bundle. TimeoutException or
                                                                    // CancellationException map to TIMEOUT, and any
                                                                    // other exception maps to SERVICE_DISCONNECTED; both
                                                                    // are logged and posted.
                                                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                                    int buyResponseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                                                    String debugMessage = zzb.zzf(buyIntentBundle, "BillingClient");
                                                                    // A non-zero buyResponseCode becomes a ResponseInfo2
                                                                    // carrying that code and debugMessage. It is logged
                                                                    // and posted, and break launch skips starting the
                                                                    // purchase UI.
                                                                    if (buyResponseCode != 0) {
                                                                        zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                                                                        ResponseInfoBuilder resultBuilder = ResponseInfo2.newBuilder();
                                                                        resultBuilder.responseCode = buyResponseCode;
                                                                        resultBuilder.debugMessage = debugMessage;
                                                                        billingResult = resultBuilder.build();
                                                                        billingClient2.logger.logFailure(MiscUtils.buildResponseInfo(3, 2, billingResult));
                                                                        billingClient2.postPurchasesResult(billingResult);
                                                                        break launch;
                                                                    }
                                                                    // Success path: the PendingIntent under BUY_INTENT
                                                                    // is passed to the billing library's
                                                                    // ProxyBillingActivity, which is started from this
                                                                    // activity, and the result is OK.
                                                                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                                                                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                                    startActivity(intent);
                                                                    billingResult = BillingResults.OK;
                                                                } catch (TimeoutException | CancellationException e) {
                                                                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                                    BillingLogger billingLogger = billingClient2.logger;
                                                                    billingResult = BillingResults.TIMEOUT;
                                                                    billingLogger.logFailure(MiscUtils.buildResponseInfo(4, 2, billingResult));
                                                                    billingClient2.postPurchasesResult(billingResult);
                                                                } catch (Exception e) {
                                                                    zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                                    BillingLogger billingLogger = billingClient2.logger;
                                                                    billingResult = BillingResults.SERVICE_DISCONNECTED;
                                                                    billingLogger.logFailure(MiscUtils.buildResponseInfo(5, 2, billingResult));
                                                                    billingClient2.postPurchasesResult(billingResult);
                                                                }
                                                            } else {
                                                                zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                                BillingLogger billingLogger = billingClient2.logger;
                                                                billingResult = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                                                                billingLogger.logFailure(MiscUtils.buildResponseInfo(20, 2, billingResult));
                                                                billingClient2.postPurchasesResult(billingResult);
                                                            }
                                                        }
                                                    }
                                                    Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient.launchBill\u2026build()\n                )");
                                                    // Only response code 0 marks billing as in process.
                                                    // Every other result, whether TIMEOUT, an
                                                    // unsupported feature or a store error code, posts
                                                    // the same 6 to responseCodeLiveData. Here the
                                                    // specific code reaches only postPurchasesResult and
                                                    // the logger.
                                                    int launchResultCode = billingResult.responseCode;
                                                    if (launchResultCode == 0) {
                                                        billingClientLifecycle.billingInProcessLiveData.postValue(Boolean.TRUE);
                                                    } else {
                                                        responseCodeLiveData.postValue(6);
                                                    }
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        forceInApp = false;
                    }
                } else {
                    forceInApp = false;
                }
                // Reached after a launch attempt and also when either gate failed; forceInApp is
                // still true only when both gates held.
                launchCallback.invoke(forceInApp);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                throw null;
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_billing;
    }

    /**
     * A hit returns the cached view. A miss calls findViewById and stores only a non-null result,
     * so an id not in the layout is searched again on every call and returns null.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Each call goes through the Lazy, so the repeated getViewModel() calls in this class all
     * reach one instance.
     */
    public final MirrorRegionViewModel getViewModel() {
        return (MirrorRegionViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Logs remove_ad_purchase_cancel for both cases. puchase_failed_reason is cancel when canceled
     * is true and google otherwise. It then shows the payment-failure toast under the same 2000 ms
     * throttle as launchBilling. A null spUtils throws before the toast.
     */
    public final void onPurchaseFailed(boolean canceled) {
        String billSource2 = this.billSource;
        EventParam sourceParam = new EventParam("source", billSource2);
        String reason = canceled ? "cancel" : "google";
        EventParam reasonParam = new EventParam("puchase_failed_reason", reason);
        Integer openCount = DeviceUtils.getOpenCount();
        EventParam openCountParam = new EventParam("total_open_app_count", openCount);
        PairingCache pairingCache = DeviceUtils.spUtils;
        if (pairingCache != null) {
            EventParam[] eventParamArr = {sourceParam, reasonParam, openCountParam, new EventParam("first_open_days", Integer.valueOf(((int) (System.currentTimeMillis() / ((long) 86400000))) - ((SharedPreferences) pairingCache.prefs).getInt("SP_FIRST_OPEN_DAY", -1)))};
            DeviceUtils.logEvent("remove_ad_purchase_cancel", MiscUtils.bundleOf(eventParamArr));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
            throw null;
        }
        String failureMessage = getString(R.string.string_payment_failure);
        boolean isDebug = false;
        if ((System.currentTimeMillis() - AppUtils.lastTimestamp) >= 2000) {
            AppUtils.lastTimestamp = System.currentTimeMillis();
            MirrorApp mirrorApp = AppUtils.mirrorApp;
            if (mirrorApp != null) {
                Toast.makeText(mirrorApp, failureMessage, (isDebug == true) ? 1 : 0).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
        }
    }

    /**
     * Loads the hourglass drawable into its ImageView with Glide and fades the success wait layout
     * using a 500 ms duration. onCreate calls this when ads are already removed.
     */
    public final void showSuccessAnimation() {
        com.bumptech.glide.Glide.with(this).asDrawable().load(Integer.valueOf(R.drawable.anim_hourglass))
                .into((ImageView) this.findCachedView(R.id.billing_success_anim_hourglass));
        ConstraintLayout waitLayout = (ConstraintLayout) this.findCachedView(R.id.billing_success_wait);
        Intrinsics.checkNotNullExpressionValue(waitLayout, "billing_success_wait");
        ViewAnimKt.fade(waitLayout, true, 500L);
    }

    /**
     * Fills the pay button of the active page style once a formatted price exists. The product id
     * uses the same tier mapping as launchBilling, and the price comes from
     * billingRepo.formattedPrices.
     */
    public final void bindPriceButtons() {
        MirrorRegionViewModel viewModel = getViewModel();
        getViewModel().getClass();
        int regionPriceTier = MirrorRegionViewModel.getRegionPriceTier();
        viewModel.getClass();
        boolean adRemoveEnabled = AdRemoval.adRemoveEnabled;
        int index = EnumUtils.ordinal(regionPriceTier);
        String sku;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    sku = "com.dalvevan.miracast.remove.ad.2";
                }
            } else {
                sku = "com.dalvevan.miracast.remove.ad.1";
            }
        } else {
            sku = "com.dalvevan.miracast.remove.ad.default";
        }
        BillingRepository billingRepo = AppGlobals.iapManager;
        String price = "";
        if (billingRepo != null) {
            LiveData priceLiveData = (LiveData) billingRepo.formattedPrices.get(sku);
            String value = null;
            if (priceLiveData != null) {
                value = (String) priceLiveData.getValue();
            }
            if (value != null) {
                price = value;
            }
        }
        // An empty or missing price returns here, leaving the spinner rotating and the pay button
        // as onCreate left it.
        if (price.length() == 0) {
            return;
        }
        // The first list entry equal to SERIOUS or FUNNY decides, other entries are skipped, and
        // SERIOUS is the default. For example, OTHER, FUNNY, SERIOUS gives FUNNY, and an empty
        // list gives SERIOUS. onCreate and onWindowFocusChanged repeat this loop, so all three
        // must change together.
        List styles = MirrorHelper.readCaseNormalizedList("miracast_remove_ad_page_style", false);
        String pageStyle = "SERIOUS";
        for (Object style : styles) {
            String s = (String) style;
            if (Intrinsics.areEqual(s, "SERIOUS")) {
                break;
            } else if (Intrinsics.areEqual(s, "FUNNY")) {
                pageStyle = "FUNNY";
                break;
            }
        }

        // Only the chosen style's views are touched: its spinner is stopped and hidden, the price
        // is formatted into its button text, and the button is enabled.
        if (pageStyle.equals("FUNNY")) {
            ImageView imageView = (ImageView) this.findCachedView(R.id.billing_otp_funny_loading);
            Intrinsics.checkNotNullExpressionValue(imageView, "billing_otp_funny_loading");
            ViewAnimKt.stopRotation(imageView);
            ((ImageView) this.findCachedView(R.id.billing_otp_funny_loading)).setVisibility(View.GONE);
            ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_funny)).setText(getString(R.string.string_one_hamburger_of, price));
            ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_funny)).setEnabled(true);
        } else if (pageStyle.equals("SERIOUS")) {
            ImageView imageView2 = (ImageView) this.findCachedView(R.id.billing_otp_serious_loading);
            Intrinsics.checkNotNullExpressionValue(imageView2, "billing_otp_serious_loading");
            ViewAnimKt.stopRotation(imageView2);
            ((ImageView) this.findCachedView(R.id.billing_otp_serious_loading)).setVisibility(View.GONE);
            ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_serious)).setText(getString(R.string.string_one_time_payment_of, price));
            ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_serious)).setEnabled(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTransitionAnimations(R.anim.slide_y_1_0, R.anim.slide_y_0_0, R.anim.slide_y_0_0, R.anim.slide_y_0_1);
        super.onCreate(savedInstanceState);
        getViewModel().getClass();
        boolean adRemoveEnabled = AdRemoval.adRemoveEnabled;
        // Purchases are queried only when the repository exists, the client is connected and
        // billingInProcess holds false. For example, ready with false queries, but ready with an
        // unset null value does not. A null billingClient throws.
        BillingRepository billingRepo = AppGlobals.iapManager;
        if (billingRepo != null) {
            BillingClientLifecycle billingClientLifecycle = billingRepo.lifecycle;
            Boolean mutableLiveData0 = (Boolean) billingClientLifecycle.billingInProcessLiveData.getValue();
            BillingConnection billingClient = billingClientLifecycle.billingClient;

            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }

            if (billingClient.isReady() && mutableLiveData0 != null && !mutableLiveData0) {
                billingClientLifecycle.queryPurchases();
            }
            BillingConnection billingClient2 = billingClientLifecycle.billingClient;
            if (billingClient2 != null) {
                Intrinsics.checkNotNullParameter("refresh Product Async : is billing client Ready = " + billingClient2.isReady() + ", billingInProcess = " + mutableLiveData0, "msg");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
        // A missing OPEN_BILL_SOURCE becomes an empty string. It is stored in billSource for later
        // events and logged now as click_remove_ad.
        String stringExtra = getIntent().getStringExtra("OPEN_BILL_SOURCE");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.billSource = stringExtra;
        DeviceUtils.logEvent("click_remove_ad", MiscUtils.bundleOf(new EventParam[]{new EventParam("source", stringExtra)}));
        // The close button's top margin is replaced by AppSettings.statusBarHeight. The funny pay button's
        // bottom margin below is instead added to its layout value.
        ViewGroup.LayoutParams billing_close = ((ImageView) this.findCachedView(R.id.billing_close)).getLayoutParams();
        if (billing_close instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) billing_close).topMargin = AppSettings.statusBarHeight;
            ((ImageView) this.findCachedView(R.id.billing_close)).setLayoutParams(billing_close);
        }

        getViewModel().getClass();
        // When ads are already removed, the wait animation is shown as soon as the screen opens,
        // matching launchBilling's early exit.
        if (AdRemoval.adRemoveEnabled) {
            this.showSuccessAnimation();
        }

        ((ImageView) this.findCachedView(R.id.billing_close)).setOnClickListener(new BillingClickListener(this, 0));
        // While RestoreToaster reports a running restore, the restore button is disabled; its
        // click listener is set either way.
        if (RestoreToaster.isRunning) {
            ((TextView) this.findCachedView(R.id.billing_otp_restore)).setEnabled(false);
        }

        ((TextView) this.findCachedView(R.id.billing_otp_restore)).setOnClickListener(new PageClickListener(0));
        List styles = MirrorHelper.readCaseNormalizedList("miracast_remove_ad_page_style", false);
        String pageStyle = "SERIOUS";
        for (Object style : styles) {
            String s = (String) style;
            if (Intrinsics.areEqual(s, "SERIOUS")) {
                break;
            } else if (Intrinsics.areEqual(s, "FUNNY")) {
                pageStyle = "FUNNY";
                break;
            }
        }

        // FUNNY shows its content and starts its spinner rotation with 700L. It adds
        // navigationBarHeight to the pay button's bottom margin only when the params are
        // ConstraintLayout params. SERIOUS instead pads its nested content at the bottom by
        // navigationBarHeight plus dp_20, for example 126 + 60 = 186 px. Each style's pay button
        // gets its own BillingClickListener variant, 2 or 1.
        if (pageStyle.equals("FUNNY")) {
            ((ConstraintLayout) this.findCachedView(R.id.billing_otp_funny_content)).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(R.id.billing_otp_funny_loading)).setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) this.findCachedView(R.id.billing_otp_funny_loading);
            Intrinsics.checkNotNullExpressionValue(imageView, "billing_otp_funny_loading");
            ViewAnimKt.startRotation(imageView, 700L);
            ViewGroup.LayoutParams btnLayoutParams = ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_funny)).getLayoutParams();
            if (btnLayoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) btnLayoutParams).bottomMargin += AppSettings.navigationBarHeight;
                ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_funny)).setLayoutParams(btnLayoutParams);
            } 
            ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_funny)).setOnClickListener(new BillingClickListener(this, 2));
        } else if (pageStyle.equals("SERIOUS")) {
            ((NestedScrollView) this.findCachedView(R.id.billing_otp_serious_content)).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(R.id.billing_otp_serious_loading)).setVisibility(View.VISIBLE);
            ImageView imageView2 = (ImageView) this.findCachedView(R.id.billing_otp_serious_loading);
            Intrinsics.checkNotNullExpressionValue(imageView2, "billing_otp_serious_loading");
            ViewAnimKt.startRotation(imageView2, 700L);
            ((ConstraintLayout) this.findCachedView(R.id.billing_otp_serious_nested_content)).setPadding(0, 0, 0, AppSettings.navigationBarHeight + ((int) getResources().getDimension(R.dimen.dp_20)));
            ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_serious)).setOnClickListener(new BillingClickListener(this, 1));
        }

        // The three view-model LiveData streams are observed with this activity as lifecycle
        // owner, so LiveData removes these observers when the activity is destroyed.
        MirrorRegionViewModel viewModel = getViewModel();
        BillingObserver onChanged = new BillingObserver(this, 0);
        viewModel.getClass();
        viewModel.deviceLiveData.observe(this, onChanged);
        MirrorRegionViewModel viewModel2 = getViewModel();
        BillingObserver onChanged2 = new BillingObserver(this, 1);
        viewModel2.getClass();
        viewModel2.statusLiveData.observe(this, onChanged2);
        MirrorRegionViewModel viewModel3 = getViewModel();
        BillingObserver onChanged3 = new BillingObserver(this, 2);
        viewModel3.getClass();
        viewModel3.errorLiveData.observe(this, onChanged3);

        // The contains check keeps a repeated onCreate from adding the listener twice. The static
        // list keeps a reference to this activity's listener until onDestroy removes it.
        RestoreToaster restoreToaster = RestoreToaster.instance;
        RestoreStatusUpdater billingListener2 = this.billingListener;
        Intrinsics.checkNotNullParameter(billingListener2, "listener");
        if (!RestoreToaster.listeners.contains(billingListener2)) {
            RestoreToaster.listeners.add(billingListener2);
        }

        // A price already held by the repository is bound right away; with none yet, the spinner
        // started above keeps running.
        this.bindPriceButtons();
    }

    /**
     * Unregisters the restore listener after super.onDestroy, then calls ActionManager.tryComplete
     * with this activity's name and null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        RestoreToaster restoreToaster = RestoreToaster.instance;
        RestoreStatusUpdater billingListener2 = this.billingListener;
        Intrinsics.checkNotNullParameter(billingListener2, "listener");
        RestoreToaster.listeners.remove(billingListener2);
        ActionManager.tryComplete("BillingActivity", null);
    }

    /**
     * Returning without calling super swallows the system back press, so pressing back does not
     * finish this activity.
     */
    @Override
    public final void onBackPressed() {
        return;
    }

    /**
     * Scrolls the SERIOUS page once, on the first focus gain. The pay button's getY is only
     * meaningful after layout, which has not happened yet when onCreate runs.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.hasScrolled != true && hasFocus == true) {
            this.hasScrolled = true;
            List styles = MirrorHelper.readCaseNormalizedList("miracast_remove_ad_page_style", false);
            String pageStyle = "SERIOUS";
            for (Object style : styles) {
                String s = (String) style;
                if (Intrinsics.areEqual(s, "SERIOUS")) {
                    break;
                } else if (Intrinsics.areEqual(s, "FUNNY")) {
                    pageStyle = "FUNNY";
                    break;
                }
            }

            if (pageStyle.equals("SERIOUS")) {
                float billing_btn_ot_pay_serious = ((TextView) this.findCachedView(R.id.billing_btn_ot_pay_serious)).getY() - getResources().getDimension(R.dimen.dp_20);
                // All terms are pixels, since getDimension and heightPixels return pixels. Offset
                // = dp_75 + (button Y - dp_20) + navigation bar - status bar - screen height. For
                // example, 225 + (2200 - 60) + 126 - 72 - 2340 = 79 scrolls 79 px, while a button
                // Y of 2000 gives -121 and no scroll.
                int totalOffsetDp = (int) (getResources().getDimension(R.dimen.dp_75) + billing_btn_ot_pay_serious + AppSettings.navigationBarHeight - AppSettings.statusBarHeight - getResources().getDisplayMetrics().heightPixels);
                if (totalOffsetDp > 0) {
                    ((NestedScrollView) this.findCachedView(R.id.billing_otp_serious_content)).scrollTo(0, totalOffsetDp);
                }
            }
        }
    }
}
