/*
 * Builds, per SKU, several maps of LiveData taken from one shared BillingClientLifecycle and
 * attaches permanent observers that pass their changes on. The constructor first obtains or
 * creates the single lifecycle instance. It then fills the maps from both SKU arrays and adds a
 * mapped purchase-state LiveData for subscription SKUs that are not consumable. Only after that
 * does it register observers, so every map is complete before any observer is attached. The
 * lifecycle's response-code LiveData is observed last.
 */
package app.billing;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mirror.common.SyncLock;

import kotlin.jvm.internal.Intrinsics;

import mirror.MirrorCallbacks;

import remote.market.google.iap.BillingClientLifecycle;

public final class BillingRepository {
    /**
     * Keyed by SKU and holding the getSkuStateLiveData result. The next four maps hold, in order,
     * the getSkuPurchaseLiveData, getSkuDetailsLiveData, getProductDetailsLiveData and
     * getPurchasedLiveData results for the same SKU.
     */
    public final HashMap prices;
    public final HashMap priceCurrencyCodes;
    public final HashMap formattedPrices;
    public final HashMap purchaseTimes;
    public final HashMap skuDetails;
    /**
     * Filled only for subscription SKUs not in consumableSkus; in-app SKUs never get an entry.
     */
    public final HashMap purchaseStates;
    public final BillingClientLifecycle lifecycle;
    /**
     * Still empty while the observers below are registered, so a value delivered at registration
     * reaches no listener. Copy-on-write lets observers iterate a snapshot without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<SyncLock> listeners;

    public BillingRepository(Context context, String[] inappSkuArray, String[] subSkuArray, String base64PublicKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inappSkuArray, "inappSkuArray");
        Intrinsics.checkNotNullParameter(subSkuArray, "subSkuArray");
        Intrinsics.checkNotNullParameter(base64PublicKey, "base64PublicKey");
        listeners = new CopyOnWriteArrayList<>();
        // An existing instance is reused as is, so the arrays and key given to any later
        // BillingRepository are never passed to it.
        BillingClientLifecycle instance = BillingClientLifecycle.instance;
        if (instance == null) {
            // 双重检查加锁,全局只创建一个 BillingClientLifecycle
            synchronized (BillingClientLifecycle.Companion) {
                instance = BillingClientLifecycle.instance;
                if (instance == null) {
                    instance = new BillingClientLifecycle(context, inappSkuArray, subSkuArray, base64PublicKey);
                    BillingClientLifecycle.instance = instance;
                }
            }
        }
        lifecycle = instance;
        prices = new HashMap();
        priceCurrencyCodes = new HashMap();
        formattedPrices = new HashMap();
        purchaseTimes = new HashMap();
        skuDetails = new HashMap();
        purchaseStates = new HashMap();

        for (String sku : inappSkuArray) {
            prices.put(sku, lifecycle.getSkuStateLiveData(sku));
            priceCurrencyCodes.put(sku, lifecycle.getSkuPurchaseLiveData(sku));
            formattedPrices.put(sku, lifecycle.getSkuDetailsLiveData(sku));
            purchaseTimes.put(sku, lifecycle.getProductDetailsLiveData(sku));
            skuDetails.put(sku, lifecycle.getPurchasedLiveData(sku));
        }

        // A SKU present in both arrays is handled again here, and HashMap.put replaces the entries
        // made for it by the in-app loop.
        for (String sku : subSkuArray) {
            prices.put(sku, lifecycle.getSkuStateLiveData(sku));
            priceCurrencyCodes.put(sku, lifecycle.getSkuPurchaseLiveData(sku));
            formattedPrices.put(sku, lifecycle.getSkuDetailsLiveData(sku));
            purchaseTimes.put(sku, lifecycle.getProductDetailsLiveData(sku));
            skuDetails.put(sku, lifecycle.getPurchasedLiveData(sku));
            LiveData liveData;
            // Consumable SKUs get no acknowledged-state mapping and so no purchaseStates entry.
            if (lifecycle.consumableSkus.contains(sku)) {
                liveData = null;
            } else {
                MutableLiveData skuLiveData = (MutableLiveData) lifecycle.skuLiveDataMap.get(sku);
                // A non-consumable subscription SKU must already have a LiveData in
                // skuLiveDataMap, otherwise construction fails with IllegalArgumentException.
                if (skuLiveData == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // Transformations.map recomputes the mapped value only while the result has an
                // active observer, which the purchaseStates loop below provides.
                liveData = Transformations.map(skuLiveData, new com.applovin.impl.sdk.ad.OooO00o_2(6, lifecycle, skuLiveData));
            }
            if (liveData != null) {
                purchaseStates.put(sku, liveData);
            }
        }

        // observeForever must be called on the main thread, so this constructor must run there;
        // none of these registrations is removed here.
        for (Map.Entry entry : (Set<Map.Entry>) prices.entrySet()) {
            ((LiveData) entry.getValue()).observeForever(new EventForwarder(this, 0));
        }

        for (Map.Entry entry : (Set<Map.Entry>) priceCurrencyCodes.entrySet()) {
            ((LiveData) entry.getValue()).observeForever(new MirrorCallbacks(24));
        }

        // Each PriceObserver keeps this repository and its map entry, and observeForever keeps the
        // observer until it is removed, so the repository stays reachable from the lifecycle's
        // LiveData.
        for (Map.Entry entry : (Set<Map.Entry>) formattedPrices.entrySet()) {
            ((LiveData) entry.getValue()).observeForever(new PriceObserver(this, entry, 0));
        }

        for (Map.Entry entry : (Set<Map.Entry>) purchaseTimes.entrySet()) {
            ((LiveData) entry.getValue()).observeForever(new PriceObserver(this, entry, 1));
        }

        for (Map.Entry entry : (Set<Map.Entry>) skuDetails.entrySet()) {
            ((LiveData) entry.getValue()).observeForever(new MirrorCallbacks(25));
        }

        for (Map.Entry entry : (Set<Map.Entry>) purchaseStates.entrySet()) {
            ((LiveData) entry.getValue()).observeForever(new MirrorCallbacks(24));
        }

        lifecycle.responseCodeLiveData.observeForever(new EventForwarder(this, 1));
    }
}
