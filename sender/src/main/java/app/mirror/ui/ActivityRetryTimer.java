/*
 * Runs a count-down for one of three mirror-sender screens and, when it ends, either reloads that
 * screen's native ad or tears down the screen's timers because the screen is no longer usable. The
 * type chosen at construction decides which concrete activity the stored base activity is cast to
 * in onFinish. All the work happens in onFinish; ticks do nothing.
 */
package app.mirror.ui;

import android.animation.Animator;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

/**
 * Count-down after which a mirror-sender activity reloads its native ad, or
 * releases its timers once the screen is gone. The type selects
 * BeforeMirrorActivity (0), ConnectActivity (1) or MirrorActivity (otherwise).
 */
public final class ActivityRetryTimer extends CountDownTimer {

    /**
     * Must match the runtime class of activity (0 BeforeMirrorActivity, 1 ConnectActivity, any
     * other value MirrorActivity), or the cast in onFinish throws ClassCastException.
     */
    public final int type;
    /**
     * Kept only to label the reload reason, e.g. 30000 produces "30000 ms finish, reload".
     */
    public final long millis;
    public final BaseMirrorActivity activity;

    public ActivityRetryTimer(long millisInFuture, BaseMirrorActivity baseMirrorActivity, int type) {
        // Ticks every second, though onTick has no effect.
        super(millisInFuture, 1000L);
        this.type = type;
        this.millis = millisInFuture;
        this.activity = baseMirrorActivity;
    }

    @Override
    // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.type) {
            case 0: {
                final BeforeMirrorActivity context = (BeforeMirrorActivity) this.activity;
                // The screen counts as gone when it is finishing, destroyed, past saved state, or
                // its cached left icon lookup returns null; the activity's own timer is then
                // cancelled and cleared so nothing reschedules a reload.
                if (context.isFinishing() || context.isDestroyed() || context.getSupportFragmentManager().isStateSaved() || ((ImageView) context.findViewCached(R.id.iv_left)) == null) {
                    CountDownTimer timerImpl = context.countDownTimer;
                    if (timerImpl != null) {
                        timerImpl.cancel();
                    }
                    context.countDownTimer = null;
                } else if (!context.tryShowCachedAd()) {
                    context.loadNativeAd(this.millis + " ms finish, reload");
                } else {
                    return;
                }
                return;
            }
            case 1: {
                final ConnectActivity context2 = (ConnectActivity) this.activity;
                if (context2.isFinishing() || context2.isDestroyed() || context2.getSupportFragmentManager().isStateSaved() || ((ImageView) context2.findCachedView(R.id.iv_left)) == null) {
                    // ConnectActivity has no count-down field to clear, so teardown stops its
                    // rotate animation, device-scan timer and search timer instead.
                    Animator animator = context2.rotateAnimator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    context2.rotateAnimator = null;
                    context2.deviceScanTimer.cancel();
                    context2.cancelSearchTimer();
                } else if (!context2.showCachedNativeAd()) {
                    context2.triggerNativeLoad(this.millis + " ms finish, reload");
                } else {
                    return;
                }
                return;
            }
            default: {
                final MirrorActivity context3 = (MirrorActivity) this.activity;
                // Same gone-screen test and teardown as the BeforeMirrorActivity branch, applied
                // to MirrorActivity's own count-down field.
                if (context3.isFinishing() || context3.isDestroyed() || context3.getSupportFragmentManager().isStateSaved() || ((ImageView) context3.findCachedView(R.id.iv_left)) == null) {
                    CountDownTimer timer2 = context3.countDownTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    context3.countDownTimer = null;
                } else if (!context3.showCachedNativeAd()) {
                    context3.triggerNativeLoad(this.millis + " ms finish, reload");
                } else {
                    return;
                }
                return;
            }
        }
    }

    @Override
    // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private final void skipTickOne(long millis) {
    }

    private final void skipTickTwo(long millis) {
    }

    private final void skipTickThree(long millis) {
    }
}
