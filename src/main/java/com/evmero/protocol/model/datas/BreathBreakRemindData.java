/*
 * Holds the settings of a breath-break reminder: an on/off state kept both as an ESBBRStatus enum
 * and as a raw int openStatus, start and end times split into hours and minutes, an operation
 * setting, a reminder interval with its default, a minimum oxygen level and a duration. The two
 * on/off fields are independent, and nothing here keeps them in step, so a caller must set
 * whichever one its reader uses.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESBBRStatus;

public class BreathBreakRemindData {

    /**
     * 开关
     */
    private ESBBRStatus ESBBRStatus;

    private int openStatus;
    /**
     * 开始时间 小时
     */
    private int startHour;

    /**
     * 开始时间 分钟
     */
    private int startMinute;

    /**
     * 结束时间 小时
     */
    private int endHour;

    /**
     * 结束时间 分钟
     */
    private int endMinute;

    /**
     * 操作方式
     */
    private int oprateSetting;

    /**
     * 提醒间隔时间
     */
    private int remindTime;

    /**
     * 提醒间隔时间 默认:1
     */
    private int remindTimeDefault;

    /**
     * 最低血氧
     */
    private int minOxygen;

    /**
     * Sets only openStatus, minOxygen and remindTime, and fixes remindTimeDefault at 1. The enum
     * stays null and the times stay 0, so new BreathBreakRemindData(1, 90, 30) gives
     * getESBBRStatus() null and getStartHour() 0.
     */
    public BreathBreakRemindData(int openStatus, int minOxygen, int remindTime) {
        super();
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 1;
    }

    /**
     * Unlike the three-argument constructor, this one leaves remindTimeDefault at 0 rather than 1.
     */
    public BreathBreakRemindData() {
        super();
    }

    public int getDuringTime() {
        return duringTime;
    }

    public ESBBRStatus getESBBRStatus() {
        return ESBBRStatus;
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

    /**
     * The parameter hides the field of the same name, so the this prefix is what makes the
     * assignment reach the field.
     */
    public void setESBBRStatus(ESBBRStatus ESBBRStatus) {
        this.ESBBRStatus = ESBBRStatus;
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

    /**
     * 持续时间
     */
    private int duringTime;

    /**
     * Reports every field except duringTime, so a change to duringTime does not show in this
     * output.
     */
    @Override
    public String toString() {
        return "BreathBreakRemindBean{" +
                "ESBBRStatus=" + ESBBRStatus +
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
