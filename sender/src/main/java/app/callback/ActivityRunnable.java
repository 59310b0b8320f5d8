package app.callback;

import com.dalvevan.mirror.sender.ui.ConnectActivity;

/**
 * Runnables merged into one class, chosen by kind. Kind 9: after the search spin ends, the
 * "not seeing my device" row comes back and the list and views are refreshed.
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ConnectActivity activity = (ConnectActivity) this.target;
                if (activity.isDestroyed()) {
                    return;
                }
                activity.showNoNeedDevice = true;
                activity.refreshDeviceList();
                activity.updateViewVisibility();
        }
    }
}
