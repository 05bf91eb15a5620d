/*
 * Bond listener used during unbind: a BLE disconnect disconnects the device's current connection,
 * if there is one, while connection and bond state changes are only logged.
 */
package com.transsion.devices.watchcrp

import android.bluetooth.BluetoothDevice

import com.transsion.common.utils.LogUtil

internal class UnbindBondListener(private val device: CrpWatchDevice) : BondHolder.BondListener {
    override fun onBleDisconnect() {
        device.connection?.disconnect()
        LogUtil.warn("${device.tag}, unbind(), onBleDisconnect()")
    }

    override fun onConnectionState(bluetoothDevice: BluetoothDevice, status: Int, state: Int,) {
        LogUtil.info("${device.tag}, unbind(), onConnectionState(), state=$state")
    }

    override fun onBondStateChanged(bluetoothDevice: BluetoothDevice, state: Int) {
        LogUtil.info("${device.tag}, unbind(), onBondStateChanged(), state=$state")
    }
}
