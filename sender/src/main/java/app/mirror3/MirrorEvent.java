/*
 * Holds one mirroring event as an int-coded type plus an optional sub-type and parameter, with
 * value-based equality, hashing and a readable string form.
 */
package app.mirror3;

import enums.EnumUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MirrorEvent {
    public final int eventType;
    public final Object subType;
    public final Object param;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorEvent)) {
            return false;
        }
        MirrorEvent mirrorEvent = (MirrorEvent) obj;
        // Two events match when their type codes are equal and the sub-type and parameter are each
        // equal or both null.
        return this.eventType == mirrorEvent.eventType && Intrinsics.areEqual(this.subType, mirrorEvent.subType) && Intrinsics.areEqual(this.param, mirrorEvent.param);
    }

    public int hashCode() {
        Object subTypeValue = this.subType;
        // A null sub-type or parameter adds zero, and the type code first passes through
        // EnumUtils.ordinalOf before the usual multiply-by-31 combination.
        int hashCode = ((EnumUtils.ordinalOf(this.eventType) * 31) + (subTypeValue != null ? subTypeValue.hashCode() : 0)) * 31;
        Object obj = this.param;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public String toString() {
        int type = this.eventType;
        // Event types are int-coded: 1 STATUS, 2 ERROR, 3 CUSTOM, 4 PREPARE
        String typeName = type == 1 ? "STATUS" : type == 2 ? "ERROR" : type == 3 ? "CUSTOM" : type == 4 ? "PREPARE" : "null";
        // Any type code outside 1 to 4 is shown as the text null.
        return "UniversalMirrorEvent(eventType=" + typeName + ", subType=" + this.subType + ", param=" + this.param + ')';
    }

    public MirrorEvent(int eventType, Object subType, Object param) {
        this.eventType = eventType;
        this.subType = subType;
        this.param = param;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final Object getSubType() {
        return this.subType;
    }

    public final Object getParam() {
        return this.param;
    }
}
