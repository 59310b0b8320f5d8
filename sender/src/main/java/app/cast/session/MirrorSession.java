/*
 * Holds one mirroring target: a fixed session id and device, plus an address and port that start
 * as an empty string and -1 and are filled in later through the setters.
 */
package app.cast.session;

import app.mirror.device.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorSession {
    public String address;
    public final DeviceInfo device;
    public int port;
    public final long sessionId;

    public MirrorSession(long j, DeviceInfo deviceInfo) {
        this.sessionId = j;
        this.device = deviceInfo;
        this.address = "";
        // While it is still -1, the session fails the port > 0 check in
        // CastSessionController.startMirror.
        this.port = -1;
    }

    public final DeviceInfo getDevice() {
        return this.device;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getPort() {
        return this.port;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final void setPort(int i) {
        this.port = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorSession)) {
            return false;
        }
        MirrorSession mirrorSession = (MirrorSession) obj;
        // Equality uses only sessionId and device. Address and port are left out, so changing them
        // alters neither equality nor the hash, and the object stays findable as a hash key.
        if (this.sessionId != mirrorSession.sessionId || !Intrinsics.areEqual(this.device, mirrorSession.device)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, combined as the device hash plus 31 times the id hash.
        return this.device.hashCode() + (Long.hashCode(this.sessionId) * 31);
    }

    @Override
    public final String toString() {
        return "GoogleMirrorSession(id=" + this.sessionId + ", device=" + this.device + ")";
    }
}
