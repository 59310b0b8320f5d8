/*
 * Fetch-result listener whose mode sets its behaviour. Mode 0 ignores the result. Any other mode
 * calls `AdRemoval.notifyStateChanged` only when the reported flag is true.
 */
package app.brand;

import app.fetch.OnFetchResultListener;
import app.mirror.common.AdRemoval;

public final class ModeFetchListener implements OnFetchResultListener {
    public final int mode;

    private final void ignoreFetchResult(boolean z) {
    }

    public ModeFetchListener(int i) {
        this.mode = i;
    }

    @Override // app.fetch.OnFetchResultListener
    public final void onFetchResult(boolean z) {
        switch (this.mode) {
            case 0:
                break;
            default:
                if (z) {
                    AdRemoval.notifyStateChanged();
                    return;
                }
                return;
        }
    }
}
