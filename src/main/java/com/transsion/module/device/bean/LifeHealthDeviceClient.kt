/*
 * Wraps a HealthDeviceClient with a LiveData whose initial value is the client's connect state at
 * construction; this class never updates it afterward.
 */
package com.transsion.module.device.bean

import androidx.lifecycle.MutableLiveData
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient

class LifeHealthDeviceClient(val mHealthDeviceClient: HealthDeviceClient) {
    val mLifeConnectState = MutableLiveData<ConnectState>(mHealthDeviceClient.mConnectState)
}
