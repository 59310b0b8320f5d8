// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): the billing client. The stand-in client never sells anything: the user is UNPAID.
package x;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.pal.p6;

public abstract class b {
    /** acknowledgePurchase */
    public abstract void a(p6 params, AcknowledgeListener listener);

    /** consumeAsync */
    public abstract void b(f params, ConsumeListener listener);

    /** launchBillingFlow */
    public abstract BillingResult c(Activity activity, e params);

    /** queryProductDetailsAsync */
    public abstract void d(l_2 params, ProductDetailsListener listener);

    /** startConnection */
    public abstract void e(d listener);

    public interface AcknowledgeListener {
        void a(BillingResult result);
    }

    public interface ConsumeListener {
        void a(BillingResult result, String purchaseToken);
    }

    public interface ProductDetailsListener {
        void a(BillingResult result, m_2 productDetails);
    }

    /** The client builder. */
    public static class a_2 {
        public final android.content.Context b;
        public A2.b a;
        public k_2 c;
        public boolean d;

        public a_2(android.content.Context context) {
            this.b = context;
        }

        /** Whether the alternative client variant is wanted; the stand-in has one behaviour. */
        public boolean a() {
            return false;
        }
    }
}
