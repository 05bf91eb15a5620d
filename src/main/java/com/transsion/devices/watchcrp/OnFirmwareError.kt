/*
 * Forwards a firmware update error for this watch to the device manager, if one is set.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onFirmwareError() {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateErrorEntity(deviceAddress))
}
