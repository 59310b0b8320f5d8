/*
 * Restarts DNS-SD browsing for "_dacp._tcp" on the shared NsdManager. It stops any running
 * listener, installs a fresh MdnsDiscoveryListener in the manager, where onSessionConnect looks up
 * resolved services, then starts discovery. start posts it to the main thread.
 */
package com.dalsaria.receiver.airplay;

import android.net.nsd.NsdManager;

import discovery.MdnsDiscoveryListener;
import discovery.ServiceDiscoveryManager;

public final class DacpServiceDiscoveryStarter implements Runnable {

    @Override
    public final void run() {
        ServiceDiscoveryManager manager = ServiceDiscoveryManager.Holder.instance;
        MdnsDiscoveryListener existingListener = manager.listener;

        if (existingListener != null) {
            manager.nsdManager.stopServiceDiscovery(existingListener);
        }

        MdnsDiscoveryListener newListener = new MdnsDiscoveryListener();
        manager.listener = newListener;

        // An exception from discoverServices is printed and swallowed, leaving the new listener
        // installed even though it is not discovering.
        try {
            manager.nsdManager.discoverServices(
                    "_dacp._tcp",
                    NsdManager.PROTOCOL_DNS_SD,
                    newListener
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
