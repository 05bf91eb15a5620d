// Stand-in for the evmero watch SDK data class WomenData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWomenOprateStatus;

public class WomenData {
    private EWomenOprateStatus oprateStatus;

    public WomenData(EWomenOprateStatus oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    public void setOprateStatus(EWomenOprateStatus oprateStatus) {
        this.oprateStatus = oprateStatus;
    }
}
