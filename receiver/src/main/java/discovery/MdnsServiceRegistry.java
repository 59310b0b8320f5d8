package discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.smart.framework.utils.LogUtil;

import java.util.Map;

/**
 * Advertises one service that the native AirPlay server listens on (RAOP or AirPlay) through
 * Android's NSD, with the TXT records the server hands over.
 */
public class MdnsServiceRegistry {
    private static final String TAG = "MdnsServiceRegistry";
    private final NsdManager nsdManager;
    private NsdManager.RegistrationListener registrationListener;
    public String registeredName;

    public MdnsServiceRegistry(Context context) {
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    public void register(int port, String serviceName, String type, Map<String, String> params) {
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType(type);
        serviceInfo.setPort(port);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            serviceInfo.setAttribute(entry.getKey(), entry.getValue());
        }
        registrationListener = new NsdManager.RegistrationListener() {
            @Override
            public void onServiceRegistered(NsdServiceInfo info) {
                registeredName = info.getServiceName();
                LogUtil.d(TAG, "registered " + registeredName + " " + info.getServiceType());
            }

            @Override
            public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
                LogUtil.e(TAG, "registration failed " + info.getServiceName() + " error " + errorCode);
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo info) {
                LogUtil.d(TAG, "unregistered " + info.getServiceName());
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
                LogUtil.e(TAG, "unregistration failed " + info.getServiceName() + " error " + errorCode);
            }
        };
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);
    }

    public void unregister() {
        if (registrationListener == null) return;
        try {
            nsdManager.unregisterService(registrationListener);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "unregister: " + e.getMessage());
        }
        registrationListener = null;
    }
}
