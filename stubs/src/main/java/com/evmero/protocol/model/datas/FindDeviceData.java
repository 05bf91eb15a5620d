// Stand-in for the evmero watch SDK data class FindDeviceData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFindDeviceStatus;

public class FindDeviceData {
    private EFindDeviceStatus status;

    public void setStatus(EFindDeviceStatus status) {
        this.status = status;
    }
}
