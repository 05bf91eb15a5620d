// Stand-in for the evmero watch SDK data class WeatherData2.
package com.evmero.protocol.model.datas;

public class WeatherData2 {
    private TimeData timeBean;
    private int tempF;
    private int tempC;
    private int weathStatus;
    private int uvintensityYellow;
    private int crc;

    public TimeData getTimeBean() {
        return timeBean;
    }

    public int getTempF() {
        return tempF;
    }

    public int getTempC() {
        return tempC;
    }

    public int getWeathStatus() {
        return weathStatus;
    }

    public int getUvintensityYellow() {
        return uvintensityYellow;
    }

    public int getCrc() {
        return crc;
    }
}
