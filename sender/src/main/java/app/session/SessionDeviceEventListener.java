/*
 * Keeps mirror sessions in step with device connection events of type 2. On CONNECTED, the
 * currently connected device is checked: if its brand is in MirrorSessionManager.pendingDevices
 * and its raw device is an AirPlayDevice, a session is created. The session is keyed by the
 * current time in milliseconds, recorded in activeSessions and in sessionsById under the device
 * id, and reported to the optional callback. On DISCONNECTED, every disconnected device with a
 * recorded session has that session ended. If none is found, only the device carried by the event
 * is checked. Device-id mappings are dropped only for the sessions that were actually ended.
 */
package app.session;

import airplay.discovery.AirPlayDevice;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import app.mirror.device.DeviceInfo;
import app.mirror3.MirrorManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class SessionDeviceEventListener implements DeviceEventListener {
    @Override
    public void onEvent(DeviceEvent event) {
        // Only events of type 2 carry a connection status.
        if (event.eventType == 2) {
            Object subType = event.subType;
            ConnectionStatus status = ConnectionStatus.CONNECTED;
            // subType is compared by identity with the enum constant.
            if (subType == status) {

                DeviceInfo device = DeviceConnectionManager.getConnectedDevice();
                if (device != null) {
                    // Only devices whose brand is in pendingDevices get a session; all others are
                    // ignored.
                    if (MirrorSessionManager.pendingDevices.contains(device.brand)) {
                        Object rawDevice = device.rawDevice;
                        if (rawDevice instanceof AirPlayDevice) {
                            // The same timestamp serves as the session id and as the
                            // activeSessions key.
                            long now = System.currentTimeMillis();
                            AirplaySession session = new AirplaySession(now, (AirPlayDevice) rawDevice);
                            MirrorSessionManager.activeSessions.put(now, session);
                            // This device-id mapping is what the DISCONNECTED branch later uses to
                            // find the session.
                            MirrorSessionManager.sessionsById.put(device.id, session);

                            MirrorManager manager = MirrorSessionManager.sessionCallback;
                            // The callback is optional; when it is null the session is still
                            // recorded.
                            if (manager != null) {
                                manager.onSessionStarted(now, session);
                            }
                        }
                    }
                }
                // Returns so a CONNECTED event is never tested against DISCONNECTED below.
                return;
            }

            status = ConnectionStatus.DISCONNECTED;
            if (subType == status) {
                // Collects the devices whose id mapping is removed once their sessions have ended.
                ArrayList arrayList = new ArrayList<DeviceInfo>();
                ArrayList sessionStarted = new ArrayList<AirplaySession>();

                // Scans every device currently in the DISCONNECTED state, not only the one in the
                // event. For example, two tracked disconnected devices have both sessions ended
                // here.
                Iterator iterator = DeviceConnectionManager.getDevicesByState(status).iterator();

                DeviceInfo obj;
                while (iterator.hasNext()) {
                    obj = (DeviceInfo) iterator.next();
                    if (MirrorSessionManager.pendingDevices.contains(obj.brand)) {
                        AirplaySession session = (AirplaySession) MirrorSessionManager.sessionsById.get(obj.id);
                        // A disconnected device without a recorded session is skipped and keeps no
                        // entry in either list.
                        if (session != null) {
                            sessionStarted.add(session);
                            arrayList.add(obj);
                        }
                    }
                }

                if (!sessionStarted.isEmpty()) {
                    Iterator sessionIterator = sessionStarted.iterator();

                    while (sessionIterator.hasNext()) {
                        AirplaySession endedSession = (AirplaySession) sessionIterator.next();
                        MirrorSessionManager.endSession(endedSession);
                    }

                    sessionStarted.clear();
                } else {
                    // Fall back to the device carried by the event itself.
                    Object param = event.param;

                    // Used only when the scan found nothing, and only if the event's param is a
                    // DeviceInfo.
                    if (param instanceof DeviceInfo) {
                        obj = (DeviceInfo) param;

                        if (MirrorSessionManager.pendingDevices.contains(obj.brand)) {
                            AirplaySession session = (AirplaySession) MirrorSessionManager.sessionsById.get(obj.id);

                            if (session != null) {
                                MirrorSessionManager.endSession(session);
                                arrayList.add(param);
                            }
                        }
                    }
                }

                // Mappings are removed after the sessions end, and only for devices whose session
                // was found.
                Iterator deviceIterator = arrayList.iterator();

                while (deviceIterator.hasNext()) {
                    obj = (DeviceInfo) deviceIterator.next();
                    MirrorSessionManager.sessionsById.remove(obj.id);
                }
            }
        }
    }
}
