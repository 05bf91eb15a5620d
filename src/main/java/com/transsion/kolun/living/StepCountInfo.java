/*
 * A Parcelable pair of longs, a step count and a time, passed across Binder. writeToParcel, the
 * Parcel constructor and readFromParcel all use the same field order, stepCount then time. CREATOR
 * rebuilds instances on the receiving side through the Parcel constructor.
 */
package com.transsion.kolun.living;

import android.os.Parcel;
import android.os.Parcelable;

public class StepCountInfo implements Parcelable {
    public static final Parcelable.Creator<StepCountInfo> CREATOR = new Parcelable.Creator<StepCountInfo>() {
        @Override // android.os.Parcelable.Creator
        public StepCountInfo createFromParcel(Parcel parcel) {
            return new StepCountInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public StepCountInfo[] newArray(int size) {
            return new StepCountInfo[size];
        }
    };
    private long stepCount;
    private long time;

    public StepCountInfo(long stepCount, long time) {
        this.stepCount = stepCount;
        this.time = time;
    }

    /**
     * Must read in the order writeToParcel writes, stepCount then time; swapping them would
     * exchange the two values silently.
     */
    public StepCountInfo(Parcel parcel) {
        this.stepCount = parcel.readLong();
        this.time = parcel.readLong();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because only two longs are written and no file descriptors.
        return 0;
    }

    public long getStepCount() {
        return this.stepCount;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Overwrites both fields of this existing object in place, using the same order as the
     * constructor.
     */
    public void readFromParcel(Parcel parcel) {
        this.stepCount = parcel.readLong();
        this.time = parcel.readLong();
    }

    public void setStepCount(long stepCount) {
        this.stepCount = stepCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.stepCount);
        parcel.writeLong(this.time);
    }
}
