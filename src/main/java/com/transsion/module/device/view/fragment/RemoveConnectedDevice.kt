/*
 * Unregisters a history device: its mac is removed from the device manager, the entry leaves the
 * history list, its mac state becomes false, and its client is unbound.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.utils.LogUtil
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import kotlinx.coroutines.delay

suspend fun DeviceConnectedFragment.removeConnectedDevice(deviceItemParent: HistoryConnectDeviceEntity) {
        val macList = ArrayList<String>()
        // When the history list holds no value, nothing is removed and the function returns at
        // once.
        viewModel.historyList.value?.also { devices ->
            LogUtil.debug("DeviceConnectedFragment, remove-device: size = ${devices.size}")
            val mac = deviceItemParent.mHealthDeviceClient.mac
            macList.add(mac)
            deviceManager.removeConnectedClient(macList)
            (devices as MutableList).remove(deviceItemParent)
            viewModel.macStateMap.put(mac, false)
            deviceItemParent.mHealthDeviceClient.unbind(mac)
            // Suspends 200 ms after unbinding before the caller resumes.
            delay(200)
        }
    }
