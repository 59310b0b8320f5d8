/*
 * Immutable value holder pairing an int event code with an optional subtype and payload; equals,
 * hashCode and toString all read the same three fields in the same order.
 */
package app.mirror.device;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import enums.EnumUtils;

/**
 * Same fields, equality and hashing as DeviceEvent, but a distinct type, so the two never compare
 * equal.
 */
public final class ConnectCommonEvent {

    public final int eventType;

    public final Object subType;

    public final Object param;

    /**
     * References are stored as given, with no null checks; the fields are final, but changes to
     * the objects in subType or param still change equals and hashCode.
     */
    public ConnectCommonEvent(int eventType, Object subType, Object param) {
        this.eventType = eventType;
        this.subType = subType;
        this.param = param;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Also rejects null, and a DeviceEvent with identical fields.
        if (!(object instanceof ConnectCommonEvent)) {
            return false;
        }
        ConnectCommonEvent connectCommonEvent = (ConnectCommonEvent)object;
        if (this.eventType != connectCommonEvent.eventType) {
            return false;
        }
        if (!Objects.equals(this.subType, connectCommonEvent.subType)) {
            return false;
        }
        return Objects.equals(this.param, connectCommonEvent.param);
    }

    @Override
    public int hashCode() {
        // Combines the three fields in order with factor 31. Null fields add 0, which keeps
        // hashCode consistent with equals.
        int result = EnumUtils.hash(this.eventType) * 31;
        Object object = this.subType;
        int hash = object == null ? 0 : object.hashCode();
        result = (result + hash) * 31;
        object = this.param;
        hash = object != null ? object.hashCode() : 0;
        // Example: with subType and param both null, the result is EnumUtils.hash(eventType) *
        // 961; int overflow simply wraps.
        return result + hash;
    }

    @NotNull
    @Override
    public String toString() {
        return "ConnectCommonEvent(eventType=" + com.mbridge.msdk.video.signal.communication.DataClassHelpers.enumIntName(this.eventType) + ", subType=" + this.subType + ", param=" + this.param + ")";
    }
}
