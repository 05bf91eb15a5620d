/*
 * Mutable pair of a Date and an int hrv value for one history record, with getters, setters and
 * toString.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPHistoryHrvInfo {

    /**
     * 历史心率变异性信息的采集时间
     */
    private Date date;

    /**
     * 心率变异性
     */
    private int hrv;

    public CRPHistoryHrvInfo(Date date, int hrv) {
        // The Date is stored by reference, so outside changes to it show up here.
        this.date = date;
        this.hrv = hrv;
    }

    public Date getDate() {
        return date;
    }

    public int getHrv() {
        return hrv;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    @Override
    public String toString() {
        return "CRPHistoryHrvInfo{" +
                "date=" + date +
                ", hrv=" + hrv +
                '}';
    }
}
