/*
 * Forwards a named callback and its Bundle to the dispatcher's callback on whatever thread runs
 * it.
 */
package tabs;

import android.os.Bundle;

public final class CallbackTask implements Runnable {
    public final int type;
    public final CallbackDispatcher target;
    public final String name;
    public final Bundle extras;

    /**
     * The type comes last here, though it is the first field.
     */
    public CallbackTask(CallbackDispatcher target, String name, Bundle bundle, int i) {
        this.type = i;
        this.target = target;
        this.name = name;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // Type 0 calls extraCallback; every other value calls onPostMessage.
        switch (this.type) {
            case 0:
                this.target.callback.extraCallback(this.name, this.extras);
                return;
            default:
                this.target.callback.onPostMessage(this.name, this.extras);
                return;
        }
    }
}
