/*
 * Countdown timer that refreshes one of MainActivity's native ads when it expires: kind 0 the home
 * ad, any other kind the exit ad. It ticks every second, but onTick does nothing, so all the work
 * happens in onFinish. If the activity or its views are gone by then, the matching timer is
 * cancelled instead of loading an ad.
 */
package app.mirror.ui;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MainActivity;

public final class ReloadCountDownTimer extends CountDownTimer {
    public final int kind;
    public final MainActivity activity;
    /**
     * Kept so the reload reason states the timer's length; for example, a 30000 ms timer passes
     * "30000 ms finish, reload".
     */
    public final long millisInFuture;

    public ReloadCountDownTimer(long j, MainActivity mainActivity, int i) {
        super(j, 1000L);
        this.kind = i;
        this.millisInFuture = j;
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                // A finishing, destroyed or state-saved activity, or a missing main_setting view,
                // cancels the home timer rather than touching the ad.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed() || mainActivity.getSupportFragmentManager().isStateSaved() || ((ImageView) mainActivity.findCachedViewById(R.id.main_setting)) == null) {
                    mainActivity.cancelHomeAdTimer();
                    break;
                } else if (!mainActivity.showCachedHomeNativeAd()) {
                    mainActivity.loadHomeNativeAd(this.millisInFuture + " ms finish, reload");
                    break;
                }
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2.isFinishing() || mainActivity2.isDestroyed() || mainActivity2.getSupportFragmentManager().isStateSaved() || ((ImageView) mainActivity2.findCachedViewById(R.id.main_setting)) == null) {
                    mainActivity2.cancelExitAdTimer();
                    break;
                } else if (!mainActivity2.showCachedExitNativeAd()) {
                    mainActivity2.loadExitNativeAd(this.millisInFuture + " ms finish, reload");
                    break;
                }
                break;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.kind) {
            case 0:
            default:
        }
    }
}
