// Stand-in for the evmero watch SDK data class BatteryData.
package com.evmero.protocol.model.datas;

public class BatteryData {
    private int batteryLevel;
    private boolean isPercent;
    private int batteryPercent;
    private int powerModel;
    private int state;
    private boolean isLowBattery;
    private int bat;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isPercent() {
        return isPercent;
    }

    public void setPercent(boolean isPercent) {
        this.isPercent = isPercent;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getPowerModel() {
        return powerModel;
    }

    public void setPowerModel(int powerModel) {
        this.powerModel = powerModel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isLowBattery() {
        return isLowBattery;
    }

    public void setLowBattery(boolean isLowBattery) {
        this.isLowBattery = isLowBattery;
    }

    public int getBat() {
        return bat;
    }

    public void setBat(int bat) {
        this.bat = bat;
    }
}
