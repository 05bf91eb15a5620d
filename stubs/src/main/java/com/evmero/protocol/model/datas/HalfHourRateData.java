// Stand-in for the evmero watch SDK data class HalfHourRateData.
package com.evmero.protocol.model.datas;

public class HalfHourRateData {
    private TimeData time;
    private int rateValue;
    private int ecgCount;
    private int ppgCount;

    public HalfHourRateData(TimeData time, int rateValue) {
        this.time = time;
        this.rateValue = rateValue;
    }

    public void setEcgCount(int ecgCount) {
        this.ecgCount = ecgCount;
    }

    public void setPpgCount(int ppgCount) {
        this.ppgCount = ppgCount;
    }
}
