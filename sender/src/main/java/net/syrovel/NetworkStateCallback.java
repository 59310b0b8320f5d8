/*
 * Turns ConnectivityManager network callbacks into NetworkMonitor state. onAvailable sorts the new
 * network by transport, stores it in the matching slot and notifies. onLost finds which slot holds
 * the lost network, clears it and notifies with whether either of the other two slots still holds
 * one. Both first take lastConnected from the slots before changing them, so the notify calls
 * compare against the state before this event.
 */
package net.syrovel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNull(network, "network");
        super.onAvailable(network);
        Intrinsics.checkNotNull("onAvailable--network " + network, "msg");
        // Worked case: with no networks up, Wi-Fi arriving leaves lastConnected false, so
        // notifyNetworkEvent(true) flips it and listeners fire. A cellular network arriving
        // afterwards finds lastConnected already true and fires nothing.
        NetworkMonitor.lastConnected = NetworkMonitor.INSTANCE.hasAnyNetwork();

        ConnectivityManager manager = NetworkMonitor.connectivityManager;
        if (manager != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // Wi-Fi is tested first and returns, so a network reporting several transports is
            // stored only as Wi-Fi. If connectivityManager is null, no slot is filled and no
            // listener fires.
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // Must run before the assignment below so notifyWifiEvent can see that the old and
                // new states differ.
                NetworkMonitor.wifiEnabled = NetworkMonitor.INSTANCE.isWifiConnected();
                NetworkMonitor.wifiNetwork = network;
                NetworkMonitor.INSTANCE.notifyWifiEvent(true);
                NetworkMonitor.INSTANCE.notifyNetworkEvent(true);
                return;
            }
        }
        ConnectivityManager cellularManager = NetworkMonitor.connectivityManager;
        if (cellularManager != null) {
            NetworkCapabilities capabilities = cellularManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                NetworkMonitor.cellularNetwork = network;
                NetworkMonitor.INSTANCE.notifyNetworkEvent(true);
                return;
            }
        }
        ConnectivityManager ethernetManager = NetworkMonitor.connectivityManager;
        if (ethernetManager != null) {
            NetworkCapabilities capabilities = ethernetManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {

                NetworkMonitor.ethernetNetwork = network;
                NetworkMonitor.INSTANCE.notifyNetworkEvent(true);
            }
        }
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNull(network, "network");
        super.onLost(network);
        Intrinsics.checkNotNull("onLost--network   " + network + "  " , "msg");
        NetworkMonitor.lastConnected = NetworkMonitor.INSTANCE.hasAnyNetwork();

        // Networks are matched by their string form rather than by reference, so a lost handle
        // equals the stored one when both render the same.
        String netStr = network.toString();
        String wifiStr = NetworkMonitor.wifiNetwork == null ? null : NetworkMonitor.wifiNetwork.toString();
        String cellStr = NetworkMonitor.cellularNetwork == null ? null : NetworkMonitor.cellularNetwork.toString();
        String ethStr = NetworkMonitor.ethernetNetwork == null ? null : NetworkMonitor.ethernetNetwork.toString();
        if (Intrinsics.areEqual(netStr, wifiStr)) {
            NetworkMonitor.wifiEnabled = NetworkMonitor.INSTANCE.isWifiConnected();
            NetworkMonitor.wifiNetwork = null;
            NetworkMonitor.INSTANCE.notifyWifiEvent(false);
            // The argument is whether any transport survives this loss; if cellular or Ethernet
            // remains, connectivity hasn't changed and no onNetworkAvailable fires.
            NetworkMonitor.INSTANCE.notifyNetworkEvent(NetworkMonitor.cellularNetwork != null || NetworkMonitor.ethernetNetwork != null);
            return;
        }
        if (Intrinsics.areEqual(netStr, cellStr)) {
            NetworkMonitor.cellularNetwork = null;
            NetworkMonitor.INSTANCE.notifyNetworkEvent(NetworkMonitor.wifiNetwork != null || NetworkMonitor.ethernetNetwork != null);
            return;
        }
        if (Intrinsics.areEqual(netStr, ethStr)) {
            NetworkMonitor.ethernetNetwork = null;
            NetworkMonitor.INSTANCE.notifyNetworkEvent(NetworkMonitor.cellularNetwork != null || NetworkMonitor.wifiNetwork != null);
        }
    }
}
