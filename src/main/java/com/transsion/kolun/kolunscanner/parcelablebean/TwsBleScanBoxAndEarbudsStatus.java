/*
 * Records five independent flags about a charging box and its two earbuds, and carries them
 * between processes as a Parcelable. Each flag is written as one byte, and the bytes go in the
 * order box, left-in-box, left-in-ear, right-in-box, right-in-ear. The constructor stores the
 * flags as given and does not check them against each other. equals and hashCode cover all five
 * flags, so instances with identical flags are interchangeable in collections.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanBoxAndEarbudsStatus implements Parcelable {

    private boolean boxEnabled;
    private boolean leftEarbudInBox;
    private boolean leftEarbudInEar;
    private boolean rightEarbudInBox;
    private boolean rightEarbudInEar;

    /**
     * No combination is rejected: an earbud may be flagged as both in the box and in the ear, and
     * readers must decide how to treat that.
     */
    public TwsBleScanBoxAndEarbudsStatus(boolean boxEnabled, boolean leftEarbudInBox, boolean leftEarbudInEar,
                                         boolean rightEarbudInBox, boolean rightEarbudInEar) {
        this.boxEnabled = boxEnabled;
        this.leftEarbudInBox = leftEarbudInBox;
        this.leftEarbudInEar = leftEarbudInEar;
        this.rightEarbudInBox = rightEarbudInBox;
        this.rightEarbudInEar = rightEarbudInEar;
    }

    public TwsBleScanBoxAndEarbudsStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<TwsBleScanBoxAndEarbudsStatus> CREATOR = new Parcelable.Creator<TwsBleScanBoxAndEarbudsStatus>() {
        @Override
        public TwsBleScanBoxAndEarbudsStatus createFromParcel(Parcel in) {
            return new TwsBleScanBoxAndEarbudsStatus(in);
        }

        @Override
        public TwsBleScanBoxAndEarbudsStatus[] newArray(int size) {
            return new TwsBleScanBoxAndEarbudsStatus[size];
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
        TwsBleScanBoxAndEarbudsStatus that = (TwsBleScanBoxAndEarbudsStatus)o;
        // Compares every flag, so a change in any single one, such as the left earbud leaving the
        // box, makes two snapshots unequal.
        return boxEnabled == that.boxEnabled && leftEarbudInBox == that.leftEarbudInBox && leftEarbudInEar == that.leftEarbudInEar
                && rightEarbudInBox == that.rightEarbudInBox && rightEarbudInEar == that.rightEarbudInEar;
    }

    @Override
    public int hashCode(){
        // Hashes the same five flags that equals compares, keeping equal instances on equal hash
        // codes.
        return Objects.hash(this.boxEnabled,this.leftEarbudInBox,this.leftEarbudInEar,
                this.rightEarbudInBox,this.rightEarbudInEar);
    }

    public boolean isBoxEnabled() {
        return boxEnabled;
    }

    public boolean isLeftEarbudInBox() {
        return leftEarbudInBox;
    }

    public boolean isLeftEarbudInEar() {
        return leftEarbudInEar;
    }

    public boolean isRightEarbudInBox() {
        return rightEarbudInBox;
    }

    public boolean isRightEarbudInEar() {
        return rightEarbudInEar;
    }

    /**
     * Each flag takes one byte, and any nonzero byte reads as true. The five reads must stay in
     * the same order as writeToParcel, because the parcel stores no field names.
     */
    public void readFromParcel(Parcel in) {
        this.boxEnabled = in.readByte() != 0;
        this.leftEarbudInBox = in.readByte() != 0;
        this.leftEarbudInEar = in.readByte() != 0;
        this.rightEarbudInBox = in.readByte() != 0;
        this.rightEarbudInEar = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: box enabled and only the left earbud in the ear writes the bytes 1, 0, 1, 0, 0.
        dest.writeByte((byte) (this.boxEnabled ? 1 : 0));
        dest.writeByte((byte) (this.leftEarbudInBox ? 1 : 0));
        dest.writeByte((byte) (this.leftEarbudInEar ? 1 : 0));
        dest.writeByte((byte) (this.rightEarbudInBox ? 1 : 0));
        dest.writeByte((byte) (this.rightEarbudInEar ? 1 : 0));
    }
}
