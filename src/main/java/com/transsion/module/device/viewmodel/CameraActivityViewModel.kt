/*
 * Exposes an untyped LiveData value. When the ViewModel is cleared, it tells the currently
 * connected device to switch its camera view off.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader

class CameraActivityViewModel(application: Application) : AndroidViewModel(application) {


    val valueLiveData: MutableLiveData<Any> = MutableLiveData()


    override fun onCleared() {
        LogUtil.info("CameraActivityViewModel#onCleared")
        // Each step is null-safe, so a missing service or no connected device makes this a no-op.
        ServiceLoader.load(IDeviceManagerSpi::class.java,
            CameraActivityViewModel::class.java.classLoader).firstOrNull()?.getConnectedDevice()?.switchCameraView(false)
    }

}
