/*
 * Defines a Room database with one table, sku_info, which stores an integer status for each SKU
 * text key. The open helper creates or drops that table and starts change tracking on each open.
 * The database also hands out one PurchaseDaoHolder per instance, created lazily.
 */
package remote.market.google.iap;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.billing.PurchaseDaoHolder;

public final class BillingCache_PurchaseDatabase_Impl extends BillingCache.PurchaseDatabase {
   /**
    * Volatile so that a thread reading outside the lock never sees a half-built holder.
    */
   public volatile PurchaseDaoHolder purchaseDao;

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      // Names sku_info as the only table the tracker observes; the two empty maps mean no shadow
      // tables and no views.
      return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "sku_info");
   }

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Because sku is the primary key, each SKU has at most one row. IF NOT EXISTS lets
            // this run against a file that already has the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sku_info` (`sku` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `sku_info`");
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Runs on every open so the invalidation tracker is bound to this database before
            // writes to sku_info can be observed.
            internalInitInvalidationTracker(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "d8caa297e1b155216df89a5fbc7f976f", "cbe5958294c991f535b2ca805a45c9c2");
      // The RoomOpenHelper is installed as the callback of the helper that the configured factory
      // builds, under the configured database name.
      return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(openHelper).build());
   }

   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread, since the delete blocks on disk work.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Removes every row but keeps the table, so the schema stays in place.
         db.execSQL("DELETE FROM `sku_info`");
         super.setTransactionSuccessful();
      } finally {
         // Runs in finally so the transaction always ends; if the delete threw,
         // setTransactionSuccessful was skipped and the delete rolls back.
         super.endTransaction();
      }
   }

   // Lazily creates the DAO once, using double-checked locking.
   @Override
   public final PurchaseDaoHolder getPurchaseDao() {
      PurchaseDaoHolder dao;
      // Fast path: after the first creation, reads take no lock.
      if (this.purchaseDao != null) {
         dao = this.purchaseDao;
      } else {
         synchronized (this) {
            // Checked again under the lock so two threads racing past the first check create only
            // one holder.
            if (this.purchaseDao == null) {
               this.purchaseDao = new PurchaseDaoHolder(this);
            }

            dao = this.purchaseDao;
         }
      }

      return dao;
   }
}
