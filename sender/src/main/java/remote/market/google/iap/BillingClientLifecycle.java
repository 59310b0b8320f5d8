/*
 * Keeps a Play Billing connection open for a UI lifecycle and exposes per-sku product details and
 * purchase state as LiveData. The constructor stores the in-app and subscription sku lists and
 * starts connecting. It then creates one state LiveData and one details LiveData per sku and seeds
 * the states from BillingCache. A successful onBillingSetupFinished refreshes purchases of both
 * types and queries product details, whose results arrive in onProductDetailsResponse. Purchases
 * reaching processPurchaseList are signature-checked, mapped to SkuState by handlePurchase,
 * persisted to BillingCache, and consumed or acknowledged. Connection attempts are scheduled on a
 * main-thread handler with doubling delays, and onDestroy cancels them and tears the connection
 * down.
 */
package remote.market.google.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.task.BillingConnection;
import app.task.BillingResults;
import task.BillingTask;
import app.task.ContentBuilder;
import billing.ProductDetails;
import task.ProductSpec;
import task.RecorderParams;
import app.task.ResponseInfo2;
import app.task.SequentialWorker;
import app.task.PlayLogger;
import task.ViewHolder;
import task.VungleAd;

import kotlin.collections.CollectionsKt;

import app.billing.PricingPhaseMapper;
import app.billing.ProductDetailsLiveData;
import app.billing.PurchaseResponseHandler;
import app.billing.PurchaseUpdateObserver;
import app.billing.SingleLiveEvent;
import app.billing.SkuInfo;
import app.billing.SkuState;
import app.billing.SkuStateMapper;

import singleton.SingletonHolder;
import billinglog.BillingLogger;
import app.compat.MiscUtils;
import timeout.TimeoutTask;
import tabs.MultiTask;
import query.ProductDetailsParams;
import query.PurchasesListener;
import params.ProductDetailsParamsBuilder;
import app.dispatch.WorkerTask;
import util.LogUtils;
import app.util.AppUtils;

/**
 * This handles reconnections to startConnection() if the connection was lost.
 */
public final class BillingClientLifecycle implements DefaultLifecycleObserver {

    /**
     * Volatile so that a reference published from one thread is seen fully by others; it is not
     * assigned anywhere in this class.
     */
    public static volatile BillingClientLifecycle instance;

    public static final SingletonHolder Companion = new SingletonHolder(23);

    /**
     * Bound to the main looper, so posted reconnect attempts run on the UI thread; onDestroy
     * clears every callback queued here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Public key passed to AppUtils.verifyPurchase for every purchased-state purchase; a purchase
     * that fails that check gets no state update, consume or acknowledge.
     */
    public final String base64PublicKey;

    /**
     * Membership in inAppSkuList decides which mapper the LiveData getters use; any sku not in it
     * is handled as a subscription.
     */
    public final ArrayList inAppSkuList = new ArrayList();
    public final ArrayList subsSkuList = new ArrayList();

    /**
     * 所有消耗型商品
     */
    public final LinkedHashSet consumableSkus = new LinkedHashSet();

    /**
     * Purchases are observed --> {@link #processPurchaseList(List, List)}.
     */
    public final BillingConnection billingClient;

    /**
     * @see #startBillingConnectRequest is called every 1s to 15m, with incremental back,
     * but times will not exceed 100.
     */
    public long reconnectMilliseconds = 1_000L;
    /**
     * Counts calls to startBillingConnectRequest that got past the in-progress guard; both connect
     * paths stop once it exceeds 100.
     */
    public volatile int reconnectTimes;
    /**
     * Set before connect() and cleared in onBillingSetupFinished, so overlapping connect requests
     * are dropped while one is pending.
     */
    public volatile boolean connectionInProgress;

    /**
     * Starts four hours back on the elapsedRealtime clock and is reset to that value on a failed
     * details query; a successful response stores the current elapsedRealtime.
     */
    public long lastProductDetailsTime = -1 * TimeUnit.HOURS.toMillis(4);

    /**
     * {sku:sku state}
     */
    public final LinkedHashMap skuStateLiveDataMap = new LinkedHashMap();

