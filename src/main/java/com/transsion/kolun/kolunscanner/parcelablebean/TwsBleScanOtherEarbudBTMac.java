/*
 * Wraps one string field, otherEarbudBTMac, so it can be passed between processes as a Parcelable.
 * It can be built with a value, empty through the no-argument constructor, or from a Parcel by
 * CREATOR. The string is stored as given and is not validated or normalised. equals and hashCode
 * both rely only on that string and handle null.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanOtherEarbudBTMac implements Parcelable {

    private String otherEarbudBTMac;

    public TwsBleScanOtherEarbudBTMac(String otherEarbudBTMac) {
        this.otherEarbudBTMac = otherEarbudBTMac;
    }

    /**
     * Leaves the field null. Such an instance still parcels, compares equal to other null-valued
     * instances and hashes without throwing.
     */
    public TwsBleScanOtherEarbudBTMac(){}

    public TwsBleScanOtherEarbudBTMac(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<TwsBleScanOtherEarbudBTMac> CREATOR = new Parcelable.Creator<TwsBleScanOtherEarbudBTMac>() {
        @Override
        public TwsBleScanOtherEarbudBTMac createFromParcel(Parcel in) {
            return new TwsBleScanOtherEarbudBTMac(in);
        }

        @Override
        public TwsBleScanOtherEarbudBTMac[] newArray(int size) {
            return new TwsBleScanOtherEarbudBTMac[size];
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
        TwsBleScanOtherEarbudBTMac that = (TwsBleScanOtherEarbudBTMac)o;
        // This is an exact, case-sensitive match, so the same address written in upper case and in
        // lower case counts as two different values.
        return Objects.equals(this.otherEarbudBTMac, that.otherEarbudBTMac);
    }

    public String getOtherEarbudBTMac() {
        return otherEarbudBTMac;
    }

    @Override
    public int hashCode(){
        return Objects.hash(this.otherEarbudBTMac);
    }

    /**
     * Reads the single string written by writeToParcel, and a null written there comes back as
     * null.
     */
    public void readFromParcel(Parcel in) {
        this.otherEarbudBTMac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otherEarbudBTMac);
    }
}
