/*
 * Queries operate state 256 and, when the reply is a DeviceNoDisturbEntity, posts that whole
 * entity to noDisturbData.
 */
package com.transsion.module.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.device.HealthDeviceClient

internal suspend fun DeviceConnectedListViewModel.loadNoDisturbState(mTaOSDevice: HealthDeviceClient) {
    val noDisturbEnable =
        mTaOSDevice.queryOperateState(256)
    // Unlike the Boolean loaders, this one expects an object reply, and it ignores any other type.
    if (noDisturbEnable is DeviceNoDisturbEntity) {
        (noDisturbData as MutableLiveData<DeviceNoDisturbEntity>).postValue(noDisturbEnable)
    }
}
