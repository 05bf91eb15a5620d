// Stand-in for the evmero watch SDK data class TemptureData.
package com.evmero.protocol.model.datas;

public class TemptureData {
    private int count;
    private int current;
    private TimeData time;
    private boolean isFromApp;
    private float temperature;
    private float skinTemperature;

    public TemptureData(int count, int current, TimeData time, boolean isFromApp, float temperature, float skinTemperature) {
        this.count = count;
        this.current = current;
        this.time = time;
        this.isFromApp = isFromApp;
        this.temperature = temperature;
        this.skinTemperature = skinTemperature;
    }
}
