/*
 * Mutable pair of a Date and an int breathRate for one breath-rate history record, with getters,
 * setters and toString.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPHistoryBreathRateInfo {

    /**
     * 历史数据的日期
     */
    private Date date;

    /**
     * 呼吸率值
     */
    private int breathRate;

    public CRPHistoryBreathRateInfo(Date date, int breathRate) {
        // The Date is kept by reference, not copied, so outside changes to it affect this record.
        this.date = date;
        this.breathRate = breathRate;
    }

    public int getBreathRate() {
        return breathRate;
    }

    public Date getDate() {
        return date;
    }

    public void setBreathRate(int breathRate) {
        this.breathRate = breathRate;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "CRPHistoryBreathRateInfo{" +
                "date=" + date +
                ", breathRate=" + breathRate +
                '}';
    }
}
