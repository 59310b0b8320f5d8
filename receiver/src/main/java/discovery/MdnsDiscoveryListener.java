package discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dalsaria.receiver.airplay.AirPlayConnect;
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
        // Only a resolved service carries the port AirPlayConnect hands to the sender's session.
        ServiceDiscoveryManager.Holder.instance.nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                LogUtil.e(TAG, "resolve failed " + info.getServiceName() + " error " + errorCode);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo info) {
                services.put(info.getServiceName(), info);
                AirPlayConnect.getInstance().onDacpServiceResolved(info);
            }
        });
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        LogUtil.d(TAG, "lost " + serviceInfo.getServiceName());
        services.remove(serviceInfo.getServiceName());
    }
}
