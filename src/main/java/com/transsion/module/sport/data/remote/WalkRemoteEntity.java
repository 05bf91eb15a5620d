/*
 * Holds one fast-walking session: times, calories, distance, an index date and the step count, all
 * as strings, plus per-kilometre records and a list of RecordData samples. Getters return the
 * stored references and setters assign them, so lists are shared with the caller, not copied.
 * @Keep on both classes stops code shrinking from removing or renaming them or their members.
 * Every field is null until set, except RecordData.gap, which starts at 1.
 */
package com.transsion.module.sport.data.remote;

import androidx.annotation.Keep;

import com.transsion.common.bean.PerKiloRecord;

import java.util.List;
import java.util.Map;

@Keep
public final class WalkRemoteEntity {
    /**
     * Static instance of an empty nested class, created when the class loads and holding no state.
     */
    public static final WalkRemoteEntity.WalkRemoteCompanion Companion = new WalkRemoteEntity.WalkRemoteCompanion();

    private String beginTime;
    private String calories;
    private String distance;
    private String endTime;
    /**
     * Samples for the walk; the getter returns this exact list, so edits to it change this entity.
     */
    private List<RecordData> fastWalkingRecordData;
    private String indexDate;
    /**
     * Null until setPerKiloRecords is called; nothing here replaces null with an empty list.
     */
    private List<PerKiloRecord> perKiloRecords;
    private String sign;
    /**
     * Kept as a String like the other totals, so a caller needing a number must parse it and deal
     * with null or badly formed text.
     */
    private String stepCount;

    public final String getBeginTime() {
        return this.beginTime;
    }

    public final String getCalories() {
        return this.calories;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final List<RecordData> getFastWalkingRecordData() {
        return this.fastWalkingRecordData;
    }

    public final String getIndexDate() {
        return this.indexDate;
    }

    public final List<PerKiloRecord> getPerKiloRecords() {
        return this.perKiloRecords;
    }

    public final String getSign() {
        return this.sign;
    }

    public final String getStepCount() {
        return this.stepCount;
    }

    public final void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public final void setCalories(String calories) {
        this.calories = calories;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setFastWalkingRecordData(List<RecordData> fastWalkingRecordData) {
        this.fastWalkingRecordData = fastWalkingRecordData;
    }

    public final void setIndexDate(String indexDate) {
        this.indexDate = indexDate;
    }

    public final void setPerKiloRecords(List<PerKiloRecord> perKiloRecords) {
        this.perKiloRecords = perKiloRecords;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Sample series for the walk: heart and pace integer lists, a time string, and string-keyed
     * track maps.
     */
    @Keep
    public static final class RecordData {
        private List<Integer> heart;
        private List<Integer> pace;
        /**
         * Initial value 1, which stays unless setGap changes it.
         */
        private int gap = 1;
        private String time;
        private List<Map<String, String>> track;

        public final int getGap() {
            return this.gap;
        }

        public final List<Integer> getHeart() {
            return this.heart;
        }

        public final List<Integer> getPace() {
            return this.pace;
        }

        public final String getTime() {
            return this.time;
        }

        public final List<Map<String, String>> getTrack() {
            return this.track;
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
         * Stores the given list reference directly, so it may be null and may still be changed by
         * the caller.
         */
        public final void setTrack(List<Map<String, String>> track) {
            this.track = track;
        }
    }

    public static final class WalkRemoteCompanion {


    }
}
