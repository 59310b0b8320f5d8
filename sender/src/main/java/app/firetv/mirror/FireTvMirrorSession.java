/*
 * Immutable value that pairs a session id with the DeviceInfo of its receiver;
 * FireTvMirrorManager.sessionsById stores these as its values. Equality and hashing use both
 * fields, so two sessions with the same id but different devices are distinct.
 */
package app.firetv.mirror;

import app.mirror.device.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FireTvMirrorSession {

    public final long sessionId;
    public final DeviceInfo device;

    public FireTvMirrorSession(long sessionId, DeviceInfo device) {
        this.sessionId = sessionId;
        this.device = device;
    }

    public final DeviceInfo getDevice() {
        return this.device;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FireTvMirrorSession)) {
            return false;
        }
        FireTvMirrorSession other2 = (FireTvMirrorSession) other;
        if (sessionId != other2.sessionId) {
            return false;
        }
        if (!Intrinsics.areEqual(device, other2.device)) {
            return false;
        }
        return true;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    @Override
    public final int hashCode() {
        // For example, id 5 with a device hash of 7 gives 5*31+7 = 162; the call to
        // device.hashCode() means device must not be null here.
        return (Long.hashCode(sessionId) * 31) + device.hashCode();
    }

    @Override
    public final String toString() {
        return "FireOSMirrorSession(id=" + sessionId + ", device=" + device + ")";
    }
}
