// Stand-in for the evmero watch SDK data class GpsLatlonData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EAllSetStatus;

public class GpsLatlonData {
    private EAllSetStatus allSetStatus;

    public void setAllSetStatus(EAllSetStatus allSetStatus) {
        this.allSetStatus = allSetStatus;
    }
}
