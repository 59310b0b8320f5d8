/*
 * Purchase states of a SKU; their ordinals 0 to 3 are the values SkuInfoInsertionAdapter stores.
 */
package app.billing;

public enum SkuState {
    SKU_STATE_NOT_PURCHASED,
    SKU_STATE_PENDING,
    SKU_STATE_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
}
