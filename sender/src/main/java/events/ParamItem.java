/*
 * Name and value pair with value equality over both fields.
 */
package events;

import kotlin.jvm.internal.Intrinsics;

public final class ParamItem {
    public final String name;
    public final Object value;

    public ParamItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParamItem)) {
            return false;
        } else {
            ParamItem that = (ParamItem)other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                // Intrinsics.areEqual treats two null values as equal, which matches hashCode
                // counting a null value as 0.
                return Intrinsics.areEqual(this.value, that.value);
            }
        }
    }

    public final int hashCode() {
        // For example, a name with hash 5 and a null value give 5 * 31 + 0 = 155.
        int result = this.name.hashCode() * 31;
        Object v = this.value;
        return result + (v != null ? v.hashCode() : 0);
    }

    public final String toString() {
        return "ParamItem(name=" + this.name + ", value=" + this.value + ")";
    }

}
