/*
 * Holds one quick-response entry: a byte id and its message text. Values are filled either by the
 * two-argument constructor or by the setters.
 */
package com.caltenex.ble.conn.bean;

/**
 * 快速回复详细信息
 */
public class CRPQuickResponsesDetailInfo {

    /**
     * 消息 id
     */
    private byte id;
    private String message;

    public CRPQuickResponsesDetailInfo(byte id, String message) {
        this.id = id;
        this.message = message;
    }

    /**
     * Leaves id at 0 and message null until the setters run. In that state toString prints
     * message='null'.
     */
    public CRPQuickResponsesDetailInfo() {
    }

    public byte getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setId(byte id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CRPQuickResponsesDetailInfo{" +
                "id=" + id +
                ", message='" + message + '\'' +
                '}';
    }
}
