// Stand-in for the evmero watch SDK data class LowPowerData.
package com.evmero.protocol.model.datas;

public class LowPowerData {
    private int value3;
    private int value2;
    private int value4;
    private int value5;
    private int value6;
    private int value7;
    private int value8;
    private int value9;

    public LowPowerData(int value3, int value2, int value4, int value5, int value6, int value7, int value8, int value9) {
        this.value3 = value3;
        this.value2 = value2;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
    }
}
