package discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.smart.framework.utils.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Watches the senders' DACP remote-control services (_dacp._tcp) on the network.
 */
public class MdnsDiscoveryListener implements NsdManager.DiscoveryListener {
    private static final String TAG = "MdnsDiscoveryListener";
    public final Map<String, NsdServiceInfo> services = new LinkedHashMap<>();

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        LogUtil.e(TAG, "start discovery failed " + serviceType + " error " + errorCode);
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        LogUtil.e(TAG, "stop discovery failed " + serviceType + " error " + errorCode);
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        LogUtil.d(TAG, "discovery started " + serviceType);
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        LogUtil.d(TAG, "discovery stopped " + serviceType);
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        LogUtil.d(TAG, "found " + serviceInfo.getServiceName());
        services.put(serviceInfo.getServiceName(), serviceInfo);
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        LogUtil.d(TAG, "lost " + serviceInfo.getServiceName());
        services.remove(serviceInfo.getServiceName());
    }
}
