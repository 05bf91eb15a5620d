/*
 * Wraps a single flag, read through isSurportBLEAudio, so it can cross process boundaries as a
 * Parcelable. The flag travels as one byte. Equality and hashing both depend only on that flag, so
 * two instances with the same value are interchangeable as map keys.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanBLEAudioSupport implements Parcelable {
    private boolean surportBLEAudio;

    public TwsBleScanBLEAudioSupport(boolean surportBLEAudio) {
        this.surportBLEAudio = surportBLEAudio;
    }

    public TwsBleScanBLEAudioSupport(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<TwsBleScanBLEAudioSupport> CREATOR = new Creator<TwsBleScanBLEAudioSupport>() {
        @Override
        public TwsBleScanBLEAudioSupport createFromParcel(Parcel in) {
            return new TwsBleScanBLEAudioSupport(in);
        }

        @Override
        public TwsBleScanBLEAudioSupport[] newArray(int size) {
            return new TwsBleScanBLEAudioSupport[size];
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
        TwsBleScanBLEAudioSupport that = (TwsBleScanBLEAudioSupport)o;
        // The getClass comparison above means a subclass instance never equals a plain instance,
        // even with the same flag.
        return this.surportBLEAudio == that.surportBLEAudio;
    }

    @Override
    public int hashCode(){
        return Objects.hash(this.surportBLEAudio);
    }

    public boolean isSurportBLEAudio() {
        return surportBLEAudio;
    }

    public void readFromParcel(Parcel in) {
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        this.surportBLEAudio = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no single-boolean write here, so the flag is encoded as 1 for true and 0 for
        // false.
        dest.writeByte((byte) (this.surportBLEAudio ? 1 : 0));
    }
}
