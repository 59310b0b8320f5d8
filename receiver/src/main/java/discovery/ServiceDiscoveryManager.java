package discovery;

import android.net.nsd.NsdManager;

/**
 * Holds the NSD manager and the running DACP discovery listener.
 */
public class ServiceDiscoveryManager {
    public NsdManager nsdManager;
    public MdnsDiscoveryListener listener;

    public static class Holder {
        public static final ServiceDiscoveryManager instance = new ServiceDiscoveryManager();
    }
}
