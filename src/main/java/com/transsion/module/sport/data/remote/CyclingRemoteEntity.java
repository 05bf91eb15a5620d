/*
 * Holds one cycling session as string fields plus a list of RecordData samples, with getters and
 * setters that only read or assign a field and never copy or check it. @Keep on both classes stops
 * code shrinking from removing or renaming them or their members. Every field is null until set,
 * except RecordData.gap, which starts at 1.
 */
package com.transsion.module.sport.data.remote;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public final class CyclingRemoteEntity {
    /**
     * Static instance created when the class loads; its class declares no members, so it holds no
     * state.
     */
    public static final CyclingRemoteEntity.CyclingRemoteCompanion Companion = new CyclingRemoteEntity.CyclingRemoteCompanion();
    private String calories;
    private String cyclingBegin;
    private String cyclingDate;
    private String cyclingEnd;
    /**
     * The getter returns this same list object, so changes made through it change this entity.
     */
    private List<CyclingRemoteEntity.RecordData> cyclingRecordData;
    private String distance;
    private String sign;

    public final String getCalories() {
        return this.calories;
    }

    public final String getCyclingBegin() {
        return this.cyclingBegin;
    }

    public final String getCyclingDate() {
        return this.cyclingDate;
    }

    public final String getCyclingEnd() {
        return this.cyclingEnd;
    }

    public final List<CyclingRemoteEntity.RecordData> getCyclingRecordData() {
        return this.cyclingRecordData;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getSign() {
        return this.sign;
    }

    public final void setCalories(String calories) {
        this.calories = calories;
    }

    public final void setCyclingBegin(String cyclingBegin) {
        this.cyclingBegin = cyclingBegin;
    }

    public final void setCyclingDate(String cyclingDate) {
        this.cyclingDate = cyclingDate;
    }

    public final void setCyclingEnd(String cyclingEnd) {
        this.cyclingEnd = cyclingEnd;
    }

    public final void setCyclingRecordData(List<CyclingRemoteEntity.RecordData> cyclingRecordData) {
        this.cyclingRecordData = cyclingRecordData;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * One sample series: heart and pace as integer lists, a time string, and track points as
     * string-keyed maps.
     */
    @Keep
    public static final class RecordData {
        private List<Integer> heart;
        private List<Integer> pace;
        /**
         * Starts at 1, not 0, so an instance never given setGap reports 1.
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
         * Keeps the caller's list reference as it is; later edits to that list show through
         * getTrack.
         */
        public final void setTrack(List<Map<String, String>> track) {
            this.track = track;
        }
    }

    public static final class CyclingRemoteCompanion {

    }
}
