/*
 * Holds three battery readings (box, left, right) as plain ints so they can travel between
 * processes as a Parcelable. The values are stored exactly as given, with no range checks or
 * clamping. writeToParcel and readFromParcel move the three ints in a fixed order. equals and
 * hashCode both use all three fields, which keeps them consistent for use in sets and maps.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanBatteryInfo implements Parcelable {
    private int boxBattery;
    private int leftBattery;
    private int rightBattery;

    public TwsBleScanBatteryInfo(int boxBattery, int leftBattery, int rightBattery){
        this.boxBattery = boxBattery;
        this.leftBattery = leftBattery;
        this.rightBattery = rightBattery;
    }

    public TwsBleScanBatteryInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Parcelable.Creator<TwsBleScanBatteryInfo> CREATOR = new Parcelable.Creator<TwsBleScanBatteryInfo>() {
        @Override
        public TwsBleScanBatteryInfo createFromParcel(Parcel in) {
            return new TwsBleScanBatteryInfo(in);
        }

        @Override
        public TwsBleScanBatteryInfo[] newArray(int size) {
            return new TwsBleScanBatteryInfo[size];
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
        TwsBleScanBatteryInfo that = (TwsBleScanBatteryInfo)o;
        // All three fields must match, so (100, 80, 75) differs from (100, 75, 80) even though the
        // totals are the same.
        return boxBattery == that.boxBattery && leftBattery == that.leftBattery && rightBattery == that.rightBattery;
    }

    public int getBoxBattery() {
        return boxBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    @Override
    public int hashCode(){
        // Hashes the same three fields equals compares, so equal objects always produce equal hash
        // codes.
        return Objects.hash(this.boxBattery,this.leftBattery,this.rightBattery);
    }

    /**
     * The order is box, then left, then right, matching writeToParcel. Swapping two reads would
     * silently exchange the left and right readings without any error.
     */
    public void readFromParcel(Parcel in) {
        this.boxBattery = in.readInt();
        this.leftBattery = in.readInt();
        this.rightBattery = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.boxBattery);
        dest.writeInt(this.leftBattery);
        dest.writeInt(this.rightBattery);
    }
}
