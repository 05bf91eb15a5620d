/*
 * Tells the device manager, when one is set, that this watch's firmware download has finished.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity

suspend fun CrpWatchConnection.onFirmwareDownloadComplete() {
    deviceManagerSpi?.firmwareUpdateProgressState(DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadCompleteEntity(deviceAddress))
}
