/*
 * Carries a firmware version as an opaque string between processes as a Parcelable. The string is
 * never parsed, so equality means exact text match and gives no version ordering. A null version
 * is allowed and survives the parcel round-trip.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanFirmwareVersion implements Parcelable {

    private String firmwareVersionInString;

    public TwsBleScanFirmwareVersion(String firmwareVersionInString) {
        this.firmwareVersionInString = firmwareVersionInString;
    }

    public TwsBleScanFirmwareVersion(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<TwsBleScanFirmwareVersion> CREATOR = new Parcelable.Creator<TwsBleScanFirmwareVersion>() {
        @Override
        public TwsBleScanFirmwareVersion createFromParcel(Parcel in) {
            return new TwsBleScanFirmwareVersion(in);
        }

        @Override
        public TwsBleScanFirmwareVersion[] newArray(int size) {
            return new TwsBleScanFirmwareVersion[size];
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
        TwsBleScanFirmwareVersion that = (TwsBleScanFirmwareVersion)o;
        // Objects.equals treats two null versions as equal and a null never equal to a non-null.
        // The comparison is case-sensitive, so "V1.0" and "v1.0" differ.
        return Objects.equals(this.firmwareVersionInString, that.firmwareVersionInString);
    }

    public String getFirmwareVersionInString() {
        return firmwareVersionInString;
    }

    @Override
    public int hashCode(){
        // Objects.hash accepts a null field, so an instance holding a null version still produces
        // a hash code without throwing.
        return Objects.hash(this.firmwareVersionInString);
    }

    /**
     * readString returns null when null was written, so an unset version stays null rather than
     * becoming an empty string.
     */
    public void readFromParcel(Parcel in) {
        this.firmwareVersionInString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firmwareVersionInString);
    }
}
