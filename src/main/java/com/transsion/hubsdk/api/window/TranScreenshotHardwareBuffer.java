/*
 * Carries a screenshot between processes as a Parcelable: a hardware buffer, its color space, and
 * flags telling whether secure or HDR layers were captured. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together. A Bitmap can be
 * attached with setBitmap, but it is never parceled, so an instance rebuilt from a parcel returns
 * null from asBitmap.
 */
package com.transsion.hubsdk.api.window;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.os.Parcel;
import android.os.Parcelable;

public class TranScreenshotHardwareBuffer implements Parcelable {
    private static final String TAG = TranScreenshotHardwareBuffer.class.getSimpleName();
    public static final Parcelable.Creator<TranScreenshotHardwareBuffer> CREATOR = new Parcelable.Creator<TranScreenshotHardwareBuffer>() {
        @Override // android.os.Parcelable.Creator
        public TranScreenshotHardwareBuffer createFromParcel(Parcel in) {
            return new TranScreenshotHardwareBuffer(in);
        }

        @Override // android.os.Parcelable.Creator
        public TranScreenshotHardwareBuffer[] newArray(int size) {
            return new TranScreenshotHardwareBuffer[size];
        }
    };
    /**
     * Held only in memory, because writeToParcel does not write it.
     */
    private Bitmap mBitmap;
    private ColorSpace mColorSpace;
    private boolean mContainsHdrLayers;
    private boolean mContainsSecureLayers;
    private HardwareBuffer mHardwareBuffer;

    public TranScreenshotHardwareBuffer(HardwareBuffer hardwareBuffer, ColorSpace colorSpace, boolean containsSecureLayers, boolean containsHdrLayers) {
        this.mHardwareBuffer = hardwareBuffer;
        this.mColorSpace = colorSpace;
        this.mContainsSecureLayers = containsSecureLayers;
        this.mContainsHdrLayers = containsHdrLayers;
    }

    public TranScreenshotHardwareBuffer(Parcel in) {
        this.mHardwareBuffer = (HardwareBuffer) in.readParcelable(HardwareBuffer.class.getClassLoader());
        // The color space travels as its integer id, which is used here as an index into
        // ColorSpace.Named.
        int colorSpaceId = in.readInt();
        ColorSpace.Named[] namedValues = ColorSpace.Named.values();
        // Out-of-range ids fall back to sRGB. For example, a written id of -1, or one not smaller
        // than the number of Named values, yields ColorSpace.get(SRGB).
        this.mColorSpace = ColorSpace.get((colorSpaceId < 0 || colorSpaceId >= namedValues.length) ? ColorSpace.Named.SRGB : namedValues[colorSpaceId]);
        // Each boolean is stored as one byte, and any nonzero value means true.
        this.mContainsSecureLayers = in.readByte() != 0;
        this.mContainsHdrLayers = in.readByte() != 0;
    }

    public Bitmap asBitmap() {
        return this.mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    /**
     * Leaves every field null or false, so callers fill it through the setters.
     */
    public TranScreenshotHardwareBuffer() {
    }

    public HardwareBuffer getHardwareBuffer() {
        return this.mHardwareBuffer;
    }

    public void setHardwareBuffer(HardwareBuffer hardBuffer) {
        this.mHardwareBuffer = hardBuffer;
    }

    public ColorSpace getColorSpace() {
        return this.mColorSpace;
    }

    public void setColorSpace(ColorSpace colorSpace) {
        this.mColorSpace = colorSpace;
    }

    public boolean containsSecureLayers() {
        return this.mContainsSecureLayers;
    }

    public void setContainsSecureLayers(boolean containsSecureLayers) {
        this.mContainsSecureLayers = containsSecureLayers;
    }

    public boolean containsHdrLayers() {
        return this.mContainsHdrLayers;
    }

    public void setContainsHdrLayers(boolean isExtended) {
        this.mContainsHdrLayers = isExtended;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel p, int flags) {
        p.writeParcelable(this.mHardwareBuffer, flags);
        // Only the id is written, so on the reading side any color space whose id is not a Named
        // index is rebuilt as sRGB.
        p.writeInt(this.mColorSpace.getId());
        p.writeByte(this.mContainsSecureLayers ? (byte) 1 : (byte) 0);
        p.writeByte(this.mContainsHdrLayers ? (byte) 1 : (byte) 0);
    }
}
