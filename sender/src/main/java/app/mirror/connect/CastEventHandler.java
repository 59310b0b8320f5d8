/*
 * Routes device connection events to one of four session back ends, chosen by the mode given at
 * construction. Mode 0 forwards every event to DeviceConnectionManager after a Wi-Fi check, mode 1
 * keeps CastSessionController's sessions, mode 2 keeps MirrorSessionManager's, and any other value
 * keeps FireTvMirrorManager's. In the session modes only event type 2 matters. A CONNECTED subtype
 * opens a session for the connected device when its brand is in the back end's brand list, keys it
 * both by its start time in milliseconds and by device id, and tells the back end's listener. A
 * DISCONNECTED subtype ends and forgets the sessions of matching disconnected devices. All session
 * state lives in static fields of those managers, so several handler instances share it.
 */
package app.mirror.connect;

import android.os.Handler;

import androidx.mediarouter.media.MediaRouter;

import com.applovin.impl.sdk.NoArgTask;
import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.cast.session.CastSessionController;
import app.cast.session.MirrorSession;
import app.consent.MirrorHelper;
import app.firetv.mirror.FireTvMirrorManager;
import app.firetv.mirror.FireTvMirrorSession;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import app.mirror.device.DeviceInfo;
import app.mirror3.MirrorManager;
import app.tasks.DeviceManager;
import app.meldera.MirrorSessionManager;
import app.meldera.MeldeRaToDeviceSession;
import kotlin.jvm.internal.Intrinsics;
import net.syrovel.NetworkMonitor;

/**
 * Each instance serves one back end, because its mode is fixed for its lifetime and every event it
 * receives goes through the same branch.
 */
public final class CastEventHandler implements DeviceEventListener {
    /**
     * Selector for the switch in onEvent; every value other than 0, 1 and 2 falls to the default
     * branch.
     */
    public final int mode;

    public CastEventHandler(int i) {
        this.mode = i;
    }

