// Stand-in for the evmero watch SDK data class SportModelOriginItemData.
package com.evmero.protocol.model.datas;

public class SportModelOriginItemData {
    private String date;
    private TimeData time;
    private int startMinute;
    private int sportTime;
    private int itemCount;
    private int kcal;
    private int step;
    private int rate;
    private int distance;
    private int crc;
    private int headCrc;

    public SportModelOriginItemData(String date, TimeData time, int startMinute, int sportTime, int itemCount, int kcal, int step, int rate, int distance, int crc, int headCrc) {
        this.date = date;
        this.time = time;
        this.startMinute = startMinute;
        this.sportTime = sportTime;
        this.itemCount = itemCount;
        this.kcal = kcal;
        this.step = step;
        this.rate = rate;
        this.distance = distance;
        this.crc = crc;
        this.headCrc = headCrc;
    }

    public int getRate() {
        return rate;
    }
}
