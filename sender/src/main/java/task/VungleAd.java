package task;

import java.util.concurrent.Callable;

import app.billing.PurchaseResponseHandler;
import app.task.BillingConnection;
import app.task.BillingResults;
import app.task.ContentBuilder;
import app.task.PlayLogger;

/**
 * Consumes (kind 0, params: PlayLogger) or acknowledges (kind 1, params: ContentBuilder) a purchase
 * through the billing service. The store stand-in holds no purchases: it answers ITEM_NOT_OWNED.
 */
public final class VungleAd implements Callable {
    public final BillingConnection client;
    public final Object params;
    public final PurchaseResponseHandler listener;
    public final int kind;

    public VungleAd(BillingConnection client, Object params, PurchaseResponseHandler listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            String token = ((PlayLogger) params).getPrefix();
            client.getUiHandler().post(() -> listener.onConsumeResponse(BillingResults.ITEM_NOT_OWNED, token));
        } else {
            client.getUiHandler().post(() -> listener.onAcknowledgePurchaseResponse(BillingResults.ITEM_NOT_OWNED));
        }
        return null;
    }
}
