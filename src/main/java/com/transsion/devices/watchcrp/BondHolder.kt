package com.transsion.devices.watchcrp

import android.bluetooth.BluetoothDevice
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager

/**
 * Classic Bluetooth bond of the watch being unbound, shared by the unbind callbacks.
 */
object BondHolder {
    var bondDevice: BluetoothDevice? = null
    var connectedFlag = false
    var bondingFlag = false
    var listener: BondListener? = null

    /**
     * Once the headset is down the bond is removed; a removed bond also ends the BLE link.
     */
    fun onHeadsetDisconnected() {
        val device = bondDevice ?: return
        bondingFlag = false
        val removed = try {
            TranBluetoothDeviceManager().removeBond(device)
        } catch (e: Exception) {
            LogUtil.error("BondHolder#removeBond An exception occurred while removing bond:$e")
            false
        }
        if (removed) {
            listener?.onBleDisconnect()
        }
        bondDevice = null
    }

    interface BondCallback {
        fun onBondStateChanged(device: BluetoothDevice?, i: Int)

        fun onConnectionState(BluetoothDevice: BluetoothDevice?, i: Int, i2: Int)

        fun onBleDisconnect()
    }

    interface BondListener {
        fun onBleDisconnect()

        fun onConnectionState(bluetoothDevice: BluetoothDevice, status: Int, state: Int)

        fun onBondStateChanged(bluetoothDevice: BluetoothDevice, state: Int)
    }
}
