package remote.market.google.iap;

import o00oOo00.OooO00o_2;

import o00oOooO.OooOO0_2;

public final class PurchaseDaoProvider extends OooOO0_2 implements OooO00o_2 {
   public final BillingCache.PurchaseDatabase database;

   public PurchaseDaoProvider(BillingCache.PurchaseDatabase database) {
      super(0);
      this.database = database;
   }

   @Override
   public final Object invoke() {
      // Nothing is cached here; each call goes back to the database's getPurchaseDao.
      return this.database.getPurchaseDao();
   }
}
