// Stand-in for the caltenex watch SDK data class CRPAlarmInfo.
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPAlarmInfo {
    private int id;
    private int hour;
    private int minute;
    private int repeatMode;
    private boolean isEnable;
    private Date date;

    public int getId() {
        return id;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public Date getDate() {
        return date;
    }
}
