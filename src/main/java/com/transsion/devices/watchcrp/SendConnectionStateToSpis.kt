/*
 * For every IDeviceManagerSpi that ServiceLoader finds, reports a dial upload error for the
 * address and, when the device's connection holds a battery entity, sends that battery again.
 */
package com.transsion.devices.watchcrp

import android.util.Log

import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity

import java.util.ServiceLoader

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.sendConnectionStateToSpis(
    address: String,
    device: CrpWatchDevice,
) {
    // The receiver scope serves only to pick the class loader; nothing is launched on it.
    ServiceLoader.load(
        IDeviceManagerSpi::class.java,
        this::class.java.classLoader
    ).forEach {
        it.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialErrorEntity(
                address
            )
        )
        device.connection?.batteryEntity?.run {
            it.sendBattery(this)
            Log.d(device.tag, "connectState !=  STATE_CONNECTED, to sendBattery")
        }
    }
}
