/*
 * Reports a firmware download start for this watch to the device manager, when one is set, then
 * logs the upgrade state flag.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onFirmwareDownloadStarting() {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadStartEntity(deviceAddress))

    LogUtil.info("mFirmwareUpgradeListener, analogProgress: ${upgradeState.get()}")
    // Simulated progress is only driven while the state flag is 1
    if (upgradeState.get() == 1) {
        // Starts the simulated progress at zero.
        analogProgress(0)
    }
}
