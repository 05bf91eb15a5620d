/*
 * Reports a failed watch-face upload for this device address to the device manager, if one is set.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity

internal fun CrpWatchConnection.sendWatchDialUploadError() {
    deviceManagerSpi?.transDialProgressState(DeviceUploadDialEntity.DeviceUploadDialErrorEntity(deviceAddress))
}
