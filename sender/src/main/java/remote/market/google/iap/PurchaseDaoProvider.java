/*
 * Wraps a purchase database in a zero-argument Kotlin function; each invoke call fetches the
 * purchase DAO from that database.
 */
package remote.market.google.iap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseDaoProvider extends Lambda implements Function0 {
   public final BillingCache.PurchaseDatabase database;

   public PurchaseDaoProvider(BillingCache.PurchaseDatabase database) {
      // Arity zero matches Function0.
      super(0);
      this.database = database;
   }

   @Override
   public final Object invoke() {
      return this.database.getPurchaseDao();
   }
}
