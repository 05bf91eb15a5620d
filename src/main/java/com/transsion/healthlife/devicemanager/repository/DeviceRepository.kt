/*
 * Gives the app one place to find the devices it supports and to record that a device has been
 * connected. At construction it builds the local source first and then the remote one, which is
 * handed the local source. getSupportDevicesMap prefers the online map held by the remote source,
 * falls back to the local map when the online one is empty, and refreshes the online map in the
 * background. Connected-device history is stored as a flag that is only ever turned on.
 */
package com.transsion.healthlife.devicemanager.repository

import android.app.Application
import android.content.Context

import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.HealthDeviceClient

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRepository(application: Application) {
    val logTag = "DeviceRepository"
    val context: Context = application
    val localRepository = DeviceRepositoryLocal(
        application
    )
    val remoteRepository = DeviceRepositoryRemote(
        application,
        localRepository
    )

    /**
     * Concurrent collections, so threads can read and change them without outside locking.
     */
    val deviceClients = CopyOnWriteArrayList<HealthDeviceClient>()
    val clientsByPid = ConcurrentHashMap<String, HealthDeviceClient>()

    /**
     * Returns the online map as it was when the call started. The refresh launched below finishes
     * later, so its result only shows up on a later call. For example, if the first call finds an
     * empty online map, it returns localRepository.supportDeviceMap.
     */
    fun getSupportDevicesMap(): ConcurrentHashMap<String, AbsHealthDevice> {
        LogUtil.warn("$logTag#getSupportDevicesMap")
        val onlineMap = remoteRepository.onlineSupportAbsDevicePidMap
        LogUtil.info("getOnlineSupportAbsDevicePidMap: mOnlineSupportAbsDevicePidMap=$onlineMap")
        // Refresh the online supported devices in the background
        CoroutineScope(Dispatchers.Default).launch {
            remoteRepository.getOnlineSupportAbsDevicePidMap()
        }
        return onlineMap.ifEmpty {
            localRepository.supportDeviceMap
        }
    }

    /**
     * Reads the flag with a default of false and writes true only when it is not already set. A
     * repeated call makes no second write, and the flag is never reset here.
     */
    suspend fun saveHasConnectedState() {
        val hasConnected = DataStoreUtil.output(
            context,
            "key_has_connected_devices",
            false
        )
        if (hasConnected) {
            return
        }
        DataStoreUtil.input(context, "key_has_connected_devices", true)
    }
}
