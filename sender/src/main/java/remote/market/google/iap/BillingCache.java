package remote.market.google.iap;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.billing.PurchaseDaoHolder;
import app.billing.SkuInfo;
import app.billing.SkuState;

/**
 * Last known state of each sku, kept in a Room table (sku_info) so a restart shows it before the
 * store answers.
 */
public final class BillingCache {
    public static final BillingCache INSTANCE = new BillingCache();
    public PurchaseDatabase database;

    public abstract static class PurchaseDatabase extends RoomDatabase {
        public abstract PurchaseDaoHolder getPurchaseDao();
    }

    public synchronized void init(Context context) {
        if (database == null) {
            database = Room.databaseBuilder(context.getApplicationContext(), PurchaseDatabase.class, "purchase_db")
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
    }

    public List<SkuInfo> getAllSkuInfoSync() {
        ArrayList<SkuInfo> list = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT `sku`, `status` FROM `sku_info`", null)) {
            while (cursor.moveToNext()) {
                list.add(new SkuInfo(cursor.getString(0), SkuState.values()[cursor.getInt(1)]));
            }
        }
        return list;
    }

    public void updateSkuState(String sku, SkuState state) {
        database.getPurchaseDao().insertAdapter.insert(new SkuInfo(sku, state));
    }
}
