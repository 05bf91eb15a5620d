/*
 * Holds one run for upload: calories, distance, begin, end and date as strings, per-kilometre
 * records, and a list of RecordData samples. Accessors only read or assign fields, with no copying
 * or checks, so every list handed in or out is the stored object itself. @Keep on both classes
 * stops code shrinking from removing or renaming them or their members. All fields are null until
 * set, except RecordData.gap, which defaults to 1.
 */
package com.transsion.module.sport.data.remote;

import androidx.annotation.Keep;

import com.transsion.common.bean.PerKiloRecord;

import java.util.List;
import java.util.Map;

@Keep
public final class MotionRecordUploadEntity {

    /**
     * Shared static instance of an empty class; it carries no data and no behaviour.
     */
    public static final MotionRecordUploadCompanion Companion = new MotionRecordUploadCompanion();
    private String calories;
    private String distance;
    /**
     * Stored by reference; null means no per-kilometre records were set, which is different from
     * an empty list.
     */
    private List<PerKiloRecord> perKiloRecords;
    private String runBegin;
    private String runDate;
    private String runEnd;
    private List<RecordData> runningRecordData;
    private String sign;

    /**
     * Leaves every field null, so callers must set each value they need before reading it.
     */
    public MotionRecordUploadEntity() {
    }

    public final String getCalories() {
        return this.calories;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final List<PerKiloRecord> getPerKiloRecords() {
        return this.perKiloRecords;
    }

    public final String getRunBegin() {
        return this.runBegin;
    }

    public final String getRunDate() {
        return this.runDate;
    }

    public final String getRunEnd() {
        return this.runEnd;
    }

    public final List<RecordData> getRunningRecordData() {
        return this.runningRecordData;
    }

    public final String getSign() {
        return this.sign;
    }

    public final void setCalories(String calories) {
        this.calories = calories;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setPerKiloRecords(List<PerKiloRecord> perKiloRecords) {
        this.perKiloRecords = perKiloRecords;
    }

    public final void setRunBegin(String runBegin) {
        this.runBegin = runBegin;
    }

    public final void setRunDate(String runDate) {
        this.runDate = runDate;
    }

    public final void setRunEnd(String runEnd) {
        this.runEnd = runEnd;
    }

    public final void setRunningRecordData(List<RecordData> runningRecordData) {
        this.runningRecordData = runningRecordData;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Sample series for the run, with the same fields and the same gap default as the nested
     * RecordData of the other remote entities.
     */
    @Keep
    public static final class RecordData {

        private List<Integer> heart;
        private List<Integer> pace;
        /**
         * Defaults to 1 rather than 0, so a reader sees 1 when setGap was never called.
         */
        private int gap = 1;
        private String time;
        private List<Map<String, String>> track;

        public final int getGap() {
            return gap;
        }

        public final List<Integer> getHeart() {
            return heart;
        }

        public final List<Integer> getPace() {
            return pace;
        }

        public final String getTime() {
            return time;
        }

        public final List<Map<String, String>> getTrack() {
            return track;
        }

        public final void setGap(int gap) {
            this.gap = gap;
        }

        public final void setHeart(List<Integer> heart) {
            this.heart = heart;
        }

        public final void setPace(List<Integer> pace) {
            this.pace = pace;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        /**
         * Track points are maps from string keys to string values; neither the keys nor the values
         * are checked here.
         */
        public final void setTrack(List<Map<String, String>> track) {
            this.track = track;
        }
    }

    public static final class MotionRecordUploadCompanion {

    }
}
