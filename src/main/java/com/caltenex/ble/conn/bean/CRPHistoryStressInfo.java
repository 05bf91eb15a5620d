/*
 * Mutable pair of a Date and an int stress value for one stress history record, with getters,
 * setters and toString.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPHistoryStressInfo {

    /**
     * 压力历史数据的日期
     */
    private Date date;

    /**
     * 压力值
     */
    private int stress;

    public CRPHistoryStressInfo(Date date, int stress) {
        // The Date is stored by reference, not copied.
        this.date = date;
        this.stress = stress;
    }

    public Date getDate() {
        return date;
    }

    public int getStress() {
        return stress;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    @Override
    public String toString() {
        return "CRPHistoryStressInfo{" +
                "date=" + date +
                ", stress=" + stress +
                '}';
    }
}
