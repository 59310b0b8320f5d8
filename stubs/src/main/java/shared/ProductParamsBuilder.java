// Stand-in for Play Billing's product details params builder, as the sender names it (not served here).
package shared;

public final class ProductParamsBuilder {
    public Object productDetails;
    public Object offerToken;

    public ProductParamsBuilder(int kind, boolean flag) {
    }
}
