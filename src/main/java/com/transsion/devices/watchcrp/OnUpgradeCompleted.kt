/*
 * Reports a finished upgrade for this watch to the device manager, if one is set.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onUpgradeCompleted() {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateCompleteEntity(deviceAddress))
}
