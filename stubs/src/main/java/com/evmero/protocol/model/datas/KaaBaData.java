// Stand-in for the evmero watch SDK data class KaaBaData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EAllSetStatus;

public class KaaBaData {
    private EAllSetStatus eAllSetStatus;

    public void seteAllSetStatus(EAllSetStatus eAllSetStatus) {
        this.eAllSetStatus = eAllSetStatus;
    }
}
