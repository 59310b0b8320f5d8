package timeout;

import app.billing.PurchaseResponseHandler;
import app.compat.MiscUtils;
import app.task.BillingConnection;
import app.task.BillingResults;
import app.task.PlayLogger;

/**
 * Reports a consume call that timed out (kind 6).
 */
public final class TimeoutTask implements Runnable {
    public final BillingConnection client;
    public final PurchaseResponseHandler listener;
    public final PlayLogger params;

    public TimeoutTask(BillingConnection client, boolean unused, PurchaseResponseHandler listener, PlayLogger params, int kind) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        client.logger.logFailure(MiscUtils.buildResponseInfo(24, 4, BillingResults.TIMEOUT));
        listener.onConsumeResponse(BillingResults.TIMEOUT, params.getPrefix());
    }
}
