// Stand-in for the evmero watch SDK data class AutoDetectStateData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECustomStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;

public class AutoDetectStateData {
    private ECustomStatus oprateType;
    private EFunctionStatus spo2h24Hour;

    public ECustomStatus getOprateType() {
        return oprateType;
    }

    public void setOprateType(ECustomStatus oprateType) {
        this.oprateType = oprateType;
    }

    public EFunctionStatus getSpo2h24Hour() {
        return spo2h24Hour;
    }

    public void setSpo2h24Hour(EFunctionStatus spo2h24Hour) {
        this.spo2h24Hour = spo2h24Hour;
    }
}
