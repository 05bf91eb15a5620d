/*
 * Stores four integer check values side by side: base sleep, insomnia, sleep curve and all-sleep.
 * The class computes and verifies none of them, so they are only as correct as whatever filled
 * them in.
 */
package com.evmero.protocol.model.datas;

import app.text.TextLogHelper;

/************************************************
 * 备注：睡眠数据相关的CRC 效验值
 ************************************************/
public class SleepCrcData {
    private int baseSleepCrc;
    private int insomniaCrc;
    private int sleepCurveCrc;
    private int allSleepCrc;

    /**
     * Parameter order matches the field order: base, insomnia, curve, all.
     */
    public SleepCrcData(int baseSleepCrc, int insomniaCrc, int sleepCurveCrc, int allSleepCrc) {
        this.baseSleepCrc = baseSleepCrc;
        this.insomniaCrc = insomniaCrc;
        this.sleepCurveCrc = sleepCurveCrc;
        this.allSleepCrc = allSleepCrc;
    }

    /**
     * Leaves all four values at 0 until the setters fill them in, and a 0 here cannot be told
     * apart from a real value of 0.
     */
    public SleepCrcData() {
    }

    public int getAllSleepCrc() {
        return allSleepCrc;
    }

    public int getBaseSleepCrc() {
        return baseSleepCrc;
    }

    public int getInsomniaCrc() {
        return insomniaCrc;
    }

    public int getSleepCurveCrc() {
        return sleepCurveCrc;
    }

    public void setAllSleepCrc(int allSleepCrc) {
        this.allSleepCrc = allSleepCrc;
    }

    public void setBaseSleepCrc(int baseSleepCrc) {
        this.baseSleepCrc = baseSleepCrc;
    }

    public void setInsomniaCrc(int insomniaCrc) {
        this.insomniaCrc = insomniaCrc;
    }

    public void setSleepCurveCrc(int sleepCurveCrc) {
        this.sleepCurveCrc = sleepCurveCrc;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and the last one goes to appendIntChar with the
        // closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("SleepCrcData{");
        sb.append("baseSleepCrc=");
        sb.append(this.baseSleepCrc);
        sb.append(", insomniaCrc=");
        sb.append(this.insomniaCrc);
        sb.append(", sleepCurveCrc=");
        sb.append(this.sleepCurveCrc);
        sb.append(", allSleepCrc=");
        return TextLogHelper.appendIntChar(sb, this.allSleepCrc, '}');
    }
}
