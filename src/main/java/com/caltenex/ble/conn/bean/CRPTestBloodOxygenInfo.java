/*
 * Pairs a Date with an int blood oxygen reading. The Date reference is kept as passed, so later
 * changes a caller makes to that Date object show through getDate.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * 测试血氧数据的信息
 *
 */
public class CRPTestBloodOxygenInfo {
    private Date date;
    /**
     * Stored without any range check, so any int is accepted.
     */
    private int bo;

    public CRPTestBloodOxygenInfo(Date date, int bo) {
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
        return "CRPTestBloodOxygenInfo{" +
                "date=" + date +
                ", bo=" + bo +
                '}';
    }
}
