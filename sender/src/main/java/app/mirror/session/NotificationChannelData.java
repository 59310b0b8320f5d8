/*
 * Immutable value carrying a notification's icon, title, content, target list, channel id and
 * name, and notify id, passed between components as a Parcelable. Equality and hashing cover all
 * seven fields. writeToParcel emits them in a fixed order that NotificationChannelDataCreator
 * reads back in the same order, with the target list written as a count followed by its elements.
 */
package app.mirror.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import util.ListFactory;

public final class NotificationChannelData implements Parcelable {
    public final int icon;
    public final String title;
    public final String content;
    /**
     * Every element must be Parcelable, because writeToParcel casts each one; the list is kept as
     * passed in.
     */
    public final List targets;
    public final String channelId;
    public final String channelName;
    public final int notifyId;

    /**
     * The platform looks up this static field by the Parcelable contract to rebuild instances from
     * a parcel.
     */
    public static final Creator CREATOR;
    static {
        CREATOR = new NotificationChannelDataCreator();
    }

    /**
     * Title, content, targets, channelId and channelName are checked, so a null for any of them
     * throws at construction; icon and notifyId are plain ints.
     */
    public NotificationChannelData(final int icon, final String title, final String content,
            final List targets, final String channelId, final String channelName,
            final int notifyId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(targets, "targets");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.targets = targets;
        this.channelId = channelId;
        this.channelName = channelName;
        this.notifyId = notifyId;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares every field; targets uses the list's own equals, so for lists such as ArrayList the
     * same elements in a different order make the objects unequal.
     */
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationChannelData)) {
            return false;
        }
        final NotificationChannelData notificationChannelData = (NotificationChannelData) o;
        if (this.icon != notificationChannelData.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, notificationChannelData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, notificationChannelData.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targets, notificationChannelData.targets)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, notificationChannelData.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, notificationChannelData.channelName)) {
            return false;
        }
        return this.notifyId == notificationChannelData.notifyId;
    }

    /**
     * Combines the same seven fields that equals compares, so equal objects always hash alike;
     * targets contributes its own hashCode.
     */
    public final int hashCode() {
        final int first = HashUtils.addHash(
                HashUtils.addHash(Integer.hashCode(this.icon) * 31, 31, this.title),
                31, this.content);
        final int second = HashUtils.addHash(
                HashUtils.addHash((this.targets.hashCode() + first) * 31, 31, this.channelId),
                31, this.channelName);
        return Integer.hashCode(this.notifyId) + second;
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder("NotificationChannelData(icon=");
        sb.append(this.icon);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", targets=");
        sb.append(this.targets);
        sb.append(", channelId=");
        sb.append(this.channelId);
        sb.append(", channelName=");
        sb.append(this.channelName);
        sb.append(", notifyId=");
        return ListFactory.finishWith(sb, this.notifyId, ")");
    }

    /**
     * The write order is icon, title, content, target count, targets, channelId, channelName,
     * notifyId, and createFromParcel must read in exactly this order; changing one side alone
     * shifts every later field.
     */
    public final void writeToParcel(final Parcel parcel, final int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.icon);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        final List targets = this.targets;
        // The count goes first so the reader knows how many items follow; for two targets, 2 is
        // written and then two parcelables.
        parcel.writeInt(targets.size());
        final Iterator iterator = targets.iterator();
        while (iterator.hasNext()) {
            // An element that is not Parcelable fails here with ClassCastException.
            parcel.writeParcelable((Parcelable) iterator.next(), n);
        }
        parcel.writeString(this.channelId);
        parcel.writeString(this.channelName);
        parcel.writeInt(this.notifyId);
    }
}
