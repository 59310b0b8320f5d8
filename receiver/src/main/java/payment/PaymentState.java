package payment;

import com.smart.market.base.pay.PayListener;
import com.smart.market.google.pay.GooglePay;

import java.util.ArrayList;

/**
 * The receiver's premium state. Without a purchase a session runs in its trial; once the trial
 * has ended the AirPlay handlers are locked until the session closes.
 */
public class PaymentState {
    /** Payments are offered at all. */
    public boolean enabled = true;
    /** A mirroring or audio session may run for a trial period without a purchase. */
    public boolean trialAvailable = true;
    /** Set when the current session's trial period is over. */
    public boolean trialEnded;
    public boolean subscribed;
    public boolean paymentPending;
    public GooglePay payManager;
    public final ArrayList<PayListener> listeners = new ArrayList<>();

    public boolean isSubscribed() {
        return subscribed || (payManager != null && payManager.isSubscribed());
    }

    public boolean isPurchased() {
        return isSubscribed();
    }

    public boolean isTrialExpired() {
        return trialEnded;
    }

    public boolean isLocked() {
        return enabled && !isSubscribed() && (!trialAvailable || trialEnded);
    }

    /**
     * Hands the waiting listeners to the billing client and reloads product details when it is
     * already connected (otherwise its setup loads them).
     */
    public void connect() {
        if (payManager == null) return;
        for (PayListener listener : listeners) {
            payManager.registerListener(listener);
        }
        if (payManager.isReady()) {
            payManager.queryAllProductDetail();
        }
    }

    public static class Holder {
        public static final PaymentState instance = new PaymentState();
        public static final PaymentState INSTANCE = instance;
    }

    public static class PaymentStateHolder extends Holder {
    }
}
