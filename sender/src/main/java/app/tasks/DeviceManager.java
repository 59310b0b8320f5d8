/*
 * Keeps one shared list of DeviceInfo entries that updateDevice, updateStatus and removeDevice
 * change and getDevices reads. updateDevice turns one of four kinds of raw discovery object into
 * an entry, merges it by id and keeps the known status. updateStatus swaps in a copy carrying the
 * new status, and removeDevice drops all entries with an id. Each change ends in a synchronous
 * dispatchEvent: type 2 carries a status and one device, type 1 a snapshot list of all devices.
 * Writes lock on the list itself; reads walk its copy-on-write snapshot without a lock.
 */
package app.tasks;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.mediarouter.media.MediaRouter;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import airplay.discovery.AirPlayDevice;
import app.quaretix.DeviceCallbacks;
import app.connect.control.DeviceHolder;
import app.device.control.DeviceController;
import app.device.control.DeviceSession;
import app.mirror.ads.MirrorAdHandler;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import app.mirror.protocol.DeviceDelegate;

/**
 * Registry of discovered devices.
 *
 * Keeps the list of known devices, forwards raw device updates to the
 * {@link DeviceDelegate}s that support the device's brand and dispatches
 * {@link DeviceEvent}s to the registered {@link DeviceEventListener}s.
 */
public final class DeviceManager {

    /**
     * HandlerThread takes a name and a thread priority. The thread is created but not started, and
     * its looper only exists after start().
     */
    public static final HandlerThread HANDLER_THREAD = new HandlerThread("UniversalDeviceControl", 10);

    public static Handler handler;
    /**
     * Copy-on-write, so getDevices and the snapshot copies can iterate without locking. Updates
     * that find an index and then set it must hold the list's monitor so another writer cannot
     * shift the slot in between.
     */
    public static final CopyOnWriteArrayList<DeviceInfo> devices = new CopyOnWriteArrayList<>();
    /**
     * Delegates registered through addDeviceControl and consulted by notifyDeviceListeners,
     * matched by brand.
     */
    public static final CopyOnWriteArrayList<DeviceDelegate> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts empty; dispatchEvent notifies every listener in it.
     */
    public static final CopyOnWriteArrayList<DeviceEventListener> eventListeners = new CopyOnWriteArrayList<>(new ArrayList<>());
    public static final ArrayList cachedDevices = new ArrayList();
    public static final ConcurrentHashMap sessionMap = new ConcurrentHashMap();
    public static final DeviceCallbacks store = new DeviceCallbacks();
    public static final MirrorAdHandler pool = new MirrorAdHandler(10);
    /** Brands searched for, filled by MirrorApp from AppSettings. */
    public static final ArrayList enabledDeviceTypes = new ArrayList();
    /** Search parameters (PARAMS_*), filled by MirrorApp. */
    public static final HashMap params = new HashMap();
    public static final ConnectivityTask networkListener = new ConnectivityTask(0);
    public static final StubHolder airplayListener = new StubHolder();
    public static final StubHolder androidTvListener = new StubHolder();
    public static final CastRegistryListener castListener = new CastRegistryListener();

    /**
     * Removes every entry with this id, duplicates included. Each removed entry that was CONNECTED
     * first gets a type-2 DISCONNECTED event. A type-1 list of what remains is always sent, even
     * when nothing matched.
     */
    public static final void removeDevice(String deviceId) {
        ArrayList<DeviceInfo> expired = new ArrayList<>();
        for (DeviceInfo deviceInfo : devices) {
            if (Objects.equals(deviceInfo.id, deviceId)) {
                expired.add(deviceInfo);
            }
        }
        if (expired.size() > 0) {
            Iterator it = expired.iterator();
            while (it.hasNext()) {
                DeviceInfo info = (DeviceInfo) it.next();
                // These events go out before removal, so a listener that calls getDevices during
                // the event still finds the entry.
                if (info.status == ConnectionStatus.CONNECTED) {
                    dispatchEvent(new DeviceEvent(2, ConnectionStatus.DISCONNECTED, info));
                }
            }
            // removeAll is atomic on its own; the lock stops it from running between another
            // writer's index lookup and its set.
            synchronized (devices) {
                devices.removeAll(expired);
            }
        }
        // This snapshot is taken after the lock is released, so it can already include changes
        // made by other threads.
        ArrayList<DeviceInfo> remaining = new ArrayList<>();
        remaining.addAll(devices);
        dispatchEvent(new DeviceEvent(1, null, remaining));
    }

