/*
 * Runnable that starts or stops the owner's pairing countdown: a non-zero mode installs and starts
 * a new ActionCountDownTimer, and mode 0 cancels and clears the current one.
 */
package app.connect;

import android.os.CountDownTimer;

import ad.manager.ActionCountDownTimer;

public final class ChannelTimerTask implements Runnable {
    public final int mode;

    public final SamsungTvService owner;

    public ChannelTimerTask(SamsungTvService owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void run() {
        if (mode != 0) {
            // Replaces pairingContext without cancelling any previous timer, which is why callers
            // post mode 0 first.
            owner.pairingContext = new ActionCountDownTimer(owner, 8);
            owner.pairingContext.start();
        }
        else {
            CountDownTimer timer = owner.pairingContext;
            if (timer != null) {
                timer.cancel();
                owner.pairingContext = null;
            } } }
}
