// Stand-in for the evmero watch SDK data class WeatherEveryDay.
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;

public class WeatherEveryDay {
    private TimeData timeBean;
    private int temperatureMaxF;
    private int temperatureMinF;
    private int temperatureMaxC;
    private int temperatureMinC;
    private int weatherStateWhiteDay;
    private int weatherStateNightDay;
    private int yellowLevel;
    private String windLevel;
    private double canSeeWay;

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getTemperatureMaxF() {
        return temperatureMaxF;
    }

    public void setTemperatureMaxF(int temperatureMaxF) {
        this.temperatureMaxF = temperatureMaxF;
    }

    public int getTemperatureMinF() {
        return temperatureMinF;
    }

    public void setTemperatureMinF(int temperatureMinF) {
        this.temperatureMinF = temperatureMinF;
    }

    public int getTemperatureMaxC() {
        return temperatureMaxC;
    }

    public void setTemperatureMaxC(int temperatureMaxC) {
        this.temperatureMaxC = temperatureMaxC;
    }

    public int getTemperatureMinC() {
        return temperatureMinC;
    }

    public void setTemperatureMinC(int temperatureMinC) {
        this.temperatureMinC = temperatureMinC;
    }

    public int getWeatherStateWhiteDay() {
        return weatherStateWhiteDay;
    }

    public void setWeatherStateWhiteDay(int weatherStateWhiteDay) {
        this.weatherStateWhiteDay = weatherStateWhiteDay;
    }

    public int getWeatherStateNightDay() {
        return weatherStateNightDay;
    }

    public void setWeatherStateNightDay(int weatherStateNightDay) {
        this.weatherStateNightDay = weatherStateNightDay;
    }

    public int getYellowLevel() {
        return yellowLevel;
    }

    public void setYellowLevel(int yellowLevel) {
        this.yellowLevel = yellowLevel;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public double getCanSeeWay() {
        return canSeeWay;
    }

    public void setCanSeeWay(double canSeeWay) {
        this.canSeeWay = canSeeWay;
    }

    // One line describing the entry, for the send log.
    public String toDes() {
        return "WeatherEveryDay{" + "timeBean=" + timeBean + ", temperatureMaxF=" + temperatureMaxF + ", temperatureMinF=" + temperatureMinF + ", temperatureMaxC=" + temperatureMaxC + ", temperatureMinC=" + temperatureMinC + ", weatherStateWhiteDay=" + weatherStateWhiteDay + ", weatherStateNightDay=" + weatherStateNightDay + ", yellowLevel=" + yellowLevel + ", windLevel=" + windLevel + ", canSeeWay=" + canSeeWay + "}";
    }
}
