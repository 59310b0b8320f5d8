// Stand-in for Play Billing's product details params under the sender's renamed package (not served here): a product and the offer to buy.
package billing;

import shared.ProductParamsBuilder;

public final class ProductParams {
    public final ProductDetails payload;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        payload = (ProductDetails) builder.productDetails;
        offerToken = (String) builder.offerToken;
    }

    public ProductDetails getPayload() {
        return payload;
    }
}
