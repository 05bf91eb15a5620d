/*
 * Mutable pair of a Date and an int hr value for one heart-rate history record.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * 历史心率数据详情
 */
public class CRPHistoryHeartRateInfo {

    /**
     * 心率信息的采集时间
     */
    private Date date;

    /**
     * 心率值
     */
    private int hr;

    public CRPHistoryHeartRateInfo(Date date, int hr) {
        // The Date is kept by reference, so changing it elsewhere also changes this record.
        this.date = date;
        this.hr = hr;
    }

    public Date getDate() {
        return date;
    }

    public int getHr() {
        return hr;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    @Override
    public String toString() {
        return "CRPHistoryHeartRateInfo{" +
                "date=" + date +
                ", hr=" + hr +
                '}';
    }
}
