// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): BillingFlowParams.
package x;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** Products carry a package name. */
    public boolean a;
    public b b;
    public List<?> c;
    public ArrayList<?> d;
    /** Offer personalized. */
    public boolean e;

    /** Subscription update parameters. */
    public static class b {
    }

    /** ProductDetailsParams. */
    public static class a_2 {
        public final h_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a_3 {
            public h_2 a;
            /** Offer token. */
            public String b;
        }
    }
}
