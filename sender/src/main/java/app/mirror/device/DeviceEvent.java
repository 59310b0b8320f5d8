/*
 * Carries one device notification as an int event type, an optional subtype and a payload, with
 * equality by value so two events built from equal parts compare equal. In DeviceManager, type 1
 * pairs a null subtype with a list of devices, and type 2 pairs a ConnectionStatus with the
 * DeviceInfo it affects.
 */
package app.mirror.device;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import enums.EnumUtils;

public final class DeviceEvent {

    public final int eventType;
    public final Object subType;
    public final Object param;

    public DeviceEvent(int eventType, Object subType, Object param) {
        this.eventType = eventType;
        this.subType = subType;
        this.param = param;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeviceEvent)) {
            return false;
        }
        // subType and param are compared through Objects.equals, so two null fields count as
        // equal.
        DeviceEvent deviceEvent = (DeviceEvent)object;
        if (this.eventType != deviceEvent.eventType) {
            return false;
        }
        if (!Objects.equals(this.subType, deviceEvent.subType)) {
            return false;
        }
        return Objects.equals(this.param, deviceEvent.param);
    }

    @Override
    public int hashCode() {
        // Mixes eventType, subType and param with the usual multiply-by-31 scheme, counting a null
        // field as 0, so events that equals finds equal also share a hash.
        int result = EnumUtils.hash(this.eventType) * 31;
        Object object = this.subType;
        int hash = object == null ? 0 : object.hashCode();
        result = (result + hash) * 31;
        object = this.param;
        hash = object != null ? object.hashCode() : 0;
        return result + hash;
    }

    @NotNull
    @Override
    public String toString() {
        return "DeviceEvent(eventType=" + com.mbridge.msdk.video.signal.communication.DataClassHelpers.enumName(this.eventType) + ", subType=" + this.subType + ", param=" + this.param + ")";
    }
}
