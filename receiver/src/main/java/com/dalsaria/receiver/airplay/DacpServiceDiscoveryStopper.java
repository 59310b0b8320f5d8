/*
 * Stops the running DACP discovery and clears the shared listener, so onSessionConnect then finds
 * no resolved services. It does nothing when no discovery is running.
 */
package com.dalsaria.receiver.airplay;

import discovery.MdnsDiscoveryListener;
import discovery.ServiceDiscoveryManager;

public final class DacpServiceDiscoveryStopper implements Runnable {

    @Override
    public final void run() {
        ServiceDiscoveryManager manager = ServiceDiscoveryManager.Holder.instance;
        MdnsDiscoveryListener existingListener = manager.listener;
        if (existingListener == null) return;

        manager.nsdManager.stopServiceDiscovery(existingListener);
        manager.listener = null;
    }
}
