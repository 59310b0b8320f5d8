/*
 * Immutable pair of a SKU string and its SkuState, with value equality and hashing over both
 * fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

/**
 * SKU 的持久化模型,对应数据库表 sku_info.
 */
public final class SkuInfo {
    public final String sku;
    public final SkuState status;

    public SkuInfo(String sku, SkuState status) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(status, "status");
        this.sku = sku;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SkuInfo)) return false;

        SkuInfo other = (SkuInfo) obj;
        if (!Intrinsics.areEqual(this.sku, other.sku)) return false;
        // Enum constants compare by identity, so == is exact here.
        return this.status == other.status;
    }

    @Override
    public final int hashCode() {
        int result = sku.hashCode();
        // Enum hashCode is identity-based, so this hash can differ between process runs and is
        // only meaningful within one run.
        result = 31 * result + status.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SkuInfo(sku=" + this.sku + ", status=" + this.status + ")";
    }
}
