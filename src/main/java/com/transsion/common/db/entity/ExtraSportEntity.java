/*
 * Holds one extra sport record (start and end times, duration, type and calories) as a Gson-mapped
 * bean with plain getters and setters. Each field's JSON key comes from its @SerializedName:
 * startTime, duration and calories map to mStartTime, mDuration and mCalories, and type maps to
 * type. endTime has no annotation, so its key is its own field name, endTime.
 */
package com.transsion.common.db.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ExtraSportEntity {

    /**
     * start time of extra sport
     */
    @SerializedName("mStartTime")
    private long startTime;

    /**
     * end time of extra sport
     */
    private long endTime;

    /**
     * duration of extra sport
     */
    @SerializedName("mDuration")
    private int duration;

    /**
     * type of extra sport
     */
    @SerializedName("type")
    private int type;

    /**
     * calories of extra sport
     */
    @SerializedName("mCalories")
    private int calories;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getCalories() {
        return this.calories;
    }

    public final void setCalories(int calories) {
        this.calories = calories;
    }
}
