/*
 * Mutable holder that pairs an enable flag with a count. It has no explicit constructor, so a new
 * instance starts with enable false and count 0 until the setters are called.
 */
package com.caltenex.ble.conn.bean;

/**
 * 快速回复条数信息
 */
public class CRPQuickResponsesCountInfo {

    private boolean enable;
    /**
     * 条数
     */
    private int count;

    public int getCount() {
        return count;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "CRPQuickResponsesCountInfo{" +
                "enable=" + enable +
                ", count=" + count +
                '}';
    }
}
