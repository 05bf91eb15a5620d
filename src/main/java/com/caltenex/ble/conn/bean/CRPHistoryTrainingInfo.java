/*
 * Record of one training entry: an int id, a long startTime and an int type, all set in the
 * constructor.
 */
package com.caltenex.ble.conn.bean;

public class CRPHistoryTrainingInfo {
    /**
     * 锻炼数据的ID
     */
    private int id;
    /**
     * 开始时间的时间戳
     */
    private long startTime;
    /**
     * 锻炼类型
     */
    private int type;

    /**
     * No setters follow, so these three values cannot change after construction.
     */
    public CRPHistoryTrainingInfo(int id, long startTime, int type) {
        this.id = id;
        this.startTime = startTime;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CRPHistoryTrainingInfo{" +
                "id=" + id +
                ", startTime=" + startTime +
                ", type=" + type +
                '}';
    }
}
