/*
 * Parcelable state that adds one boolean flag after the superclass state, stored as the int 1 or
 * 0.
 */
package app.vungle.mediation;

import parcel.ParcelableCreatorFactory;

import savedstate.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableBase {

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreatorFactory(7);
    public boolean enabled;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Must read in the same order writeToParcel writes: superclass state first, then the flag
        // int.
        enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(enabled ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
