/*
 * Holds a purchase database, a DeviceCallbacks instance, and a SkuInfoInsertionAdapter that is
 * built on the same database and receives this holder.
 */
package app.billing;

import app.quaretix.DeviceCallbacks;

import remote.market.google.iap.BillingCache_PurchaseDatabase_Impl;

public final class PurchaseDaoHolder {
    public final DeviceCallbacks converters = new DeviceCallbacks();
    public final BillingCache_PurchaseDatabase_Impl database;
    public final SkuInfoInsertionAdapter insertAdapter;

    public PurchaseDaoHolder(BillingCache_PurchaseDatabase_Impl database) {
        this.database = database;
        insertAdapter = new SkuInfoInsertionAdapter(this, database);
    }
}
