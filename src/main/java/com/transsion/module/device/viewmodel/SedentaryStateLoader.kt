/*
 * Queries operate state 32 and posts it to sedentaryEnabled when the reply is a Boolean; other
 * replies change nothing.
 */
package com.transsion.module.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal suspend fun DeviceConnectedListViewModel.loadSedentaryState(mTaOSDevice: HealthDeviceClient) {
    val sedentary = mTaOSDevice.queryOperateState(32)
    if (sedentary is Boolean) {
        (sedentaryEnabled as MutableLiveData<Boolean>).postValue(sedentary)
    }
}
