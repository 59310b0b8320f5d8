// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): QueryProductDetailsParams.
package x;

import java.util.List;

public class l_2 {
    public final List<?> a;

    public l_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public List<?> a;
    }

    /** One product to query. */
    public static class b {
        public final String a;
        public final String b;

        public b(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a_2 {
            /** Product id. */
            public String a;
            /** Product type. */
            public String b;
        }
    }
}