    /**
     * An empty id is ignored; a null id throws from length(). An unknown id returns without any
     * event.
     */
    public static final void updateStatus(String deviceId, ConnectionStatus status) {
        if (deviceId.length() <= 0) {
            return;
        }
        DeviceEvent deviceEvent;
        synchronized (devices) {
            // index of the last device with this id
            int matchIndex = -1;
            int index = 0;
            for (DeviceInfo deviceInfo : devices) {
                if (Objects.equals(deviceInfo.id, deviceId)) {
                    matchIndex = index;
                }
                index++;
            }
            if (matchIndex < 0) {
                return;
            }
            DeviceInfo oldItem = devices.get(matchIndex);
            // The stored entry is replaced by a copy, not changed in place, so a DeviceInfo that
            // listeners already received keeps its old status. For example, with "tv1" CONNECTING
            // at index 0, updateStatus("tv1", CONNECTED) puts a new object at index 0 and sends
            // DeviceEvent(2, CONNECTED, that object).
            DeviceInfo deviceInfo =
                    new DeviceInfo(oldItem.id, oldItem.ipAddress, oldItem.friendlyName, oldItem.status, oldItem.rawDevice, oldItem.brand);
            deviceInfo.status = status;
            devices.set(matchIndex, deviceInfo);
            deviceEvent = new DeviceEvent(2, deviceInfo.status, deviceInfo);
        }
        // Listeners run with the lock released, so a slow listener does not block other threads'
        // updates.
        DeviceManager.dispatchEvent(deviceEvent);
    }

    /**
     * rawDevice must be a DeviceHolder, DeviceSession, MediaRouter.RouteInfo or AirPlayDevice; any
     * other value, null included, leaves deviceInfo null and requireNonNull throws. The lookup
     * uses deviceId, but the stored id is read from rawDevice, so if they differ the matched entry
     * is replaced by one that carries the raw device's id.
     */
    public static final void updateDevice(Object rawDevice, String deviceId) {
        if (deviceId.length() <= 0) {
            return;
        }
        synchronized (devices) {
            // index of the last device with this id
            int matchIndex = -1;
            int index = 0;
            for (DeviceInfo deviceInfo : devices) {
                if (Objects.equals(deviceInfo.id, deviceId)) {
                    matchIndex = index;
                }
                index++;
            }
            DeviceInfo deviceInfo = null;
            // Null UUID, address or name become empty strings, and the brand comes from the
            // holder.
            if (rawDevice instanceof DeviceHolder) {
                DeviceHolder deviceHolder = (DeviceHolder) rawDevice;
                String uuid = deviceHolder.device.getUUID();
                String id = uuid == null ? "" : uuid;
                ConnectableDevice device = deviceHolder.device;
                String ipAddress = device.getIpAddress();
                String host = ipAddress == null ? "" : ipAddress;
                String friendlyName = device.getFriendlyName();
                String name = friendlyName == null ? "" : friendlyName;
                deviceInfo = new DeviceInfo(id, host, name, ConnectionStatus.DISCONNECTED, rawDevice, deviceHolder.deviceType);
            } else if (rawDevice instanceof DeviceSession) {
                DeviceSession deviceSession = (DeviceSession) rawDevice;
                String uniqueIdentifier = deviceSession.mediaPlayer.getUniqueIdentifier();
                String id = uniqueIdentifier == null ? "" : uniqueIdentifier;
                String host = DeviceController.getDeviceIp(deviceSession.mediaPlayer);
                String playerName = deviceSession.mediaPlayer.getName();
                String name = playerName == null ? "" : playerName;
                deviceInfo = new DeviceInfo(id, host, name, ConnectionStatus.DISCONNECTED, rawDevice, DeviceBrand.AMAZON);
            } else if (rawDevice instanceof MediaRouter.RouteInfo) {
                MediaRouter.RouteInfo route = (MediaRouter.RouteInfo) rawDevice;
                String id = route.getId();
                String routeName = route.getName();
                String name = routeName == null ? "" : routeName;
                deviceInfo = new DeviceInfo(id, "", name, ConnectionStatus.DISCONNECTED, rawDevice, DeviceBrand.CHROMECAST);
            } else if (rawDevice instanceof AirPlayDevice) {
                AirPlayDevice airPlayDevice = (AirPlayDevice) rawDevice;
                deviceInfo = new DeviceInfo(airPlayDevice.getDeviceId(), airPlayDevice.getIpAddress(), airPlayDevice.getServiceName(), ConnectionStatus.DISCONNECTED, rawDevice, DeviceBrand.APPLE);
            }
            Objects.requireNonNull(deviceInfo);
            // A new id is appended. A known one is replaced in the same slot, so list order stays
            // stable. For example, a CONNECTED entry at index 2 rediscovered with a fresh raw
            // object stays at index 2 and is still CONNECTED.
            if (matchIndex < 0) {
                devices.add(deviceInfo);
            } else {
                // keep the connection status of the known device
                deviceInfo.status = devices.get(matchIndex).status;
                devices.set(matchIndex, deviceInfo);
            }
        }
        // The snapshot is built outside the lock and sent as a type-1 event.
        ArrayList<DeviceInfo> snapshot = new ArrayList<>();
        snapshot.addAll(devices);
        DeviceManager.dispatchEvent(new DeviceEvent(1, null, snapshot));
    }

