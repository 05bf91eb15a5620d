// Stand-in for the evmero watch SDK data class SportModelStateData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ESportModelStateStauts;

public class SportModelStateData {
    private ESportModelStateStauts deviceStauts;
    private ECheckWear oprateStauts;
    private int sportModeType;

    public void setDeviceStauts(ESportModelStateStauts deviceStauts) {
        this.deviceStauts = deviceStauts;
    }

    public void setOprateStauts(ECheckWear oprateStauts) {
        this.oprateStauts = oprateStauts;
    }

    public void setSportModeType(int sportModeType) {
        this.sportModeType = sportModeType;
    }
}
