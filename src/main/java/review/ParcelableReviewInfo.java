/*
 * Parcelable base for review info. Its write side casts the instance to ReviewInfo, and CREATOR
 * comes from a ConnectionState instance.
 */
package review;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ConnectionState;

public abstract class ParcelableReviewInfo implements Parcelable {
    public static final Parcelable.Creator<ParcelableReviewInfo> CREATOR = new ConnectionState(21);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Every instance must be a ReviewInfo or this cast throws. The intent is written first and
        // the flag second as 1 or 0, an order any reader must follow.
        ReviewInfo reviewInfo = (ReviewInfo) this;
        parcel.writeParcelable(reviewInfo.pendingIntent, 0);
        parcel.writeInt(reviewInfo.isNoOp ? 1 : 0);
    }
}
