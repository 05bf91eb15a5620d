// Stand-in for the evmero watch SDK data class ChantingData.
package com.evmero.protocol.model.datas;

public class ChantingData {
    private int valueAt2;
    private int valueAt3;
    private long longAt9;
    private long longAt13;
    private int valueAt4;
    private long longAt5;
    private int valueAt17;

    public ChantingData(int valueAt2, int valueAt3, long longAt9, long longAt13, int valueAt4, long longAt5, int valueAt17) {
        this.valueAt2 = valueAt2;
        this.valueAt3 = valueAt3;
        this.longAt9 = longAt9;
        this.longAt13 = longAt13;
        this.valueAt4 = valueAt4;
        this.longAt5 = longAt5;
        this.valueAt17 = valueAt17;
    }
}
