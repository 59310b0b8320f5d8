// Stand-in for Play Billing's builder of product details query params, as the sender names it (not served here).
package params;

public final class ProductDetailsParamsBuilder {
    public Object productList;
}
