// Stand-in for Play Billing's queried product (id and type), as the sender names it (not served here).
package task;

public final class ProductSpec {
    public final String productId;
    public final String productType;

    public ProductSpec(RecorderParams builder) {
        productId = builder.productId;
        productType = builder.productType;
    }
}
