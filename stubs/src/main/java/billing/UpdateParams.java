// Stand-in for Play Billing's subscription update params under the sender's renamed package (not served here).
package billing;

public final class UpdateParams {
    public String oldPurchaseToken;
    public int replacementMode;

    public UpdateParams(int replacementMode) {
        this.replacementMode = replacementMode;
    }
}
