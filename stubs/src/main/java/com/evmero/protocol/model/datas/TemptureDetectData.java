// Stand-in for the evmero watch SDK data class TemptureDetectData.
package com.evmero.protocol.model.datas;

public class TemptureDetectData {
    private int midnight;
    private int preMidnight;
    private int realTime;
    private float midnightTemperature;
    private float preMidnightTemperature;

    public TemptureDetectData(int midnight, int preMidnight, int realTime, float midnightTemperature, float preMidnightTemperature) {
        this.midnight = midnight;
        this.preMidnight = preMidnight;
        this.realTime = realTime;
        this.midnightTemperature = midnightTemperature;
        this.preMidnightTemperature = preMidnightTemperature;
    }
}
