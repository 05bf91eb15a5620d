// Stand-in for the evmero watch SDK data class CheckWearData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECheckWear;

public class CheckWearData {
    private ECheckWear checkWearState;

    public void setCheckWearState(ECheckWear checkWearState) {
        this.checkWearState = checkWearState;
    }
}