    @Override
    public final void onEvent(DeviceEvent deviceEvent) {
        switch (this.mode) {
            case 0:
                // Only event type 4 triggers the Wi-Fi check; every event, type 4 included, is
                // still forwarded to DeviceConnectionManager below.
                if (deviceEvent.eventType == 4) {
                    DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
                    Handler handler = DeviceManager.handler;
                    // Without a network the current device can no longer be reached
                    if (!NetworkMonitor.isWifiConnected()) {
                        DeviceInfo deviceInfo2 = DeviceConnectionManager.currentDevice;
                        if (deviceInfo2 != null) {
                            deviceConnectionManager.disconnectDevice(deviceInfo2, false);
                        }
                    }
                }
                // Runs for every event in mode 0, after any disconnect done above.
                DeviceConnectionManager.INSTANCE.onDeviceEvent(deviceEvent);
                return;
            case 1:
                if (deviceEvent.eventType == 2) {
                    // A connect is handled only when the manager reports a connected device whose
                    // brand is listed in sessionList; otherwise nothing is stored and no listener
                    // is told.
                    if (deviceEvent.subType == ConnectionStatus.CONNECTED) {
                        DeviceConnectionManager deviceConnectionManager2 = DeviceConnectionManager.INSTANCE;
                        DeviceInfo connectedDevice = DeviceConnectionManager.getConnectedDevice();
                        if (connectedDevice == null) {
                            boolean debugEnabled = MirrorHelper.debugEnabled;
                            return;
                        } else if (!CastSessionController.sessionList.contains(connectedDevice.brand)) {
                            boolean debugEnabled = MirrorHelper.debugEnabled;
                            Intrinsics.checkNotNullParameter("* Connect to device: " + connectedDevice.friendlyName + " - " + connectedDevice.brand, "info");
                            return;
                        } else {
                            // The start time in milliseconds serves as the session id: it keys
                            // sessionsById and is passed to onSessionStarted, while deviceSessions
                            // maps the device id to the same session object.
                            long currentTimeMillis = System.currentTimeMillis();
                            MirrorSession mirrorSession2 = new MirrorSession(currentTimeMillis, connectedDevice);
                            Object obj = connectedDevice.rawDevice;
                            // Address and port are filled in only when the raw device is a
                            // MediaRouter route whose extras hold a CastDevice; otherwise the
                            // session is stored without them.
                            if (obj instanceof MediaRouter.RouteInfo) {
                                CastDevice fromBundle = CastDevice.getFromBundle(((MediaRouter.RouteInfo) obj).getExtras());
                                if (fromBundle != null) {
                                    String hostAddress = fromBundle.getInetAddress().getHostAddress();
                                    // getHostAddress may return null, so an empty string is stored
                                    // instead and neither ipAddress nor the session address is
                                    // left null.
                                    if (hostAddress == null) {
                                        hostAddress = "";
                                    }
                                    connectedDevice.ipAddress = hostAddress;
                                    mirrorSession2.setAddress(hostAddress);
                                    mirrorSession2.setPort(fromBundle.getServicePort());
                                    String friendlyName = fromBundle.getFriendlyName();
                                    Intrinsics.checkNotNull(friendlyName, "castDevice.friendlyName");
                                    String modelName = fromBundle.getModelName();
                                    Intrinsics.checkNotNull(modelName, "castDevice.modelName");
                                    String deviceVersion = fromBundle.getDeviceVersion();
                                    Intrinsics.checkNotNull(deviceVersion, "castDevice.deviceVersion");
                                }
                            }
                            // The session is registered in both maps before the listener is told,
                            // so a listener that looks it up by id or by device finds it.
                            CastSessionController.sessionsById.put(Long.valueOf(currentTimeMillis), mirrorSession2);
                            CastSessionController.deviceSessions.put(connectedDevice.id, mirrorSession2);
                            MirrorManager sessionListener = CastSessionController.callback;
                            // With no listener the session is still recorded and can be ended
                            // later by a disconnect.
                            if (sessionListener != null) {
                                sessionListener.onSessionStarted(currentTimeMillis, mirrorSession2);
                                return;
                            }
                            return;
                        }
                    } else if (deviceEvent.subType == ConnectionStatus.DISCONNECTED) {
                        CastSessionController castSessionController = CastSessionController.INSTANCE;
                        // arrayList3 collects the devices whose deviceSessions entries are removed
                        // at the end, and arrayList2 collects the sessions to end.
                        ArrayList<DeviceInfo> arrayList3 = new ArrayList<>();
                        ArrayList<MirrorSession> arrayList2 = new ArrayList<>();
                        DeviceConnectionManager deviceConnectionManager3 = DeviceConnectionManager.INSTANCE;
                        // Every device the manager lists as DISCONNECTED is checked, not just the
                        // one in the event, so one event can end sessions of several devices; for
                        // example, two listed cast devices that are both disconnected and both
                        // have sessions give two onSessionEnd calls.
                        Iterator it = DeviceConnectionManager.getDevicesByState(ConnectionStatus.DISCONNECTED).iterator();
                        while (it.hasNext()) {
                            DeviceInfo deviceInfo3 = (DeviceInfo) it.next();
                            if (CastSessionController.sessionList.contains(deviceInfo3.brand)) {
                                MirrorSession mirrorSession = (MirrorSession) CastSessionController.deviceSessions.get(deviceInfo3.id);
                                if (mirrorSession != null) {
                                    arrayList2.add(mirrorSession);
                                    arrayList3.add(deviceInfo3);
                                }
                            }
                        }
                        // The event's param is consulted only when the scan found no session, so a
                        // device in param is ignored whenever any listed disconnected device had
                        // one.
                        if (!arrayList2.isEmpty()) {
                            for (MirrorSession endedSession : arrayList2) {
                                MirrorManager endedListener = CastSessionController.callback;
                                if (endedListener != null) {
                                    // The listener hears of the end before the session leaves
                                    // sessionsById; without a listener the entry is still removed.
                                    endedListener.onSessionEnd(endedSession.getSessionId());
                                }
                                CastSessionController.sessionsById.remove(Long.valueOf(endedSession.getSessionId()));
                            }
                            arrayList2.clear();
                        } else {
                            Object obj = deviceEvent.param;
                            if (obj instanceof DeviceInfo) {
                                DeviceInfo paramDevice = (DeviceInfo) obj;
                                if (CastSessionController.sessionList.contains(paramDevice.brand)) {
                                    MirrorSession paramSession = (MirrorSession) CastSessionController.deviceSessions.get(paramDevice.id);
                                    if (paramSession != null) {
                                        MirrorManager endedListener = CastSessionController.callback;
                                        if (endedListener != null) {
                                            endedListener.onSessionEnd(paramSession.getSessionId());
                                        }
                                        CastSessionController.sessionsById.remove(Long.valueOf(paramSession.getSessionId()));
                                        arrayList3.add(paramDevice);
                                    }
                                }
                            }
                        }
                        // Device-to-session entries are dropped last, after every ended session
                        // has been found through them and reported.
                        Iterator<DeviceInfo> it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            CastSessionController.deviceSessions.remove(it2.next().id);
                        }
                        return;
                    }
                }
                return;
            case 2:
                // Same flow as the cast branch, but against MirrorSessionManager's pendingSessions
                // brand list and its sessionsByKey and sessionsById maps, with a task posted after
                // the listener call.
                if (deviceEvent.eventType == 2) {
                    if (deviceEvent.subType == ConnectionStatus.CONNECTED) {
                        DeviceConnectionManager deviceConnectionManager4 = DeviceConnectionManager.INSTANCE;
                        DeviceInfo connectedDevice2 = DeviceConnectionManager.getConnectedDevice();
                        if (connectedDevice2 != null) {
                            if (MirrorSessionManager.pendingSessions.contains(connectedDevice2.brand)) {
                                Intrinsics.checkNotNullParameter("onDeviceEvent: connected to " + connectedDevice2, "msg");
                                // The millisecond start time keys sessionsByKey and is the id
                                // passed to the listener, while sessionsById maps the device id to
                                // the session.
                                long currentTimeMillis2 = System.currentTimeMillis();
                                MeldeRaToDeviceSession meldeRaToDeviceSession = new MeldeRaToDeviceSession(currentTimeMillis2, connectedDevice2);
                                HashMap<Long, MeldeRaToDeviceSession> hashMap = MirrorSessionManager.sessionsByKey;
                                Long valueOf = Long.valueOf(currentTimeMillis2);
                                hashMap.put(valueOf, meldeRaToDeviceSession);
                                MirrorSessionManager.sessionsById.put(connectedDevice2.id, meldeRaToDeviceSession);
                                Intrinsics.checkNotNullParameter("deviceEventListener onSessionStarted " + connectedDevice2, "msg");
                                MirrorManager sessionListener2 = MirrorSessionManager.listener;
                                if (sessionListener2 != null) {
                                    sessionListener2.onSessionStarted(valueOf.longValue(), meldeRaToDeviceSession);
                                }
                                // The handler must already be initialised; if it is null the
                                // Kotlin helper throws after the session has been stored and the
                                // listener notified, and those steps are not undone.
                                Handler handler = app.mirror2.MirrorManager.handler;
                                if (handler != null) {
                                    handler.post(new NoArgTask(18));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                                    throw null;
                                }
                            }
                            return;
                        }
                        return;
                    } else if (deviceEvent.subType == ConnectionStatus.DISCONNECTED) {
                        MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
                        ArrayList<MeldeRaToDeviceSession> arrayList4 = new ArrayList<>();
                        ArrayList<DeviceInfo> arrayList5 = new ArrayList<>();
                        // Scans every DISCONNECTED device as in the cast branch, but ending goes
                        // through MirrorSessionManager.endSession instead of a direct listener
                        // call and map removal.
                        Iterator it3 = DeviceConnectionManager.getDevicesByState(ConnectionStatus.DISCONNECTED).iterator();
                        while (it3.hasNext()) {
                            DeviceInfo deviceInfo4 = (DeviceInfo) it3.next();
                            if (MirrorSessionManager.pendingSessions.contains(deviceInfo4.brand)) {
                                MeldeRaToDeviceSession meldeRaToDeviceSession2 = (MeldeRaToDeviceSession) MirrorSessionManager.sessionsById.get(deviceInfo4.id);
                                if (meldeRaToDeviceSession2 != null) {
                                    arrayList4.add(meldeRaToDeviceSession2);
                                    arrayList5.add(deviceInfo4);
                                }
                            }
                        }
                        if (!arrayList4.isEmpty()) {
                            Iterator<MeldeRaToDeviceSession> it4 = arrayList4.iterator();
                            while (it4.hasNext()) {
                                MirrorSessionManager.endSession(it4.next());
                            }
                            arrayList4.clear();
                        } else {
                            // Fallback when the scan finds nothing: only the device carried in the
                            // event's param is checked.
                            Object obj2 = deviceEvent.param;
                            if (obj2 instanceof DeviceInfo) {
                                if (MirrorSessionManager.pendingSessions.contains(((DeviceInfo) obj2).brand)) {
                                    MeldeRaToDeviceSession meldeRaToDeviceSession3 = (MeldeRaToDeviceSession) MirrorSessionManager.sessionsById.get(((DeviceInfo) obj2).id);
                                    if (meldeRaToDeviceSession3 != null) {
                                        MirrorSessionManager.endSession(meldeRaToDeviceSession3);
                                        arrayList5.add((DeviceInfo) obj2);
                                    }
                                }
                            }
                        }
                        Iterator<DeviceInfo> it5 = arrayList5.iterator();
                        while (it5.hasNext()) {
                            MirrorSessionManager.sessionsById.remove(it5.next().id);
                        }
                        return;
                    }
                }
                return;
            default:
                // In this branch the brand list is sessions, the device-id map is pendingSessions,
                // and sessionsById is keyed by start time.
                if (deviceEvent.eventType == 2) {
                    if (deviceEvent.subType == ConnectionStatus.CONNECTED) {
                        DeviceConnectionManager deviceConnectionManager5 = DeviceConnectionManager.INSTANCE;
                        DeviceInfo connectedDevice3 = DeviceConnectionManager.getConnectedDevice();
                        if (connectedDevice3 != null) {
                            if (FireTvMirrorManager.sessions.contains(connectedDevice3.brand)) {
                                Intrinsics.checkNotNullParameter("onDeviceEvent: connected to " + connectedDevice3, "msg");
                                long currentTimeMillis3 = System.currentTimeMillis();
                                FireTvMirrorSession fireTvMirrorSession = new FireTvMirrorSession(currentTimeMillis3, connectedDevice3);
                                FireTvMirrorManager.sessionsById.put(Long.valueOf(currentTimeMillis3), fireTvMirrorSession);
                                FireTvMirrorManager.pendingSessions.put(connectedDevice3.id, fireTvMirrorSession);
                                Intrinsics.checkNotNullParameter("deviceEventListener onSessionStarted " + connectedDevice3, "msg");
                                MirrorManager sessionListener3 = FireTvMirrorManager.callback;
                                if (sessionListener3 != null) {
                                    sessionListener3.onSessionStarted(currentTimeMillis3, fireTvMirrorSession);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (deviceEvent.subType == ConnectionStatus.DISCONNECTED) {
                        FireTvMirrorManager fireTvMirrorManager = FireTvMirrorManager.instance;
                        ArrayList<FireTvMirrorSession> arrayList6 = new ArrayList<>();
                        ArrayList<DeviceInfo> arrayList7 = new ArrayList<>();
                        // Same two-step end as the other branches: collect from the DISCONNECTED
                        // scan, or fall back to the event param, then drop the device entries from
                        // pendingSessions.
                        Iterator it6 = DeviceConnectionManager.getDevicesByState(ConnectionStatus.DISCONNECTED).iterator();
                        while (it6.hasNext()) {
                            DeviceInfo deviceInfo5 = (DeviceInfo) it6.next();
                            if (FireTvMirrorManager.sessions.contains(deviceInfo5.brand)) {
                                FireTvMirrorSession fireTvMirrorSession2 = (FireTvMirrorSession) FireTvMirrorManager.pendingSessions.get(deviceInfo5.id);
                                if (fireTvMirrorSession2 != null) {
                                    arrayList6.add(fireTvMirrorSession2);
                                    arrayList7.add(deviceInfo5);
                                }
                            }
                        }
                        if (!arrayList6.isEmpty()) {
                            Iterator<FireTvMirrorSession> it7 = arrayList6.iterator();
                            while (it7.hasNext()) {
                                // endMirrorSession receives each session before its
                                // pendingSessions entry is removed below.
                                FireTvMirrorManager.endMirrorSession(it7.next());
                            }
                            arrayList6.clear();
                        } else {
                            Object obj3 = deviceEvent.param;
                            if (obj3 instanceof DeviceInfo) {
                                if (FireTvMirrorManager.sessions.contains(((DeviceInfo) obj3).brand)) {
                                    FireTvMirrorSession fireTvMirrorSession3 = (FireTvMirrorSession) FireTvMirrorManager.pendingSessions.get(((DeviceInfo) obj3).id);
                                    if (fireTvMirrorSession3 != null) {
                                        FireTvMirrorManager.endMirrorSession(fireTvMirrorSession3);
                                        arrayList7.add((DeviceInfo) obj3);
                                    }
                                }
                            }
                        }
                        Iterator<DeviceInfo> it8 = arrayList7.iterator();
                        while (it8.hasNext()) {
                            FireTvMirrorManager.pendingSessions.remove(it8.next().id);
                        }
                        return;
                    }
                }
                return;
        }
    }
}
