/*
 * A countdown timer with two uses picked by kind, and ticks are ignored for both. Kind 0 starts
 * another app-open load when it finishes, serving as AppOpenCallback's failure retry. Any other
 * kind ends a restore flow by updating RestoreToaster and logging the outcome.
 */
package ad.manager;

import android.os.CountDownTimer;

import events.EventParam;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.mirror.common.AdRemoval;
import app.mirror.common.RestoreToaster;

public final class RetryTimer extends CountDownTimer {
    public final int kind;

    public RetryTimer(long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.kind = kind;
    }

    private void ignoreTick(long millisUntilFinished) {}

    private void ignoreRestoreTick(long millisUntilFinished) {}

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                ignoreTick(millisUntilFinished);
                break;
            default:
                ignoreRestoreTick(millisUntilFinished);
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0:
                boolean debugEnabled = MirrorHelper.debugEnabled;
                int state = AppOpenAdManager.adState;
                AppOpenAdManager.loadAppOpenAd();
                break;
            default:
                RestoreToaster wrap = RestoreToaster.instance;
                boolean adRemoveEnabled = AdRemoval.adRemoveEnabled;
                boolean isRemoved = AdRemoval.isAdRemoved();
                // Holding the RestoreToaster lock makes clearing isRunning, the progress update,
                // the toast and the click_restore event one block for other code locking the same
                // object.
                synchronized (wrap) {
                    RestoreToaster.isRunning = false;
                    wrap.notifyProgress(2);
                    RestoreToaster.showRestoreToast(isRemoved);
                    EventParam param = new EventParam("source", RestoreToaster.reason);

                    String status = isRemoved ? "vip" : "no vip";
                    DeviceUtils.logEvent("click_restore", MiscUtils.bundleOf(param, new EventParam("status", status)));
                    return;
                }
        }
    }

}
