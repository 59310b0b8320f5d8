package app.mirror2;

import kotlin.jvm.internal.Intrinsics;
import enums.EnumUtils;

/**
 * Value object for one mirror event. equals and hashCode cover all three fields, so two events
 * with the same content compare equal.
 */
public final class MirrorEvent {

    public final int eventType;
    public final Object subType;
    public final Object param;

    public MirrorEvent(int eventType, Object subType, Object param) {
        com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(eventType, "eventType");
        this.eventType = eventType;
        this.subType = subType;
        this.param = param;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final Object getParam() {
        return this.param;
    }

    public final Object getSubType() {
        return this.subType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorEvent)) {
            return false;
        }
        MirrorEvent other = (MirrorEvent) obj;
        if (this.eventType != other.eventType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subType, other.subType)) {
            return false;
        }
        return Intrinsics.areEqual(this.param, other.param);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order eventType, subType, param with multiplier 31. A null field
        // adds 0.
        int eventHash = EnumUtils.ordinal(this.eventType) * 31;
        Object obj = this.subType;
        int hashCode = (eventHash + (obj == null ? 0 : obj.hashCode())) * 31;
        Object param = this.param;
        return hashCode + (param == null ? 0 : param.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MirrorEvent(eventType=");
        int i = this.eventType;
        // Type codes print as 1 STATUS, 2 ERROR, 3 CUSTOM. Any other code prints "null".
        sb.append(i != 1 ? i != 2 ? i != 3 ? "null" : "CUSTOM" : "ERROR" : "STATUS");
        sb.append(", subType=");
        sb.append(this.subType);
        sb.append(", param=");
        sb.append(this.param);
        sb.append(")");
        return sb.toString();
    }
}
