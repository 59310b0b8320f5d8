/*
 * Tracks RAOP receivers found through Android network service discovery, keeping all state in
 * process-wide static fields that the listener classes in this package read and write. start
 * brings up a dedicated handler thread once and posts an EventDispatchTask carrying the app and
 * list to it. restartTimer, called from ControllerStateCallback, runs a periodic search task.
 * Found services are resolved one after another: NsdDiscoveryListener either starts a resolve or
 * queues the service in pendingServices under lock, and NsdResolveListener calls
 * resolveNextPending after each result. Resolved devices live in devicesByName, keyed by the
 * service-name text before '@'.
 */
package airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.applovin.impl.sdk.NoArgTask;
import com.dalvevan.mirror.sender.MirrorApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mirror.protocol.DeviceDelegate;
import app.mirror.session.DeviceSearchTimerTask;
import app.tasks.EventDispatchTask;
import app.tasks.StubHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class AirPlayController implements DeviceDelegate {
    public static boolean searching;
    public static Handler handler;
    public static NsdManager nsdManager;
    public static boolean started;
    /**
     * True while a resolve chain is running. It is guarded by lock together with pendingServices,
     * and only resolveNextPending clears it, when it finds the queue empty.
     */
    public static boolean resolving;
    public static boolean timerRunning;
    public static Timer timer;
    public static final AirPlayController instance = new AirPlayController();
    public static final Regex ipv4Pattern = new Regex("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
    public static final HandlerThread controllerThread = new HandlerThread("airplay_controller_thread");
    /**
     * Guards resolving and the hand-off to pendingServices, so a found service is either resolved
     * at once or queued, never both.
     */
    public static final Object lock = new Object();
    /**
     * Known devices, keyed by the text before '@' in the service name. A present key stops a
     * second resolve, and removal on loss lets the device be found again.
     */
    public static final ConcurrentHashMap devicesByName = new ConcurrentHashMap(8, 0.75f, 2);
    public static final ConcurrentLinkedQueue pendingServices = new ConcurrentLinkedQueue();
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Also returned by getSupportedBrands; resolves are only issued while this list is non-empty.
     */
    public static final ArrayList devices = new ArrayList();
    public static final NoArgTask timeoutRunnable = new NoArgTask(22);
    public static final ControllerStateCallback stateCallback = new ControllerStateCallback();
    public static final NsdDiscoveryListener discoveryListener = new NsdDiscoveryListener();

    /**
     * Stops any running search timer and removes its handler timeout, then starts a fresh Timer
     * that runs the search task after 100 ms and every 10 s after that. A second call therefore
     * replaces the timer rather than adding another.
     */
    public final void restartTimer() {
        if (timerRunning) {
            timerRunning = false;
            Timer timer2 = timer;
            if (timer2 != null) {
                timer2.cancel();
            }
            timer = null;
            Handler handler2 = handler;
            if (handler2 != null) {
                handler2.removeCallbacks(timeoutRunnable);
            }
        }
        // Always true at this point, since the branch above cleared timerRunning.
        if (!timerRunning) {
            timerRunning = true;
            Timer timer3 = new Timer();
            timer3.schedule(new DeviceSearchTimerTask(1), 100L, 10000L);
            timer = timer3;
        }
    }

    /**
     * The started flag makes every call after the first a no-op, which matters because a
     * HandlerThread cannot be started twice.
     */
    public static void start(MirrorApp mirrorApp, List list) {
        if (started) {
            return;
        }
        started = true;
        HandlerThread handlerThread = controllerThread;
        handlerThread.start();
        Handler handler2 = new Handler(handlerThread.getLooper());
        handler = handler2;
        // The setup work runs on the controller thread, queued once its Looper exists.
        handler2.post(new EventDispatchTask(1, list, mirrorApp));
    }

    @Override // app.mirror.protocol.DeviceDelegate
    public final void onDeviceFound(Object rawDevice) {
        Intrinsics.checkNotNullParameter(rawDevice, "rawDevice");
    }

    @Override // app.mirror.protocol.DeviceDelegate
    public final void onDeviceMessage(Object rawDevice, String str) {
        Intrinsics.checkNotNullParameter(rawDevice, "rawDevice");
    }

    @Override // app.mirror.protocol.DeviceDelegate
    public final void onDeviceUpdated(Object obj) {
    }

    /**
     * Duplicate registrations are ignored, so a listener is counted once when the listeners post
     * one task per entry.
     */
    public static void addListener(StubHolder stubHolder) {
        CopyOnWriteArrayList copyOnWriteArrayList = listeners;
        if (!copyOnWriteArrayList.contains(stubHolder)) {
            copyOnWriteArrayList.add(stubHolder);
        }
    }

    /**
     * Pulls the next queued service and resolves it while resolving stays true, so new finds keep
     * queueing. On an empty queue it clears resolving, so the next found service resolves
     * directly. Both NsdResolveListener callbacks call this.
     */
    public static final void resolveNextPending() {
        synchronized (lock) {
            NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) pendingServices.poll();
            if (nsdServiceInfo != null) {
                ArrayList arrayList = devices;
                if (!arrayList.isEmpty()) {
                    NsdManager nsdManager2 = nsdManager;
                    if (nsdManager2 != null) {
                        nsdManager2.resolveService(nsdServiceInfo, new NsdResolveListener());
                    }
                }
            } else {
                resolving = false;
            }
        }
    }

    @Override // app.mirror.protocol.DeviceDelegate
    public final ArrayList getSupportedBrands() {
        return devices;
    }
}
