/*
 * Callbacks that NetworkMonitor fires when overall connectivity or the Wi-Fi connection state
 * flips.
 */
package net.syrovel;

public interface NetworkEventListener {
    void onNetworkAvailable();
    void onWifiStateChanged();
}
