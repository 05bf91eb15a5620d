// Stand-in for Google Maps' parcel helpers, under the shrunk name their callers use.
package com.google.android.gms.internal.maps;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class r_2 {
    private r_2() {
    }

    // A parcelable written after a 0/1 presence flag.
    public static Parcelable a(Parcel parcel, Parcelable.Creator<? extends Parcelable> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    // Fails when the call left unread data.
    public static void b(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
