/*
 * Reports a device connection as an analytics event and counts connections in DataStore. The
 * stored "isfirst" counter sets the event's isfirst field and is incremented after the event, so
 * the first connection reports "0" and later ones report "1".
 */
package com.transsion.healthlife.devicemanager

import android.os.Bundle

import app.text.TextLogHelper.Companion.sendBundleMessage
import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.HealthDeviceClient

/**
 * 设备连接态处理回调
 * 收集连接数据用于统计
 */
suspend fun handleConnectedState(connectedDevice: HealthDeviceClient) {
    val context = DeviceManager.mContext

    val isFirstConnect = DataStoreUtil.output(context, "isfirst", 0)
    LogUtil.debug("DeviceManager, isFirstConnect=$isFirstConnect")

    val bundle = Bundle()
    bundle.putString("link_way", connectedDevice.pid)
    // 首次连接 0是首次 1是非首次
    bundle.putString("isfirst", if (isFirstConnect >= 1) "1" else "0")
    // 记录手表最后连接上的设备号
    val deviceId = connectedDevice.let { device ->
        if (device.pid.isNotEmpty() && device.pid.length >= 4 && device.mac.isNotEmpty()) {
            (device.pid.substring(device.pid.length - 4) + device.mac)
                .also { LogUtil.info("DeviceManager,deviceId=$it") }
        } else {
            ""
        }
    }
    // device_id joins the pid's last four characters with the MAC; for example, pid "W1021" and
    // MAC "AA:BB" give "1021AA:BB". A pid shorter than four characters or an empty MAC gives "".
    bundle.putString("device_id", deviceId)
    bundle.putString("device_type", connectedDevice.getDeviceName())
    // The event is reported only when AthenaConfig.appId is set.
    val event = "device_connected_successfully"
    val logMsg = "$event" + "sendAthenaData:"
    BaseLibConfig.logInfo(logMsg)

    // 上报连接成功事件
    AthenaConfig.appId?.let { sendBundleMessage(event, it.toInt(), bundle) }

    // 记录连接次数
    DataStoreUtil.input(context, "isfirst", isFirstConnect + 1)
}
