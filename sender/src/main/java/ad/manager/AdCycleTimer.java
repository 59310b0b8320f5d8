/*
 * Reloads one interstitial holder's ad once a delay expires; the one-second tick does nothing, so
 * all the work is in onFinish. On finish it logs which cycle ended and drops the holder's entry
 * from InterstitialAdManager.pendingReloadTimers. It then reloads only if the holder is the
 * connect, mirror-end or enter-setting interstitial.
 */
package ad.manager;

import android.os.CountDownTimer;

import ads.InterstitialHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AdCycleTimer extends CountDownTimer {
    public final boolean oneCycle;
    public final InterstitialHolder controller;

    public AdCycleTimer(boolean oneCycle, InterstitialHolder interstitialHolder, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.oneCycle = oneCycle;
        this.controller = interstitialHolder;
    }

    @Override
    public final void onFinish() {
        boolean oneCycle = this.oneCycle;
        StringBuilder sb = new StringBuilder();
        if (oneCycle) {
            sb.append("ONE cycle pending finish");
        } else {
            sb.append("Next Cycle pending finish");
        }
        InterstitialAdManager.logInfo(sb.toString());
        // The map entry may be this timer or another one, and cancelling it stops a second reload
        // for the same holder.
        CountDownTimer timer = InterstitialAdManager.pendingReloadTimers.get(this.controller);
        if (timer != null) {
            timer.cancel();
        }

        InterstitialAdManager.pendingReloadTimers.remove(this.controller);

        if (Intrinsics.areEqual(this.controller, AdManager.connectInterstitial)) {
            InterstitialAdManager.loadConnectAd();
        } else if (Intrinsics.areEqual(this.controller, AdManager.mirrorEndInterstitial)) {
            InterstitialAdManager.loadMirrorEndAd();
        } else if (Intrinsics.areEqual(this.controller, AdManager.enterSettingInterstitial)) {
            InterstitialAdManager.loadEnterSettingAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