    /**
     * {sku:sku detail} map
     */
    public final LinkedHashMap skuLiveDataMap = new LinkedHashMap();

    /**
     * 购买更新的响应 code
     */
    public final MutableLiveData responseCodeLiveData = new MutableLiveData();
    /**
     * 处理中的状态
     */
    public final MutableLiveData billingInProcessLiveData = new MutableLiveData();

    /**
     * Consumable purchases that have already been sent for consumption.
     */
    public final LinkedHashSet processedPurchases = new LinkedHashSet();

    public final SingleLiveEvent purchaseLiveData = new SingleLiveEvent();
    public final SingleLiveEvent purchaseStateLiveData = new SingleLiveEvent();

    /**
     * Must run on the main thread, because it calls MutableLiveData.setValue, which LiveData
     * rejects from background threads.
     */
    public BillingClientLifecycle(Context app, String[] iaps, String[] subs,
        String containerSecretKey) {
        base64PublicKey = containerSecretKey;
        CollectionsKt.addAll(inAppSkuList, iaps);
        CollectionsKt.addAll(subsSkuList, subs);

        billingClient = new BillingConnection(app, this);

        // Connecting starts before the sku maps exist, so setup callbacks that arrive later look
        // up LiveData that is filled in below.
        startBillingConnectRequest();

        BillingCache billingCacheManager = BillingCache.INSTANCE;
        // The cache must be initialised before getAllSkuInfoSync reads the saved sku states.
        billingCacheManager.init(app);

        // Both maps get entries only here, so every getter below throws IllegalArgumentException
        // for a sku absent from the constructor arrays.
        initSkuLiveData(inAppSkuList);
        initSkuLiveData(subsSkuList);

        // Restores the last persisted state per sku, so the UI shows owned items before Play
        // answers.
        final List<SkuInfo> cacheSkuInfoList = billingCacheManager.getAllSkuInfoSync();
        for (SkuInfo cacheSkuInfo : cacheSkuInfoList) {
            final MutableLiveData stateLiveData = (MutableLiveData) skuStateLiveDataMap.get(
                    cacheSkuInfo.sku
            );
            // Cached skus no longer in either list have no LiveData and are skipped.
            if (null == stateLiveData) {
                continue;
            }

            stateLiveData.setValue(cacheSkuInfo.status);
        }

        // UI 初始化时，先显示为 false
        billingInProcessLiveData.setValue(Boolean.FALSE);
    }

