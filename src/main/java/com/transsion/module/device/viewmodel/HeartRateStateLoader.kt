/*
 * Queries operate state 4 from the device and posts a Boolean reply to heartRateEnabled; any other
 * reply is dropped.
 */
package com.transsion.module.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal suspend fun DeviceConnectedListViewModel.loadHeartRateState(mTaOSDevice: HealthDeviceClient) {
    val heartRate = mTaOSDevice.queryOperateState(4)
    if (heartRate is Boolean) {
        (heartRateEnabled as MutableLiveData<Boolean>).postValue(heartRate)
    }
    // The log runs after posting and includes the thread name, which shows which thread ran the
    // query.
    LogUtil.debug("asyncData, heartRate:${heartRate},thread:${Thread.currentThread().name}")
}
