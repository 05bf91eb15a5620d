// Stand-in for the caltenex watch SDK data class CRPSedentaryReminderPeriodInfo.
package com.caltenex.ble.conn.bean;

public class CRPSedentaryReminderPeriodInfo {
    private int period;
    private int steps;
    private int startHour;
    private int endHour;

    public int getPeriod() {
        return period;
    }

    public int getSteps() {
        return steps;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }
}
