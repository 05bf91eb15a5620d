/*
 * Loads the connected watch's stored config by MAC on the IO dispatcher and exposes its call-in
 * and reject flags as LiveData; callInStatus and callInSwitchStatus both start from the same
 * callIn value.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.common.db.entity.WatchConfigEntity
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.WatchConfigRepository

class CallInViewModel(application: Application, iDeviceManagerSpi: IDeviceManagerSpi) : AndroidViewModel(application) {
    var watchConfig: WatchConfigEntity? = null
    private val deviceManager: IDeviceManagerSpi = iDeviceManagerSpi
    val callInStatus = MutableLiveData<Boolean>()
    val callInSwitchStatus = MutableLiveData<Boolean>()
    val rejectStatus = MutableLiveData<Boolean>()


    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            LogUtil.i("call in init")
            // Returns with no posts when no device is connected, so the LiveData stay unset.
            val healthDevice = deviceManager.getConnectedDevice() as HealthDeviceClient? ?: return@launch
            watchConfig = WatchConfigRepository.getByMac(healthDevice.mac)
            // Posts null for each value when no config exists for the MAC.
            callInStatus.postValue(watchConfig?.callIn)
            callInSwitchStatus.postValue(watchConfig?.callIn)
            rejectStatus.postValue(watchConfig?.reject)
        }
    }
}
