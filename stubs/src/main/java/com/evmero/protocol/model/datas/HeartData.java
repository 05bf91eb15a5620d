// Stand-in for the evmero watch SDK data class HeartData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EHeartStatus;

public class HeartData {
    private int data;
    private EHeartStatus heartStatus;

    public void setData(int data) {
        this.data = data;
    }

    public void setHeartStatus(EHeartStatus heartStatus) {
        this.heartStatus = heartStatus;
    }
}
