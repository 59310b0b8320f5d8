/*
 * Handles the result of each resolve started from the discovery path and ends every normal path by
 * calling resolveNextPending, so the pending queue drains one service at a time. A result with an
 * IPv4 host and an id@name service name becomes a new AirPlayDevice in devicesByName, with its
 * model taken from the TXT record. Each registered listener then gets a TargetTask posted for that
 * device. A failure or an unusable result only advances the queue.
 */
package airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.activity.TargetTask;
import app.tasks.DeviceManager;
import app.tasks.StubHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class NsdResolveListener implements NsdManager.ResolveListener {
    @Override // android.net.nsd.NsdManager.ResolveListener
    public void onResolveFailed(NsdServiceInfo info, int i) {
        AirPlayController.resolveNextPending();
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        int i;
        char charAt;
        AirPlayController airPlayController = AirPlayController.instance;
        if (serviceInfo != null) {
            InetAddress host = serviceInfo.getHost();
            // A missing host becomes the empty string, so the checks below reject it the same way.
            String hostAddress = host != null ? host.getHostAddress() : null;
            if (hostAddress == null) {
                hostAddress = "";
            }
            // Quick pre-check: an empty address or one without a dot, such as an IPv6 address,
            // never reaches the regex. Each rejection still advances the queue before returning.
            if (hostAddress.length() == 0 || !StringsKt.contains(hostAddress, ".", false)) {
                AirPlayController.resolveNextPending();
                return;
            }
            if (!AirPlayController.ipv4Pattern.matches(hostAddress)) {
                AirPlayController.resolveNextPending();
                return;
            }
            String serviceName = serviceInfo.getServiceName();
            Intrinsics.checkNotNullExpressionValue(serviceName, "serviceInfo.serviceName");
            if (StringsKt.contains(serviceName, "@", false)) {
                String serviceName2 = serviceInfo.getServiceName();
                Intrinsics.checkNotNullExpressionValue(serviceName2, "serviceInfo.serviceName");
                int i2 = 0;
                while (true) {
                    if (i2 >= serviceName2.length()) {
                        i = -1;
                        break;
                    } else {
                        charAt = serviceName2.charAt(i2);
                        if (!(charAt == '@')) {
                            i2++;
                        } else {
                            i = i2;
                            break;
                        }
                    }
                }
                // Same id rule as discovery: '@' must come after index 0 and before the last
                // character. Otherwise nothing is stored, but the queue still advances.
                if (i > 0) {
                    String serviceName3 = serviceInfo.getServiceName();
                    Intrinsics.checkNotNullExpressionValue(serviceName3, "serviceInfo.serviceName");
                    if (i < serviceName3.length() - 1) {
                        String serviceName4 = serviceInfo.getServiceName();
                        Intrinsics.checkNotNullExpressionValue(serviceName4, "serviceInfo.serviceName");
                        String substring = serviceName4.substring(0, i);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                        ConcurrentHashMap concurrentHashMap = AirPlayController.devicesByName;
                        // The id may already have been stored from another queued copy of the same
                        // service. In that case only lastSeen is refreshed and no listener is
                        // notified.
                        if (concurrentHashMap.containsKey(substring)) {
                            AirPlayDevice airPlayDevice = (AirPlayDevice) concurrentHashMap.get(substring);
                            if (airPlayDevice != null) {
                                airPlayDevice.lastSeen = System.currentTimeMillis();
                            }
                        } else {
                            String serviceName5 = serviceInfo.getServiceName();
                            Intrinsics.checkNotNullExpressionValue(serviceName5, "serviceInfo.serviceName");
                            // Text after '@' becomes the device's serviceName; for example
                            // "A1B2C3@Living Room" yields id "A1B2C3" and name "Living Room".
                            String substring2 = serviceName5.substring(i + 1, serviceInfo.getServiceName().length());
                            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                            int port = serviceInfo.getPort();
                            AirPlayDevice airPlayDevice2 = new AirPlayDevice(substring, hostAddress, substring2, port);
                            concurrentHashMap.put(substring, airPlayDevice2);
                            airPlayDevice2.lastSeen = System.currentTimeMillis();
                            Map attributes = serviceInfo.getAttributes();
                            // The am attribute holds the model string. When the attributes map or
                            // that entry is null, an empty array gives an empty modelName.
                            byte[] bArr = attributes != null ? (byte[]) attributes.get("am") : null;
                            if (bArr == null) {
                                bArr = new byte[0];
                            }
                            airPlayDevice2.modelName = new String(bArr, Charsets.UTF_8);
                            String msg5 = "onRaopDevice device= " + airPlayDevice2 + ", serviceInfo=" + serviceInfo;
                            Intrinsics.checkNotNullParameter(msg5, "msg");
                            // One TargetTask carrying the new device is posted per registered
                            // listener on DeviceManager.handler. That handler must be initialized,
                            // or this throws before the queue advances.
                            Iterator it = AirPlayController.listeners.iterator();
                            while (it.hasNext()) {
                                ((StubHolder) it.next()).getClass();
                                Handler handler = DeviceManager.handler;
                                if (handler == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                                    throw null;
                                }
                                handler.post(new TargetTask(airPlayDevice2, 21));
                            }
                        }
                    }
                }
            }
        }
        // Reached after a null result, a name without a usable id, or a refreshed or stored
        // device, so the next queued service starts resolving.
        AirPlayController.resolveNextPending();
    }
}
