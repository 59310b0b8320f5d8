/*
 * Forwards a relationship-validation result, with its type, URI, outcome and extras, unchanged to
 * the owner's callback when run, so the caller can post it to another thread.
 */
package tabs;

import android.net.Uri;
import android.os.Bundle;

public final class ValidationTask implements Runnable {
    public final CallbackDispatcher owner;
    public final int type;
    public final Uri uri;
    public final boolean validated;
    public final Bundle extras;

    public ValidationTask(CallbackDispatcher owner, int type, Uri uri, boolean validated, Bundle bundle) {
        this.owner = owner;
        this.type = type;
        this.uri = uri;
        this.validated = validated;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.owner.callback.onRelationshipValidationResult(this.type, this.uri, this.validated, this.extras);
    }
}
