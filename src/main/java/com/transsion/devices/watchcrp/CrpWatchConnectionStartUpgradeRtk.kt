package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.transsion.healthlife.rtk.RtkUpdateUtil

/**
 * Unlike the other upgrade paths, firmwareUpgradeListener is not passed here. The firmware file is
 * named after the target version.
 */
internal suspend fun CrpWatchConnection.updateRtkFirmware(firmwareVersionInfo: CRPFirmwareVersionInfo) {
    RtkUpdateUtil.update(
        context = CrpWatchConnection.application,
        remoteUrl = firmwareVersionInfo.url,
        mac = deviceAddress,
        fileName = firmwareVersionInfo.version,
        key = null,
    )
}
