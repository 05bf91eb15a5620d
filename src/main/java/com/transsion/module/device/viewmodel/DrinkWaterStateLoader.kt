/*
 * Queries operate state 131072 from the device, logs the raw reply, and posts it to
 * drinkWaterEnabled only if it is a Boolean.
 */
package com.transsion.module.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal suspend fun DeviceConnectedListViewModel.loadDrinkWaterState(mTaOSDevice: HealthDeviceClient) {
    val drinkWaterEnable =
        mTaOSDevice.queryOperateState(131072)
    // The log runs before the type check, so ignored replies still show up.
    LogUtil.verbose(logTag + (", asyncData," + "drinkWaterEnable = $drinkWaterEnable"))
    if (drinkWaterEnable is Boolean) {
        (drinkWaterEnabled as MutableLiveData<Boolean>).postValue(drinkWaterEnable)
    }
}
