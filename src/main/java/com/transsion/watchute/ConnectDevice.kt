/*
 * Prepares the link to the watch. It logs whether a GATT connection already exists, asks the
 * connection manager to connect, and sends command 0x3F with an empty payload when a local device
 * is set. It then mirrors do-not-disturb changes to the watch. The connect call is made whether or
 * not the device is already connected.
 */
package com.transsion.watchute

import android.bluetooth.BluetoothProfile
import health.data.DoNotDisturbInfo
import app.ble3.WatchCommands
import com.transsion.common.utils.LogUtil
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import connection.BtConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.utils.AppUtils.Companion.logInfo

/**
 * 连接设备准备:
 * 1. 连接设备
 * 2. 发送一个3F指令和一个空包
 * 3. 监听勿扰状态, 变化时同步给设备
 * **/
internal fun connectDevice(address: String) {
    // isConnected is null when the manager instance is null, and false when the connection has no
    // device.
    val isConnected = BtConnectionManager.getInstance()?.run {
        val isConnected = connection.run {
            val device = device
            device != null && bluetoothManager.getConnectionState(
                device,
                BluetoothProfile.GATT
            ) == BluetoothProfile.STATE_CONNECTED
        }
        logInfo("isConnected = $isConnected")
        isConnected
    }
    LogUtil.debug("WatchUteConnection,ute start connect $address, isConnected=$isConnected")
    BtConnectionManager.getInstance()?.connect(address)
    if (WatchUteConnection.CURRENT_LOCAL_DEVICE != null) {
        BleCommandWriter.getInstance()
        BleStateManager.getInstance().startCommand(0x3F)
        BleCommandWriter.write(byteArrayOf())
    }
    // Each call starts a new collector on a fresh scope; collectLatest drops work on an older
    // value when a newer one arrives.
    CoroutineScope(Dispatchers.Default).launch {
        WatchUteConnection.deviceManager?.noDistrubStateFlow?.collectLatest {
            val doNotDisturbInfo = DoNotDisturbInfo()
            // true maps to timeSwitch 1 and false to 0; the command is sent only while a local
            // device is set.
            if (it) {
                doNotDisturbInfo.timeSwitch = 1
            } else {
                doNotDisturbInfo.timeSwitch = 0
            }
            if (WatchUteConnection.CURRENT_LOCAL_DEVICE != null) {
                WatchCommands.setDoNotDisturb(doNotDisturbInfo)
            }
        }
    }
}
