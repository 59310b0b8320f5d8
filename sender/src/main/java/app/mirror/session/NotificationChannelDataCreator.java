/*
 * Rebuilds NotificationChannelData from a Parcel by reading the fields back in the order
 * writeToParcel wrote them, and makes typed arrays for the platform.
 */
package app.mirror.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        final int int1 = parcel.readInt();
        final String string = parcel.readString();
        final String string2 = parcel.readString();
        final int int2 = parcel.readInt();
        // Sized from the count written ahead of the items; the loop then reads exactly that many.
        final ArrayList list = new ArrayList(int2);
        for (int i = 0; i != int2; ++i) {
            // The data class's loader is passed so each item's class can be resolved.
            list.add(parcel.readParcelable(NotificationChannelData.class.getClassLoader()));
        }
        // Java evaluates arguments left to right, so these three reads take channelId, channelName
        // and notifyId in their written order.
        return new NotificationChannelData(int1, string, string2, list, parcel.readString(),
                parcel.readString(), parcel.readInt());
    }

    /**
     * Lets the platform build a correctly typed array when reading Parcelable arrays.
     */
    public final Object[] newArray(final int n) {
        return new NotificationChannelData[n];
    }
}
