// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): the product details query result.
package x;

import java.util.List;

public class m_2 {
    public final List<h_2> a;

    public m_2(List<h_2> productDetails) {
        this.a = productDetails;
    }

    @Override
    public String toString() {
        return "ProductDetailsResult" + a;
    }
}