    public static void addDeviceControl(DeviceDelegate deviceDelegate) {
        // Duplicates are not checked, so a delegate added twice gets onDeviceUpdated twice per
        // notification.
        listeners.add(deviceDelegate);
    }

    /**
     * Returns copies of the known devices, optionally filtered by connection status.
     * The returned entries are new instances, so callers cannot change the registry through them.
     *
     * @param connectionStatusArray optional status filter (CONNECTED, DISCONNECTED, etc.)
     *                              If empty, returns all devices regardless of status.
     * @return A list of copies of the matching DeviceInfo instances.
     */
    public static ArrayList getDevices(ConnectionStatus ... connectionStatusArray) {
        ArrayList<DeviceInfo> arrayList = new ArrayList<DeviceInfo>();
        Iterable iterable = devices;
        if (connectionStatusArray.length == 0) {
            // The copies still share the same rawDevice object as the stored entries.
            for (Object object : iterable) {
                DeviceInfo deviceInfo = (DeviceInfo)object;
                DeviceInfo deviceCopy =
                        new DeviceInfo(deviceInfo.id, deviceInfo.ipAddress, deviceInfo.friendlyName, deviceInfo.status, deviceInfo.rawDevice, deviceInfo.brand);
                arrayList.add(deviceCopy);
            }
            return arrayList;
        }
        for (Object object : iterable) {
            DeviceInfo deviceInfo = (DeviceInfo)object;
            // Each device is tested against every listed status. getDevices(CONNECTED, CONNECTED)
            // therefore returns each connected device twice.
            for (ConnectionStatus connectionStatus : connectionStatusArray) {
                if (connectionStatus != deviceInfo.status) continue;
                DeviceInfo info =
                        new DeviceInfo(deviceInfo.id, deviceInfo.ipAddress, deviceInfo.friendlyName, deviceInfo.status, deviceInfo.rawDevice, deviceInfo.brand);
                arrayList.add(info);
            }
        }
        return arrayList;
    }

    /**
     * getSupportedBrands is asked again for each notification, so a delegate whose list changes
     * takes effect on the next call. A delegate supporting ROKU and LG_WEBOS is skipped for a
     * CHROMECAST device.
     */
    public static void notifyDeviceListeners(DeviceInfo deviceInfo) {
        Iterable iterable = listeners;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            DeviceDelegate deviceDelegate = (DeviceDelegate)next;
            if (!deviceDelegate.getSupportedBrands().contains(deviceInfo.brand)) continue;
            deviceDelegate.onDeviceUpdated(deviceInfo.rawDevice);
        }
    }

    /**
     * Runs on the caller's thread over a snapshot, so listeners added or removed during dispatch
     * do not affect this pass. An exception from one listener skips the rest and reaches the
     * caller.
     */
    public static void dispatchEvent(DeviceEvent event) {
        for (DeviceEventListener listener : eventListeners) {
            listener.onEvent(event);
        }
    }
}
