/*
 * Ties the periodic device search to Wi-Fi. When Wi-Fi is connected it restarts the controller's
 * search timer; in any other state it cancels the timer and removes the pending timeout callback,
 * leaving the search off until Wi-Fi returns.
 */
package airplay.discovery;

import android.os.Handler;

import java.util.Timer;

import net.syrovel.NetworkEventListener;
import net.syrovel.NetworkMonitor;

public final class ControllerStateCallback implements NetworkEventListener {
    @Override // net.syrovel.NetworkEventListener
    public void onWifiStateChanged() {
        NetworkMonitor networkMonitor = NetworkMonitor.INSTANCE;
        if (NetworkMonitor.isWifiConnected()) {
            AirPlayController.instance.restartTimer();
            return;
        }
        AirPlayController airPlayController2 = AirPlayController.instance;
        // Same teardown as the first half of restartTimer, done inline so that no new timer is
        // scheduled.
        if (AirPlayController.timerRunning) {
            AirPlayController.timerRunning = false;
            Timer timer = AirPlayController.timer;
            if (timer != null) {
                timer.cancel();
            }
            AirPlayController.timer = null;
            Handler handler = AirPlayController.handler;
            if (handler != null) {
                handler.removeCallbacks(AirPlayController.timeoutRunnable);
            }
        }
    }

    @Override // net.syrovel.NetworkEventListener
    public final void onNetworkAvailable() {
    }
}
