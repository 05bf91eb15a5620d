/*
 * Handles the watch's answers about its Bluetooth link. Result codes are only logged, while a
 * successful data result carrying an address starts pairing with that address. The address is read
 * from the tag of the returned object and saved as the cached MAC. A coroutine on the main thread
 * then decides whether bonding goes ahead.
 */
package com.transsion.watchute

import android.bluetooth.BluetoothAdapter
import com.transsion.baselib.utils.TagLogger
import com.transsion.common.device.BtUnpairedManager
import com.transsion.common.utils.DeviceUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.ToolsUtil
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ble4.DeviceBt3Listener

internal class CallMacResultListener : DeviceBt3Listener {
    override fun onResultCode(command: Int, result: Boolean) {
        LogUtil.info("onDeviceBt3Switch result:$result code:$command")
    }

    override fun onDataResult(result: Boolean, data: TagLogger?) {
        LogUtil.info("onDeviceBt3State result:$result info:$data")
        // Pairing is attempted only when the result succeeded, the app is in the foreground and
        // the tag is non-null; otherwise the callback just logs.
        if (result && DeviceUtil.isAppForeground(WatchUteConnection.application) && data != null && data.tag != null) {
            val address: String = data.tag!!
            WatchUteConnection.cachedMac = address
            CoroutineScope(Dispatchers.Main).launch {
                // Bonding proceeds if the address is already paired or the unpaired manager says
                // pairing should continue; the coroutine gives up only when both checks are false.
                if (!ToolsUtil.isBluetoothPaired(address) && !BtUnpairedManager.isContinuePaired(
                        address
                    )
                ) {
                    LogUtil.verbose("WatchUteConnection, give up binding!!!")
                    return@launch
                }
                LogUtil.info("call# createBond:$address")
                // Any exception from the adapter or the device manager, such as getRemoteDevice
                // rejecting a malformed address, is logged and swallowed.
                try {
                    // 创建远程设备
                    val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                    val bluetoothDeviceManager = TranBluetoothDeviceManager()
                    bluetoothDeviceManager.createBond(remoteDevice, 1)
                } catch (e: Exception) {
                    LogUtil.error("call# An exception occurred while creating bond:$e")
                }
            }
        }
    }
}
