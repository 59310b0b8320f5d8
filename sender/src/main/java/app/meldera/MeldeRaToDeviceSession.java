/*
 * Pairs a numeric session id with the DeviceInfo of the target device and an optional JSON info
 * object, and is the value type MirrorSessionManager stores under the session id.
 */
package app.meldera;

import kotlin.jvm.internal.Intrinsics;
import app.mirror.device.DeviceInfo;

import org.json.JSONObject;

public final class MeldeRaToDeviceSession {
    public final DeviceInfo device;
    public JSONObject info;
    public final long sessionId;

    public MeldeRaToDeviceSession(long id, DeviceInfo deviceInfo) {
        this.sessionId = id;
        this.device = deviceInfo;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final DeviceInfo getDevice() {
        return this.device;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeldeRaToDeviceSession)) {
            return false;
        }
        MeldeRaToDeviceSession meldeRaToDeviceSession = (MeldeRaToDeviceSession) obj;
        // Equality uses only the id and the device; info is ignored, which keeps it consistent
        // with hashCode.
        return this.sessionId == meldeRaToDeviceSession.sessionId && Intrinsics.areEqual(this.device, meldeRaToDeviceSession.device);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * Long.hashCode(id) + device.hashCode(), so a null device makes this
        // throw.
        return this.device.hashCode() + (Long.hashCode(this.sessionId) * 31);
    }

    @Override
    public final String toString() {
        return "MeldeRaToDeviceSession(id=" + this.sessionId + ", rawDevice=" + this.device + ")";
    }
}
