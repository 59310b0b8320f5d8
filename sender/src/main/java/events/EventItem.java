/*
 * Value object for one logged event: its time, id and a list of parameters, compared field by
 * field.
 */
package events;

import java.util.ArrayList;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EventItem {
    public final String eventTime;
    public final String eventId;
    public final ArrayList eventParams;

    public EventItem(String eventTime, String eventId, ArrayList eventParams) {
        Intrinsics.checkNotNull(eventId, "eventId");
        this.eventTime = eventTime;
        this.eventId = eventId;
        this.eventParams = eventParams;
    }

    /**
     * Equal only when time, id and parameter list all match; ArrayList equality is element by
     * element and depends on order.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventItem)) {
            return false;
        } else {
            EventItem that = (EventItem)other;
            if (!this.eventTime.equals(that.eventTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                return false;
            } else {
                return this.eventParams.equals(that.eventParams);
            }
        }
    }

    public final int hashCode() {
        // eventTime's hash times 31 is combined with eventId through HashUtils.addHash, then the
        // parameter list's hash is added, so every field that equals compares feeds the hash.
        int result = HashUtils.addHash(this.eventTime.hashCode() * 31, 31, this.eventId);
        return result + this.eventParams.hashCode();
    }

    public final String toString() {
        return "EventItem(eventTime=" + this.eventTime + ", eventId=" + this.eventId + ", eventParams=" + this.eventParams + ")";
    }



}
