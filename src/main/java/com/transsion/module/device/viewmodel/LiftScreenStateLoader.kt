/*
 * Queries operate state 2, logs it with the current thread name, and posts a Boolean reply to
 * liftBrightScreenEnabled.
 */
package com.transsion.module.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal suspend fun DeviceConnectedListViewModel.loadLiftScreenState(mTaOSDevice: HealthDeviceClient) {
    val liftScreen = mTaOSDevice.queryOperateState(2)
    LogUtil.debug("asyncData, liftScreen:$liftScreen,thread:${Thread.currentThread().name}")
    if (liftScreen is Boolean) {
        (liftBrightScreenEnabled as MutableLiveData<Boolean>).postValue(liftScreen)
    }
}
