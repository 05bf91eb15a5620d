/*
 * Holds a reminder configuration as a mutable record: a start and end time in hours and minutes, a
 * duration, a reminder interval with its default, a minimum-oxygen value, an open status and an
 * operation value. The three-argument constructor fills only openStatus, minOxygen and remindTime
 * and fixes remindTimeDefault at 1. The no-argument constructor leaves every field at 0, so any
 * other field has to be set through its setter.
 */
package com.evmero.protocol.model.settings;

public class BreathBreakRemindSetting {
    private int oprateSetting;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int duringTime;
    /**
     * 提醒频率，每隔一段时间提醒一次，
     */
    private int remindTime;
    /**
     * 默认为1
     */
    private int remindTimeDefault;

    private int minOxygen;
    private int openStatus;

    /**
     * The arguments come in the order openStatus, minOxygen, remindTime, which is not the order
     * the fields are declared in; remindTimeDefault is set to 1 only here.
     */
    public BreathBreakRemindSetting(int openStatus, int minOxygen, int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 1;
    }

    /**
     * Leaves every field at 0, including remindTimeDefault, so a caller that needs the default of
     * 1 must set it here.
     */
    public BreathBreakRemindSetting() {
    }

    public int getDuringTime() {
        return duringTime;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getOprateSetting() {
        return oprateSetting;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public int getRemindTimeDefault() {
        return remindTimeDefault;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOprateSetting(int oprateSetting) {
        this.oprateSetting = oprateSetting;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public String toString() {
        // Prints under the label BreathBreakRemindBean and leaves out duringTime, so a logged
        // instance does not show that field.
        return "BreathBreakRemindBean{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprateSetting=" + oprateSetting +
                ", remindTime=" + remindTime +
                ", remindTimeDefault=" + remindTimeDefault +
                ", minOxygen=" + minOxygen +
                ", openStatus=" + openStatus +
                '}';
    }
}
