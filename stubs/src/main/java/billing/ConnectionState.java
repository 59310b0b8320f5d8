// Stand-in for Play Billing's billing flow params under the sender's renamed package (not served here).
package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class ConnectionState {
    /** Subscription update params. */
    public UpdateParams logger;
    /** Legacy SKU details. */
    public ArrayList items;
    /** Product details params. */
    public zzu responseBundle;
    public boolean active;
    public boolean finished;

    public String getOldPurchaseToken() {
        return logger == null ? null : logger.oldPurchaseToken;
    }

    public int getReplacementMode() {
        return logger == null ? 0 : logger.replacementMode;
    }
}
