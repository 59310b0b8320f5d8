/*
 * Reacts to network callbacks in one of two ways, picked by the kind given at construction. Kind 0
 * forwards both callbacks to DeviceManager as DeviceEvents with codes 5 and 4. On a Wi-Fi change
 * it first notifies listeners about each connected device if Wi-Fi is down. Any other kind ignores
 * availability and keeps the SSDP client in step with Wi-Fi.
 */
package app.tasks;

import android.os.Handler;

import java.util.Iterator;

import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import net.syrovel.NetworkEventListener;
import net.syrovel.NetworkMonitor;
import app.ssdp.SsdpClient;

public final class ConnectivityTask implements NetworkEventListener {
    /**
     * Selects the branch in both callbacks: 0 for device-manager events, any other value for SSDP
     * control.
     */
    public final int kind;

    public ConnectivityTask(int i) {
        this.kind = i;
    }

    @Override // net.syrovel.NetworkEventListener
    public final void onNetworkAvailable() {
        switch (this.kind) {
            case 0:
                Handler handler = DeviceManager.handler;
                DeviceManager.dispatchEvent(new DeviceEvent(5, null, null));
                return;
            default:
                return;
        }
    }

    @Override // net.syrovel.NetworkEventListener
    public final void onWifiStateChanged() {
        switch (this.kind) {
            case 0:
                Handler handler = DeviceManager.handler;
                // Listeners hear about connected devices only when Wi-Fi is no longer connected;
                // the code-4 event is dispatched either way.
                if (!NetworkMonitor.isWifiConnected()) {
                    Iterable connectedDevices = DeviceManager.getDevices(ConnectionStatus.CONNECTED);
                    Iterator it = connectedDevices.iterator();
                    while (it.hasNext()) {
                        DeviceManager.notifyDeviceListeners((DeviceInfo) it.next());
                    }
                }
                DeviceEvent event = new DeviceEvent(4, null, null);
                DeviceManager.dispatchEvent(event);
                return;
            default:
                if (NetworkMonitor.isWifiConnected()) {
                    // Stopping before starting restarts the SSDP client while Wi-Fi is connected;
                    // without Wi-Fi it is only stopped.
                    SsdpClient.stop();
                    SsdpClient.start();
                    return;
                }
                SsdpClient.stop();
                return;
        }
    }
}
