/*
 * Parcelable pairing a task snapshot's hardware buffer with its color space. A color space with a
 * negative id becomes sRGB both on construction and when read from a parcel. A closed or missing
 * buffer is sent as null. The buffer is written and read first, then the color space id.
 */
package com.transsion.hubsdk.api.window;

import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.os.Parcel;
import android.os.Parcelable;

public class TranTaskSnapshot implements Parcelable {
    public static final Parcelable.Creator<TranTaskSnapshot> CREATOR = new Parcelable.Creator<TranTaskSnapshot>() {
        @Override // android.os.Parcelable.Creator
        public TranTaskSnapshot createFromParcel(Parcel source) {
            return new TranTaskSnapshot(source);
        }

        @Override // android.os.Parcelable.Creator
        public TranTaskSnapshot[] newArray(int size) {
            return new TranTaskSnapshot[size];
        }
    };
    public ColorSpace mColorSpace;
    public HardwareBuffer mSnapshot;

    public TranTaskSnapshot(HardwareBuffer snapshot, ColorSpace colorSpace) {
        this.mSnapshot = snapshot;
        // A negative id is replaced by sRGB, so an instance built here writes a non-negative id.
        this.mColorSpace = colorSpace.getId() < 0 ? ColorSpace.get(ColorSpace.Named.SRGB) : colorSpace;
    }

    private TranTaskSnapshot(Parcel source) {
        // This may yield null, since writeToParcel sends null for a closed or absent buffer.
        this.mSnapshot = source.readTypedObject(HardwareBuffer.CREATOR);
        int colorSpaceId = source.readInt();
        // Ids outside the Named range, such as -1, are read back as sRGB.
        this.mColorSpace = ColorSpace.get((colorSpaceId < 0 || colorSpaceId >= ColorSpace.Named.values().length) ? ColorSpace.Named.SRGB : ColorSpace.Named.values()[colorSpaceId]);
    }

    public TranTaskSnapshot() {
    }

    public HardwareBuffer getHardwareBuffer() {
        return this.mSnapshot;
    }

    public ColorSpace getColorSpace() {
        return this.mColorSpace;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        HardwareBuffer hardwareBuffer = this.mSnapshot;
        // A closed buffer is written as null, so the receiver gets no snapshot instead of a closed
        // one.
        dest.writeTypedObject((hardwareBuffer == null || hardwareBuffer.isClosed()) ? null : this.mSnapshot, 0);
        dest.writeInt(this.mColorSpace.getId());
    }
}
