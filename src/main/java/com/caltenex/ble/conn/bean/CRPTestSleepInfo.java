/*
 * Holds a sleep summary of four int totals plus a list of DetailBean entries. Each entry carries
 * an hour, a minute and a type value. The totals and the entries are stored independently; nothing
 * computes the totals from the details or checks that they agree.
 */
package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * 测试的睡眠信息
 *
 */
public class CRPTestSleepInfo {
    /**
     * totalTime is not derived from restfulTime, lightTime and soberTime. Any mismatch between it
     * and their sum is kept as given.
     */
    private int totalTime;
    private int restfulTime;
    private int lightTime;
    private int soberTime;
    /**
     * Held by reference, with no copy. It may be null when the no-argument constructor is used.
     */
    private List<DetailBean> details;

    public CRPTestSleepInfo(int totalTime, int restfulTime, int lightTime, int soberTime, List<DetailBean> details) {
        this.totalTime = totalTime;
        this.restfulTime = restfulTime;
        this.lightTime = lightTime;
        this.soberTime = soberTime;
        this.details = details;
    }

    /**
     * Leaves all four totals at 0 and details null until the setters are called.
     */
    public CRPTestSleepInfo() {
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setRestfulTime(int restfulTime) {
        this.restfulTime = restfulTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * The details part is rendered by the list's own toString. Each DetailBean then contributes
     * its own hour, minute and type text.
     */
    @Override
    public String toString() {
        return "CRPTestSleepInfo{" +
                "totalTime=" + totalTime +
                ", restfulTime=" + restfulTime +
                ", lightTime=" + lightTime +
                ", soberTime=" + soberTime +
                ", details=" + details +
                '}';
    }

    /**
     * Static nested class, so instances are created without an outer CRPTestSleepInfo. The
     * constructor stores hour, minute and type with no range check, so values such as hour 25 are
     * kept unchanged.
     */
    public static class DetailBean {
        private int hour;
        private int minute;
        private int type;

        public DetailBean(int hour, int minute, int type) {
            this.hour = hour;
            this.minute = minute;
            this.type = type;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public int getType() {
            return type;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DetailBean{" +
                    "hour=" + hour +
                    ", minute=" + minute +
                    ", type=" + type +
                    '}';
        }
    }

}
