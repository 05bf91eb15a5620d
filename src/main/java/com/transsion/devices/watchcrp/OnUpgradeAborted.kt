/*
 * Reports an aborted upgrade to the device manager, if one is set, as an update-complete state.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onUpgradeAborted() {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateCompleteEntity(deviceAddress))
}
