/*
 * Mutable record of one blood-pressure history reading: a Date with an int sbp and an int dbp.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPHistoryBloodPressureInfo {

    /**
     * 血压历史数据的日期
     */
    private Date date;

    /**
     * 收缩压
     */
    private int sbp;

    /**
     * 舒张压
     */
    private int dbp;

    /**
     * The constructor takes sbp before dbp; both are ints, so reversing them compiles and goes
     * unnoticed.
     */
    public CRPHistoryBloodPressureInfo(Date date, int sbp, int dbp) {
        this.date = date;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    public Date getDate() {
        return date;
    }

    public int getDbp() {
        return dbp;
    }

    public int getSbp() {
        return sbp;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    @Override
    public String toString() {
        // Prints the fields in date, sbp, dbp order, the same order the constructor takes them.
        return "CRPHistoryBloodPressureInfo{" +
                "date=" + date +
                ", sbp=" + sbp +
                ", dbp=" + dbp +
                '}';
    }
}
