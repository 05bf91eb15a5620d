/*
 * Reads the device's state for key 32768 and publishes it to bodyTemperatureEnabled when it is a
 * Boolean.
 */
package com.transsion.module.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal suspend fun DeviceConnectedListViewModel.loadBodyTemperatureState(mTaOSDevice: HealthDeviceClient) {
    val bodyTemperatureEnable =
        mTaOSDevice.queryOperateState(32768)
    // A null or non-Boolean reply is ignored, so the previous value stays.
    if (bodyTemperatureEnable is Boolean) {
        (bodyTemperatureEnabled as MutableLiveData<Boolean>).postValue(bodyTemperatureEnable)
    }
}