    /**
     * A sku can be purchased once its details are loaded and it is not owned.
     */
    public static void updatePurchasedState(MediatorLiveData result, LiveData skuDetails,
        LiveData skuState) {
        // Example: details not yet loaded gives false; details loaded with state null or
        // SKU_STATE_NOT_PURCHASED gives true; details loaded with a pending or purchased state
        // gives false.
        if (skuDetails.getValue() == null) {
            result.setValue(Boolean.FALSE);
        } else {
            final SkuState state = (SkuState) skuState.getValue();
            result.setValue(state == null || state == SkuState.SKU_STATE_NOT_PURCHASED);
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Re-reads owned purchases each time the owner resumes, so purchases completed outside the
        // app show up; it does nothing while the client is not ready.
        refreshPurchasesAsync();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Passing null removes every pending callback, which includes any reconnect attempt
        // scheduled by retryBillingServiceConnection.
        handler.removeCallbacksAndMessages(null);

        // Ends the connection to the billing service.
        final BillingConnection client = billingClient;
        final BillingLogger logger = client.logger;
        final zzfe event = zzff.zzv();
        event.zzj(12);
        logger.logLifecycleEvent((zzff) event.zzc());
        // Teardown runs inline on the shared client; an exception in any step is logged and skips
        // the steps after it.
        try {
            client.broadcastManager.destroy();
            if (client.serviceConnection != null) {
                final ViewHolder connection = client.serviceConnection;
                // Clearing the listener and setting the disconnected flag under the connection's
                // lock keeps a callback racing with teardown from seeing a half-updated state.
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // Unbinding happens only when both the connection object and the bound service exist,
            // and it drops the connection reference afterwards.
            if (client.serviceConnection != null && client.service != null) {
                zzb.zzi("BillingClient", "Unbinding from service.");
                client.context.unbindService(client.serviceConnection);
                client.serviceConnection = null;
            }
            client.service = null;
            // shutdownNow interrupts queued billing work; the field is nulled so the client holds
            // no stopped executor.
            final ExecutorService executorService = client.executorService;
            if (executorService != null) {
                executorService.shutdownNow();
                client.executorService = null;
            }
        } catch (Exception e) {
            zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // In finally, so the client state is updated even when a teardown step throws.
            client.clientState = 3;
        }
    }

    public final void initSkuLiveData(ArrayList skuList) {
        // An empty list leaves both maps untouched.
        if (skuList.isEmpty()) {
            return;
        }

        for (final Object s : skuList) {
            final String productId = (String) s;
            final MutableLiveData skuStateSku
                    = new MutableLiveData();
            // A duplicate sku replaces the earlier entry, so the last-created LiveData pair wins
            // for that key.
            skuStateLiveDataMap.put(productId, skuStateSku);

            // ProductDetailsLiveData receives this lifecycle object, so its behaviour can depend
            // on the shared client state.
            final MediatorLiveData skuDetailSku
                    = new ProductDetailsLiveData(this);
            skuLiveDataMap.put(productId, skuDetailSku);
        }
    }

    public final MediatorLiveData getPurchasedLiveData(final String productID) {
        final MutableLiveData skuPurchase = (MutableLiveData) skuLiveDataMap.get(productID);
        // Unknown skus fail fast instead of returning LiveData that would never update.
        if (null == skuPurchase) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // In-app skus map through SkuStateMapper and all others through PricingPhaseMapper; the
        // integer argument picks which mapping each mapper applies.
        if (inAppSkuList.contains(productID)) {
            return (MediatorLiveData) Transformations.map(skuPurchase, new SkuStateMapper(skuPurchase, 1)::apply);
        } else {
            return (MediatorLiveData) Transformations.map(skuPurchase, new PricingPhaseMapper(this, skuPurchase, 2)::apply);
        }
    }

    /**
     * Combines the SkuDetails LiveData and Purchase livedata
     */
    public final MediatorLiveData getSkuPurchaseLiveData(String productId) {
        // A fresh mediator is built per call, so each caller gets its own observers on the two
        // shared source LiveData.
        final MediatorLiveData skuPurchase = new MediatorLiveData();

        final MutableLiveData skuLive = (MutableLiveData) skuLiveDataMap.get(productId);
        final MutableLiveData skuStateLive = (MutableLiveData) skuStateLiveDataMap.get(productId);

        if (null == skuLive) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (null == skuStateLive) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // Computes the value once before any source is attached, so observers see a defined
        // Boolean straight away.
        updatePurchasedState(skuPurchase, skuLive, skuStateLive);

        // One observer per source re-runs the purchasable check whenever either the details or the
        // state changes.
        skuPurchase.addSource(skuLive,
                new PurchaseUpdateObserver(this, skuPurchase, skuLive, skuStateLive, 0));
        skuPurchase.addSource(skuStateLive,
                new PurchaseUpdateObserver(this, skuPurchase, skuLive, skuStateLive, 1));
        return skuPurchase;
    }

    /**
     * Returning a livedata object that can be used to determine <b>which state</b> a sku is in,
     * e.g purchased, not purchased, pending, etc.
     *
     * @param sku whose state will be retrieved
     */
    public final MediatorLiveData getSkuStateLiveData(String sku) {
        final MutableLiveData skuStateLive
                = (MutableLiveData) skuStateLiveDataMap.get(sku);
        // State LiveData exists only for skus given to the constructor.
        if (null == skuStateLive) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // The mapping reacts only to state changes, not to product details.
        return (MediatorLiveData) Transformations.map(skuStateLive, new SkuStateMapper(skuStateLive, 2)::apply);
    }

    public final MediatorLiveData getProductDetailsLiveData(String productId) {
        final MutableLiveData skuDetailsLiveData = (MutableLiveData) skuLiveDataMap.get(productId);
        if (null == skuDetailsLiveData) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // Same split as getPurchasedLiveData: in-app uses SkuStateMapper, everything else
        // PricingPhaseMapper, with different variant numbers.
        if (inAppSkuList.contains(productId)) {
            return (MediatorLiveData) Transformations.map(skuDetailsLiveData, new SkuStateMapper(skuDetailsLiveData, 0)::apply);
        } else {
            return (MediatorLiveData) Transformations.map(skuDetailsLiveData,
                    new PricingPhaseMapper(this, skuDetailsLiveData, 1)::apply);
        }
    }

    public final MediatorLiveData getSkuDetailsLiveData(String productId) {
        final MutableLiveData skuDetailsLiveData = (MutableLiveData) skuLiveDataMap.get(productId);

        if (null == skuDetailsLiveData) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // Differs from getProductDetailsLiveData only in the variant numbers passed to the
        // mappers.
        if (inAppSkuList.contains(productId)) {
            return (MediatorLiveData) Transformations.map(skuDetailsLiveData, new SkuStateMapper(skuDetailsLiveData, 3)::apply);
        } else {
            return (MediatorLiveData) Transformations.map(skuDetailsLiveData,
                    new PricingPhaseMapper(this, skuDetailsLiveData, 0)::apply);
        }
    }

    /**
     * Schedules another connection attempt with exponential backoff, at most 100 times.
     */
    public final void retryBillingServiceConnection() {
        final int MAX_RECONNECT_TIMES = 100;

        // With the limit of 100, attempts stop once reconnectTimes reaches 101, which
        // startBillingConnectRequest also treats as final.
        if (reconnectTimes > MAX_RECONNECT_TIMES) {
            return;
        }

        // The attempt runs later on the main looper; onDestroy and a successful setup remove it
        // with removeCallbacksAndMessages.
        handler.postDelayed(new WorkerTask(this, 18),
                reconnectMilliseconds);

        // Delays double and are capped at 900000 ms: 1 s, 2 s, 4 s up to 512 s, then 1024 s is
        // clamped so every later attempt waits 15 minutes.
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, TimeUnit.MINUTES.toMillis(15));
    }

    public final void onBillingSetupFinished(ResponseInfo2 result) {
        // Cleared for every result code, so a failed setup lets the next
        // startBillingConnectRequest actually connect.
        connectionInProgress = false;
        final int code = result.responseCode;

        // Response code 0 is success; other codes change only the in-progress flag.
        if (code == 0) {
            // A successful connection restarts backoff at one second for any later disconnect.
            reconnectMilliseconds = 1_000L;
            BillingConnection client = billingClient;
            // Pending retries are cancelled only if the client reports ready; otherwise a queued
            // attempt may still run.
            if (client.isReady()) {
                // Cancel pending reconnect attempts since we're connected.
                handler.removeCallbacksAndMessages(null);
            }
            // Owned purchases are refreshed before product details are requested, and both need
            // the ready client checked inside each call.
            refreshPurchasesAsync();
            queryPurchases();
        }
    }

    public final void onPurchasesUpdated(ResponseInfo2 billingResult, List purchaseList) {
        final int responseCode = billingResult.responseCode;

        // The raw code is always published, including cancel and error codes, before the list is
        // checked.
        responseCodeLiveData.postValue(responseCode);

        // Non-zero codes, null lists and empty lists only clear the in-process flag.
        if (responseCode != 0 || null == purchaseList
                || purchaseList.isEmpty()) {
            billingInProcessLiveData.postValue(Boolean.FALSE);
            return;
        }

        // Null skusToUpdate means no sku is reset to not purchased here, since an update carries
        // only the changed purchases.
        processPurchaseList(purchaseList, null);

        // postValue is asynchronous, so refreshPurchasesAsync may still read the older in-process
        // value for a moment.
        billingInProcessLiveData.postValue(Boolean.FALSE);
    }

    /**
     * Called with the result of a product details query.
     */
    public final void onProductDetailsResponse(ResponseInfo2 billingResult,
        ArrayList productDetailList) {
        final int responseCode = billingResult.responseCode;

        // A failed query resets the timestamp to four hours back, so the next timestamp check
        // behaves as after a long gap.
        if (0 != responseCode) {
            lastProductDetailsTime = -1 * TimeUnit.HOURS.toMillis(4);
            return;
        }

        if (!productDetailList.isEmpty()) {
            //noinspection unchecked
            for (ProductDetails productDetails : (ArrayList<ProductDetails>) productDetailList) {
                final String sku = productDetails.productId;
                final MutableLiveData productDetailsLiveData = (MutableLiveData) skuLiveDataMap.get(sku);
                // Details for a product id with no LiveData are dropped; the toString call in the
                // else branch has no effect on state.
                if (productDetailsLiveData != null) {
                    productDetailsLiveData.postValue(productDetails);
                } else {
                    productDetails.toString();
                }
            }
        }
        // Success stores the time even for an empty result list.
        lastProductDetailsTime = SystemClock.elapsedRealtime();
    }

    /**
     * Call acknowledge or consume on purchase data.
     */
    public final void processPurchaseList(List purchaseList,
        List skusToUpdate) {
        // Collects only skus that have state LiveData; skus in skusToUpdate missing from this set
        // are reset at the end.
        final Set purchasedSkus = new LinkedHashSet();

        //noinspection unchecked
        for (final Purchase purchase : (List<Purchase>) purchaseList) {
            // Each purchase may cover several skus, each checked against the known state map.
            final ArrayList skuList = (ArrayList) purchase.OooO0O0();

            //noinspection unchecked
            for (final String sku : (ArrayList<String>) skuList) {
                final MutableLiveData skuStateLiveData = (MutableLiveData) skuStateLiveDataMap.get(
                        sku
                );
                // Unknown skus are logged and left out of purchasedSkus, but the purchase itself
                // is still processed below.
                if (null == skuStateLiveData) {
                    final String errorMessage = " processPurchaseList, Unknown SKU: " + sku
                            + " form purchase: " + purchase
                            + " .\n                                Check to make sure SKU matches SKUS in Google Play Console.\n                        ";
                    LogUtils.error(errorMessage);

                } else {
                    purchasedSkus.add(sku);
                }
            }

            // Process the latest purchase's state.
            final String json = purchase.OooO00o();
            final String purchaseSign = purchase.OooO0o0();
            // 1: purchased
            if (purchase.OooO0OO() == 1) {
                // If verification fails, the purchase gets no state update, consume or
                // acknowledge, and the loop continues.
                if (AppUtils.verifyPurchase(json, purchaseSign, base64PublicKey)) {
                    handlePurchase(purchase);

                    boolean isConsumableSku = false;

                    //noinspection unchecked
                    for (final String purchaseSku : (ArrayList<String>) purchase.OooO0O0()) {
                        if (consumableSkus.contains(purchaseSku)) {
                            isConsumableSku = true;
                        } else if (isConsumableSku) {
                            final String errLogInfo = "\n                                        Purchase cannot contain a mixture of consumable\n                                        and non-consumable items: "
                                    + purchase.OooO0O0() + "\n                                    ";
                            LogUtils.error(errLogInfo);
                            isConsumableSku = false;
                        }
                    }

                    if (isConsumableSku) {
                        // Consumption is attempted once per purchase for this object's lifetime,
                        // so the same purchase arriving from both an update and a query is not
                        // consumed twice.
                        if (processedPurchases.contains(purchase)) {
                            continue;
                        }
                        processedPurchases.add(purchase);

                        // Consume the purchase.
                        final ContentBuilder consumeBuilder = PlayLogger.createContentBuilder();
                        // The consume request carries the value from purchase.OooO0Oo(), the same
                        // value used as the acknowledge content below.
                        consumeBuilder.setContent(purchase.OooO0Oo());
                        final PlayLogger consumeParams = consumeBuilder.newPlayLogger();
                        final PurchaseResponseHandler consumeListener = new PurchaseResponseHandler(this, purchase);
                        // When the client is not ready, the listener gets SERVICE_DISCONNECTED
                        // synchronously; otherwise the call is scheduled with a 30000 ms timeout
                        // task.
                        if (!billingClient.isReady()) {
                            final ResponseInfo2 result = BillingResults.SERVICE_DISCONNECTED;
                            billingClient.logger.logFailure(MiscUtils.buildResponseInfo(2, 4, result));
                            consumeListener.onConsumeResponse(result, consumeParams.getPrefix());
                        } else if (billingClient.executeAsync(
                                new VungleAd(billingClient, consumeParams, consumeListener, 0), 30000L,
                                new TimeoutTask(billingClient, false, consumeListener, consumeParams, 6),
                                billingClient.getUiHandler()) == null) {
                            // A null from executeAsync means nothing was scheduled, so the
                            // listener is given the client's failure result here.
                            final ResponseInfo2 result = billingClient.getFailureResult();
                            billingClient.logger.logFailure(MiscUtils.buildResponseInfo(25, 4, result));
                            consumeListener.onConsumeResponse(result, consumeParams.getPrefix());
                        }
                    } else if (!purchase.OooO0o()) {
                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        final PlayLogger acknowledgeBuilder = ContentBuilder.createPlayLogger();
                        acknowledgeBuilder.setPrefix(purchase.OooO0Oo());
                        final ContentBuilder acknowledgeParams = acknowledgeBuilder.toBuilder();
                        final PurchaseResponseHandler acknowledgeListener = new PurchaseResponseHandler(purchase, this);
                        if (!billingClient.isReady()) {
                            final ResponseInfo2 result = BillingResults.SERVICE_DISCONNECTED;
                            billingClient.logger.logFailure(MiscUtils.buildResponseInfo(2, 3, result));
                            acknowledgeListener.onAcknowledgePurchaseResponse(result);
                        } else if (TextUtils.isEmpty(acknowledgeParams.getContent())) {
                            zzb.zzj("BillingClient", "Please provide a valid purchase token.");
                            final ResponseInfo2 result = BillingResults.INVALID_PURCHASE_TOKEN;
                            billingClient.logger.logFailure(MiscUtils.buildResponseInfo(26, 3, result));
                            acknowledgeListener.onAcknowledgePurchaseResponse(result);
                        } else if (!billingClient.supportsAcknowledge) {
                            final ResponseInfo2 result = BillingResults.ACKNOWLEDGE_NOT_SUPPORTED;
                            billingClient.logger.logFailure(MiscUtils.buildResponseInfo(27, 3, result));
                            acknowledgeListener.onAcknowledgePurchaseResponse(result);
                        } else if (billingClient.executeAsync(
                                new VungleAd(billingClient, acknowledgeParams, acknowledgeListener, 1), 30000L,
                                new MultiTask(7, acknowledgeListener, billingClient),
                                billingClient.getUiHandler()) == null) {
                            // As with consume, a null from executeAsync delivers the failure
                            // result straight to the listener.
                            final ResponseInfo2 result = billingClient.getFailureResult();
                            billingClient.logger.logFailure(MiscUtils.buildResponseInfo(25, 3, result));
                            acknowledgeListener.onAcknowledgePurchaseResponse(result);
                        }
                    }
                }

                // Skips the handlePurchase call below, which serves only purchases not in
                // purchased state.
                continue;
            }
            handlePurchase(purchase);
        }

        // Example: skusToUpdate [a, b] with purchases covering only a posts
        // SKU_STATE_NOT_PURCHASED for b and persists it.
        if (null != skusToUpdate) {
            for (Object purchasedSku : skusToUpdate) {
                if (!purchasedSkus.contains(purchasedSku)) {
                    setSkuState((String) purchasedSku, SkuState.SKU_STATE_NOT_PURCHASED);
                }
            }
        }
    }

    /**
     * Queries the product details for both in app and subscription products.
     */
    public final void queryPurchases() {
        BillingConnection client = billingClient;
        // Requests product details, not purchases; nothing is sent unless the client is ready, and
        // empty sku lists are skipped per type.
        if (client.isReady()) {
            if (!inAppSkuList.isEmpty()) {
                querySkuDetailsAsync("inapp", inAppSkuList);
            }
            if (!subsSkuList.isEmpty()) {
                querySkuDetailsAsync("subs", subsSkuList);
            }
        }
    }

    /**
     * Queries the purchases of the given product type.
     *
     * @param productType "inapp" or "subs"
     */
    public final void queryPurchasesByType(final String productType) {
        BillingConnection client = billingClient;
        // Outer readiness check means the disconnected branch below only runs if readiness changes
        // between the two checks.
        if (client.isReady()) {
            // The listener keeps productType, so the two refresh queries (in-app and subs) are
            // handled separately.
            final PurchasesListener responseListener = new PurchasesListener(this, productType, 5);
            if (!client.isReady()) {
                final ResponseInfo2 result = BillingResults.SERVICE_DISCONNECTED;
                client.logger.logFailure(MiscUtils.buildResponseInfo(2, 9, result));
                responseListener.onQueryPurchasesResponse(result, zzu.zzk());
            } else if (TextUtils.isEmpty(productType)) {
                zzb.zzj("BillingClient", "Please provide a valid product type.");
                final ResponseInfo2 result = BillingResults.INVALID_PRODUCT_TYPE;
                client.logger.logFailure(MiscUtils.buildResponseInfo(50, 9, result));
                responseListener.onQueryPurchasesResponse(result, zzu.zzk());
            } else if (client.executeAsync(new BillingTask(client, productType, responseListener, 1), 30000L,
                    new SequentialWorker(1, client, responseListener), client.getUiHandler()) == null) {
                final ResponseInfo2 result = client.getFailureResult();
                client.logger.logFailure(MiscUtils.buildResponseInfo(25, 9, result));
                responseListener.onQueryPurchasesResponse(result, zzu.zzk());
            }
        }
    }

    /**
     * Query product details metadata from Google Play, given a list of SKUs of a valid SkuType.
     */
    public final void querySkuDetailsAsync(String productType,
        ArrayList skuList) {
        // Empty lists return early, so the "Product list cannot be empty" check below cannot fail
        // when called from here.
        if (skuList.isEmpty()) {
            return;
        }

        final ArrayList productList = new ArrayList(
                CollectionsKt.collectionSizeOrDefault(skuList, 10)
        );
        //noinspection unchecked
        for (final String docId : (ArrayList<String>) skuList) {
            final RecorderParams productBuilder = new RecorderParams();
            productBuilder.productId = docId;
            productBuilder.productType = productType;
            // Throws for the first_party type, and a null sku in the list throws as well.
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }

            productList.add(new ProductSpec(productBuilder));
        }

        final ProductDetailsParamsBuilder paramsBuilder = new ProductDetailsParamsBuilder();
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        final HashSet productTypes = new HashSet();
        //noinspection unchecked
        for (final ProductSpec product : (ArrayList<ProductSpec>) productList) {
            // play_pass_subs entries are not counted toward the same-type rule; callers here pass
            // one type per call, so the set holds a single element.
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.productList = zzu.zzj(productList);
        final ProductDetailsParams params = new ProductDetailsParams();
        params.productList = (zzu) paramsBuilder.productList;

        // Every failure path calls onProductDetailsResponse with an empty list, which resets
        // lastProductDetailsTime the same way a failed service response does.
        BillingConnection client = billingClient;
        if (!client.isReady()) {
            final ResponseInfo2 result = BillingResults.SERVICE_DISCONNECTED;
            client.logger.logFailure(MiscUtils.buildResponseInfo(2, 7, result));
            onProductDetailsResponse(result, new ArrayList());
        } else if (!client.productDetailsSupported) {
            zzb.zzj("BillingClient", "Querying product details is not supported.");
            final ResponseInfo2 result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
            client.logger.logFailure(MiscUtils.buildResponseInfo(20, 7, result));
            onProductDetailsResponse(result, new ArrayList());
        } else if (client.executeAsync(new BillingTask(client, params, this, 0), 30000L,
                new SequentialWorker(0, client, this), client.getUiHandler()) == null) {
            final ResponseInfo2 result = client.getFailureResult();
            client.logger.logFailure(MiscUtils.buildResponseInfo(25, 7, result));
            onProductDetailsResponse(result, new ArrayList());
        }
    }

    /**
     * 重新查询用户最新的购买状态
     */
    public final void refreshPurchasesAsync() {
        // getValue returns the last value applied on the main thread; values still pending from
        // postValue are not yet visible.
        final Boolean isRunning = (Boolean) billingInProcessLiveData.getValue();

        BillingConnection client = billingClient;
        // Queries run only when the client is ready and the in-process flag is exactly FALSE; a
        // null flag also skips the refresh.
        if (client.isReady() && (null != isRunning) && !isRunning) {
            queryPurchasesByType("inapp");
            queryPurchasesByType("subs");
        }
    }

    public final void handlePurchase(Purchase purchase) {
        //noinspection unchecked
        for (final String sku : (ArrayList<String>) purchase.OooO0O0()) {
            final MutableLiveData skuStateLiveData = (MutableLiveData) skuStateLiveDataMap.get(
                    sku
            );
            // Unknown skus are logged and skipped, leaving other skus in the same purchase to be
            // updated.
            if (null == skuStateLiveData) {
                final String msg = " Unknown SKU: " + sku
                        + " form purchase: " + purchase
                        + " .\n                           Check to make sure SKU matches SKUS in Google Play Console.\n                    ";
                LogUtils.error(msg);
                continue;
            }

            final int purchaseState = purchase.OooO0OO();
            // Each handled state is posted to the sku's LiveData and saved through BillingCache,
            // which the constructor reads back on the next start.
            switch (purchaseState) {
                // unspecified
                case 0: {
                    skuStateLiveData.postValue(SkuState.SKU_STATE_NOT_PURCHASED);

                    final BillingCache billingCacheManager = BillingCache.INSTANCE;
                    billingCacheManager.updateSkuState(sku, SkuState.SKU_STATE_NOT_PURCHASED);
                    break;
                }
                // purchased
                case 1: {
                    // Purchased splits on purchase.OooO0o(): true gives
                    // SKU_STATE_PURCHASED_AND_ACKNOWLEDGED, false gives SKU_STATE_PURCHASED.
                    if (purchase.OooO0o()) {
                        skuStateLiveData.postValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);

                        final BillingCache billingCacheManager = BillingCache.INSTANCE;
                        billingCacheManager.updateSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);

                    } else {
                        skuStateLiveData.postValue(SkuState.SKU_STATE_PURCHASED);

                        final BillingCache billingCacheManager = BillingCache.INSTANCE;
                        billingCacheManager.updateSkuState(sku, SkuState.SKU_STATE_PURCHASED);
                    }
                    break;
                }
                // pending
                case 2: {
                    skuStateLiveData.postValue(SkuState.SKU_STATE_PENDING);

                    final BillingCache billingCacheManager = BillingCache.INSTANCE;
                    billingCacheManager.updateSkuState(sku, SkuState.SKU_STATE_PENDING);
                    break;
                }
                // Any other state value leaves both the LiveData and the cache unchanged.
                default:
                    purchase.OooO0OO();
                    break;
            }
        }
    }

    public final void setSkuState(String sku, SkuState skuState) {
        final MutableLiveData skuStateLiveData = (MutableLiveData) skuStateLiveDataMap.get(
                sku
        );
        // An unknown sku is only logged; nothing is cached for it.
        if (null == skuStateLiveData) {
            final String msg = " Unknown SKU: " + sku
                    + " .\n                       Check to make sure SKU matches SKUS in Google Play Console.\n                ";
            LogUtils.error(msg);
        } else {
            // postValue makes this callable from background threads, and the cache write keeps the
            // restored state matching what the UI was last shown.
            skuStateLiveData.postValue(skuState);
            BillingCache billingCacheManager = BillingCache.INSTANCE;
            billingCacheManager.updateSkuState(sku, skuState);
        }
    }

    /**
     * Synchronized with the in-progress flag so two threads cannot both start a connect.
     */
    public final synchronized void startBillingConnectRequest() {
        if (connectionInProgress) {
            return;
        }

        connectionInProgress = true;
        // The counter rises even when the limit check below then returns, and the in-progress flag
        // stays set in that case.
        reconnectTimes++;

        if (reconnectTimes > 100) {
            return;
        }

        // Passes this object as the listener, so the setup result returns to
        // onBillingSetupFinished.
        billingClient.connect(this);
    }
}
