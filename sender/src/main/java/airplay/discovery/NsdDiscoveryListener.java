/*
 * Receives service discovery events and keeps only RAOP services whose names have the form
 * id@name. A newly seen id is handed to NsdResolveListener, either at once or through the
 * controller's pending queue when a resolve is already running. An id already in devicesByName
 * only has its lastSeen refreshed. A lost service removes its id from the map and posts a
 * PinRequestTask with that id for each registered listener.
 */
package airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.tasks.DeviceManager;
import app.tasks.PinRequestTask;
import app.tasks.StubHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    /**
     * Discovery start, stop and their failures change no controller state.
     */
    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStartDiscoveryFailed(String str, int i) {
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStopDiscoveryFailed(String str, int i) {
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStarted(String str) {
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStopped(String str) {
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        int i;
        AirPlayController airPlayController = AirPlayController.instance;
        String msg = "on onNsdServiceFound info=" + serviceInfo;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The type comparison is exact, trailing dot included, so "_raop._tcp" without it is
        // skipped.
        if (serviceInfo == null || !Intrinsics.areEqual(serviceInfo.getServiceType(), "_raop._tcp.")) {
            return;
        }
        String serviceName1 = serviceInfo.getServiceName();
        Intrinsics.checkNotNullExpressionValue(serviceName1, "serviceInfo.serviceName");
        if (StringsKt.contains(serviceName1, "@", false)) {
            String serviceName = serviceInfo.getServiceName();
            Intrinsics.checkNotNullExpressionValue(serviceName, "serviceInfo.serviceName");
            // index of the first '@', or -1
            int i2 = 0;
            while (true) {
                if (i2 >= serviceName.length()) {
                    i = -1;
                    break;
                } else {
                    if (serviceName.charAt(i2) == '@') {
                        i = i2;
                        break;
                    }
                    i2++;
                }
            }
            // Requires '@' after at least one character and before the last one. "A1B2C3@Living
            // Room" gives i = 6 and key "A1B2C3", while "@Room" (i = 0) and "A1B2C3@" (i = length
            // - 1) are dropped.
            if (i <= 0 || i >= serviceInfo.getServiceName().length() - 1) {
                return;
            }
            String serviceName2 = serviceInfo.getServiceName();
            Intrinsics.checkNotNullExpressionValue(serviceName2, "serviceInfo.serviceName");
            String substring = serviceName2.substring(0, i);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            ConcurrentHashMap concurrentHashMap = AirPlayController.devicesByName;
            // For an unknown id, the service is either queued behind the running resolve or marks
            // resolving and starts one. It only enters devicesByName once it resolves, so a repeat
            // find before then queues it again.
            if (!concurrentHashMap.containsKey(substring)) {
                synchronized (AirPlayController.lock) {
                    if (AirPlayController.resolving) {
                        ConcurrentLinkedQueue concurrentLinkedQueue = AirPlayController.pendingServices;
                        concurrentLinkedQueue.add(serviceInfo);
                    } else {
                        AirPlayController.resolving = true;
                        ArrayList arrayList = AirPlayController.devices;
                        // A resolve is only issued while the controller's devices list is
                        // non-empty and nsdManager has been set.
                        if (!arrayList.isEmpty()) {
                            NsdManager nsdManager = AirPlayController.nsdManager;
                            if (nsdManager != null) {
                                nsdManager.resolveService(serviceInfo, new NsdResolveListener());
                            }
                        }
                    }
                }
            } else {
                AirPlayDevice airPlayDevice = (AirPlayDevice) concurrentHashMap.get(substring);
                if (airPlayDevice == null) {
                    return;
                } else {
                    // For an id that is already known, only the last-seen time is refreshed.
                    airPlayDevice.lastSeen = System.currentTimeMillis();
                }
            }
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        AirPlayController airPlayController = AirPlayController.instance;
        String str = "on onNsdServiceLost info=" + serviceInfo;
        Intrinsics.checkNotNullParameter(str, "msg");
        if (serviceInfo == null) {
            return;
        }
        String serviceName = serviceInfo.getServiceName();
        if (serviceName != null) {
            if (StringsKt.contains(serviceName, "@", false)) {
                int length = serviceName.length();
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (serviceName.charAt(i) == '@') {
                        break;
                    } else {
                        i++;
                    }
                }
                // i is -1 when no '@' was found and 0 for a leading '@'; neither yields a usable
                // id.
                if (i <= 0) {
                    return;
                }
                String substring = serviceName.substring(0, i);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                // Only an id that was actually present triggers notification, so a repeated loss
                // posts nothing.
                if (AirPlayController.devicesByName.remove(substring) != null) {
                    // One PinRequestTask carrying the id is posted per registered listener, all on
                    // DeviceManager.handler, without calling the listener objects. That handler
                    // must already be initialized, or this throws.
                    Iterator it = AirPlayController.listeners.iterator();
                    while (it.hasNext()) {
                        ((StubHolder) it.next()).getClass();
                        Handler handler = DeviceManager.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        handler.post(new PinRequestTask(substring, 0));
                    }
                    return;
                }
                return;
            }
        }
    }
}
