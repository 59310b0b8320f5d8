/*
 * Treats a broadcast saying Wi-Fi is disabled or disabling as a Wi-Fi loss, clearing the Wi-Fi
 * slot and notifying through NetworkMonitor the same way NetworkStateCallback.onLost does.
 */
package net.syrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public final class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, which equals WIFI_STATE_DISABLING, so such an intent is
        // handled as Wi-Fi turning off; a null intent is ignored.
        Integer wifiState = intent != null ? intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) : null;
        if (wifiState != null && wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState != null && wifiState == WifiManager.WIFI_STATE_DISABLING) {
            NetworkMonitor.wifiEnabled = NetworkMonitor.INSTANCE.isWifiConnected();
            NetworkMonitor.lastConnected = NetworkMonitor.INSTANCE.hasAnyNetwork();
            NetworkMonitor.wifiNetwork = null;
            NetworkMonitor.INSTANCE.notifyWifiEvent(false);
            NetworkMonitor.INSTANCE.notifyNetworkEvent(NetworkMonitor.cellularNetwork != null || NetworkMonitor.ethernetNetwork != null);
        }
    }
}
