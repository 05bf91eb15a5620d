/*
 * Passes the upgrade progress value unchanged, with this watch's address, to the device manager if
 * one is set.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onUpgradeProgressChanged(progress: Int) {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateProgressEntity(deviceAddress, progress))
}
