/*
 * Mutable pair of a Date and an int bo value for one blood-oxygen history record.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPHistoryBloodOxygenInfo {

    /**
     * 血氧历史数据的日期
     */
    private Date date;

    /**
     * 血氧值
     */
    private int bo;

    public CRPHistoryBloodOxygenInfo(Date date, int bo) {
        // Stores the caller's Date object itself, so later changes to that Date show up here.
        this.date = date;
        this.bo = bo;
    }

    public int getBo() {
        return bo;
    }

    public Date getDate() {
        return date;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "CRPHistoryBloodOxygenInfo{" +
                "date=" + date +
                ", bo=" + bo +
                '}';
    }
}
