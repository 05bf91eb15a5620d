package com.transsion.devices.evrevan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter

// Classic Bluetooth visibility of this phone, which the watch finds before its SPP link
@SuppressLint("MissingPermission")
object WatchBluetoothHelper {
    // Visible to nearby devices again
    @JvmStatic
    fun enableDiscoverable() {
        BluetoothAdapter.getDefaultAdapter()?.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
    }

    // Once a device is connected: still connectable, no longer visible
    @JvmStatic
    fun stopDiscoverable() {
        BluetoothAdapter.getDefaultAdapter()?.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE)
    }
}
