// Stand-in for the evmero watch SDK data class UiData.
package com.evmero.protocol.model.datas;

public class UiData {
    private int oprate;
    private int dataType;
    private int dataId;

    public UiData(int oprate, int dataType, int dataId) {
        this.oprate = oprate;
        this.dataType = dataType;
        this.dataId = dataId;
    }
}
