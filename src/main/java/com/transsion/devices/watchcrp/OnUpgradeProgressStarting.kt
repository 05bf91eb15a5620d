/*
 * Tells the device manager, when one is set, that the upgrade itself has begun on this watch.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onUpgradeProgressStarting() {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateStartUpdateEntity(deviceAddress))
}
