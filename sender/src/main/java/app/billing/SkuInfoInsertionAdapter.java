/*
 * Room insertion adapter that writes a SkuInfo as one sku_info row. It binds the SKU string to the
 * first placeholder and the state's ordinal to the second.
 */
package app.billing;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import remote.market.google.iap.BillingCache_PurchaseDatabase_Impl;

// 将 SkuInfo 写入 sku_info 表的插入适配器
public final class SkuInfoInsertionAdapter extends EntityInsertionAdapter {

    public final PurchaseDaoHolder holder;


    public SkuInfoInsertionAdapter(PurchaseDaoHolder holder, BillingCache_PurchaseDatabase_Impl database) {
        super(database);
        this.holder = holder;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness constraint replace the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `sku_info` (`sku`,`status`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        SkuInfo entity = (SkuInfo) value;
        if (entity.sku == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.sku);
        }
        SkuState state = entity.status;
        Intrinsics.checkNotNullParameter(state, "skuState");
        // 状态以枚举序号保存
        statement.bindLong(2, state.ordinal());
    }
}
