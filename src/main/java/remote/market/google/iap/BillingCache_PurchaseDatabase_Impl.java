package remote.market.google.iap;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import database.OpenDelegate;

import o00oOooO.OooO_2;

import app.billing.PurchaseDaoHolder;

import o0Oo0oo.OooO0O0_2;

import db.dao.OooO0oO_2;
import db.dao.OooOOO0_2;

public final class BillingCache_PurchaseDatabase_Impl extends BillingCache.PurchaseDatabase {
   /**
    * Volatile so that a thread reading outside the lock never sees a half-built holder.
    */
   public volatile PurchaseDaoHolder purchaseDao;

   @Override
   public final Map OooO() {
      HashMap map = new HashMap();
      map.put(PurchaseDaoHolder.class, Collections.emptyList());
      return map;
   }

   @Override
   public final OooO0oO_2 OooO0Oo() {
      byte capacity = 0;
      HashMap shadowTables = new HashMap(capacity);
      HashMap viewTables = new HashMap(capacity);
      return new OooO0oO_2(this, shadowTables, viewTables, "sku_info");
   }

   @Override
   public final List OooO0o(LinkedHashMap specs) {
      return Arrays.asList(new o0ooOOo.OooO00o_2[0]);
   }

   @Override
   public final OooO0O0_2 OooO0o0(db.dao.OooO0O0_2 config) {
      OooOOO0_2 openHelper = new OooOOO0_2(config, new OpenDelegate(this), "d8caa297e1b155216df89a5fbc7f976f", "cbe5958294c991f535b2ca805a45c9c2");
      Context context = config.OooO00o;
      OooO_2.OooO0oo(context, "context");
      o00OoOO.OooOO0O_2 helperConfig = new o00OoOO.OooOO0O_2(context, config.OooO0O0, openHelper, false);
      return config.OooO0OO.OooOOo0(helperConfig);
   }

   @Override
   public final Set OooO0oo() {
      return new HashSet();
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
