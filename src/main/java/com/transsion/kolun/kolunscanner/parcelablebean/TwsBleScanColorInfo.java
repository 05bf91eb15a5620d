/*
 * Carries one integer color code between processes as a Parcelable. The code is stored and sent as
 * given, with no range check. Equality and hashing depend only on that int.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanColorInfo implements Parcelable {
    private int colorCode;

    public TwsBleScanColorInfo(int colorCode) {
        this.colorCode = colorCode;
    }

    public TwsBleScanColorInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<TwsBleScanColorInfo> CREATOR = new Parcelable.Creator<TwsBleScanColorInfo>() {
        @Override
        public TwsBleScanColorInfo createFromParcel(Parcel in) {
            return new TwsBleScanColorInfo(in);
        }

        @Override
        public TwsBleScanColorInfo[] newArray(int size) {
            return new TwsBleScanColorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o == null || getClass() != o.getClass()){
            return false;
        }
        TwsBleScanColorInfo that = (TwsBleScanColorInfo)o;
        // Two instances are equal only when their codes are identical. A subclass instance is
        // never equal to a plain one, because the class check above comes first.
        return this.colorCode == that.colorCode;
    }

    public int getColorCode() {
        return colorCode;
    }

    @Override
    public int hashCode(){
        return Objects.hash(this.colorCode);
    }

    /**
     * A single int is read, mirroring the single writeInt in writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.colorCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.colorCode);
    }
}
