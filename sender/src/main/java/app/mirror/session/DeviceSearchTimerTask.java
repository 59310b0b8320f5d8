/*
 * Timer task whose mode picks one of two jobs. Mode 0 posts FeedTask.INVALIDATOR to the overlay
 * view if an overlay exists. Any other mode sweeps AirPlayController.devicesByName for devices not
 * seen within the last minute and removes them. For each device that was actually removed, it
 * posts one PinRequestTask per registered listener to DeviceManager.handler, then re-queues
 * AirPlayController.timeoutRunnable.
 */
package app.mirror.session;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import airplay.discovery.AirPlayController;
import airplay.discovery.AirPlayDevice;
import app.tasks.PinRequestTask;
import app.tasks.StubHolder;
import app.tasks.DeviceManager;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSearchTimerTask extends TimerTask {
    /**
     * 0 selects the overlay refresh; every other value selects the device sweep.
     */
    public final int mode;

    public DeviceSearchTimerTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        View overlay;
        switch (this.mode) {
            case 0:
                overlay = ScreenPullerOverlay.overlayView;
                if (overlay != null) {
                    // Posting moves the work onto the view's UI thread, because TimerTask.run
                    // executes on the timer's own background thread.
                    overlay.post(FeedTask.INVALIDATOR);
                }
                break;

            default:
                // nsdSearchTimer
                ArrayList deadDeviceList = new ArrayList();
                // Cutoff of one minute back: with the clock at 100000 ms, a device last seen at
                // 39999 ms is dead and one seen at 40000 ms survives.
                long deadline = System.currentTimeMillis() - 60000;
                // Dead devices are gathered first and removed in a second pass, so the map is not
                // changed while its entry set is being iterated.
                for (Map.Entry airplayDevice : (Set<Map.Entry>) AirPlayController.devicesByName.entrySet()) {
                    // A device is dead if its lastSeen is negative or older than one minute
                    if (((AirPlayDevice) airplayDevice.getValue()).lastSeen >= 0L
                            && ((AirPlayDevice) airplayDevice.getValue()).lastSeen >= deadline) {
                        continue;
                    } else {
                        deadDeviceList.add(airplayDevice.getValue());
                    }
                }
                Intrinsics.checkNotNullParameter("nsdSearchTimer deadDeviceList= " + deadDeviceList, "msg");
                for (AirPlayDevice device : (ArrayList<AirPlayDevice>) deadDeviceList) {
                    // Listeners are notified only if remove found an entry under this id; if
                    // nothing was removed, no task is posted.
                    if (AirPlayController.devicesByName.remove(device.deviceId) != null) {
                        // One task per registered listener is posted, each built from the device
                        // id and 0.
                        for (StubHolder listener : (CopyOnWriteArrayList<StubHolder>) AirPlayController.listeners) {
                            String deviceId = device.deviceId;
                            Handler deviceHandler = DeviceManager.handler;
                            // An unset DeviceManager.handler raises an exception here rather than
                            // silently skipping the notification.
                            if (deviceHandler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("handler");
                                throw null;
                            }
                            deviceHandler.post(new PinRequestTask(deviceId, 0));
                        }
                    }
                }
                // Removing before posting leaves a single freshly queued copy of timeoutRunnable
                // on the handler, however many were pending.
                Handler handler = AirPlayController.handler;
                if (handler != null) {
                    handler.removeCallbacks(AirPlayController.timeoutRunnable);
                }
                Handler handler2 = AirPlayController.handler;
                if (handler2 != null) {
                    handler2.post(AirPlayController.timeoutRunnable);
                }
                break;
        }
    }

}
