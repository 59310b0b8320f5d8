/*
 * Holds one mirror session as an immutable pair of a numeric id and the AirPlayDevice it runs on.
 * Two sessions are equal only when both the id and the device are equal.
 */
package app.session;

import airplay.discovery.AirPlayDevice;

import java.util.Objects;

public final class AirplaySession {
    public final long sessionId;
    public final AirPlayDevice rawDevice;

    public AirplaySession(long sessionId, AirPlayDevice rawDevice) {
        super();
        this.sessionId = sessionId;
        this.rawDevice = rawDevice;
    }

    public final AirPlayDevice getRawDevice() {
        return this.rawDevice;
    }

    @Override
    public final String toString() {
        return "AirplayMirrorSession(id=" + this.sessionId + ", rawDevice=" + this.rawDevice + ")";
    }

    @Override
    public final int hashCode() {
        // Combines both fields; rawDevice.hashCode() is called directly, so a null device throws
        // here while equals tolerates it.
        return ((Long.hashCode(this.sessionId) * 31) + this.rawDevice.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AirplaySession)) {
            return false;
        } else {
            AirplaySession session = (AirplaySession) other;
            if (this.sessionId != session.sessionId) {
                return false;
            } else {
                // Ids already match, so the devices decide; Objects.equals treats two null devices
                // as equal.
                return Objects.equals(this.rawDevice, session.rawDevice);
            }
        }
    }
}
