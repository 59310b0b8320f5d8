/*
 * Keeps process-wide connectivity state in static fields and passes changes on to registered
 * listeners. NetworkStateCallback and WifiStateReceiver write the per-transport Network handles
 * and the previous-state flags, then call notifyWifiEvent and notifyNetworkEvent. Those two
 * compare the old state with the new one and fire listeners only when it flips. The network
 * request covers Wi-Fi, cellular and Ethernet.
 */
package net.syrovel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor {
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();
    /**
     * Copy-on-write lets listeners be iterated while another thread adds one; each add copies the
     * backing array.
     */
    public final static CopyOnWriteArrayList<NetworkEventListener> listeners = new CopyOnWriteArrayList<>();

    public static final NetworkRequest networkRequest = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .build();

    public static final WifiStateReceiver wifiReceiver = new WifiStateReceiver();
    public static final NetworkStateCallback networkCallback = new NetworkStateCallback();

    /**
     * wifiEnabled and lastConnected hold the state last reported to listeners, and the notify
     * methods compare against them to suppress repeated events.
     */
    public static boolean wifiEnabled;
    public static boolean lastConnected;
    public static Network wifiNetwork;
    public static Network cellularNetwork;
    public static Network ethernetNetwork;
    public static ConnectivityManager connectivityManager;

    /**
     * A transport counts as up exactly when its Network handle is non-null, because the handles
     * are cleared when that network is lost.
     */
    public static boolean hasAnyNetwork() {
        return
                isWifiConnected() ||
                        ethernetNetwork != null ||
                        cellularNetwork != null;
    }

    public static boolean isWifiConnected() {
        return wifiNetwork != null;
    }

    /**
     * Locks INSTANCE, the same monitor notifyWifiEvent holds, so adding a listener cannot
     * interleave with a Wi-Fi notification.
     */
    public final synchronized void addListener(NetworkEventListener l) {
        Intrinsics.checkNotNull(l, "l");
        listeners.add(l);
    }

    public static final void notifyWifiEvent(boolean isWifiEnable) {
        synchronized (NetworkMonitor.INSTANCE) {
            Intrinsics.checkNotNull("notifyWifiEvent --isWifiEnable " + isWifiEnable + " " + wifiEnabled, "msg");
            // Callers store the previous wifi state in wifiEnabled before updating wifiNetwork
            if (wifiEnabled != isWifiConnected()) {
                wifiEnabled = isWifiEnable;
                if (!listeners.isEmpty()) {
                    for (NetworkEventListener networkEventListener : listeners) {
                        if (networkEventListener != null) {
                            networkEventListener.onWifiStateChanged();
                        }
                    }
                }
            }
        }
    }

    public static final void notifyNetworkEvent(boolean hasNetwork) {
        Intrinsics.checkNotNull("notifyNetworkEvent -- lastNetwork: " + lastConnected + " Wifi: " + isWifiConnected() + "  Cellular: " +
                (cellularNetwork != null), "msg");
        // Fires on any change of overall connectivity, including a loss: lastConnected true with
        // hasNetwork false also calls onNetworkAvailable.
        if (lastConnected != hasNetwork) {
            lastConnected = hasNetwork;
            if (!listeners.isEmpty()) {
                for (NetworkEventListener networkEventListener : listeners) {
                    if (networkEventListener != null) {
                        networkEventListener.onNetworkAvailable();
                    }
                }
            }
        }
    }
}
