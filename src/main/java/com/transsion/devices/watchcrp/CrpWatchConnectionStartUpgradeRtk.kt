package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.transsion.healthlife.rtk.RtkUpdateUtil

/**
 * Unlike the other upgrade paths, firmwareUpgradeListener is not passed here; listener is null.
 */
internal suspend fun CrpWatchConnection.updateRtkFirmware(firmwareVersionInfo: CRPFirmwareVersionInfo) {
    RtkUpdateUtil.update(
        application = application,
        firmwareUrl = firmwareVersionInfo.url,
        macAddress = macAddress,
        targetVersion = firmwareVersionInfo.version,
        listener = null,
    )
}
