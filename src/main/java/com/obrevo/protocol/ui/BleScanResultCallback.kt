/*
 * Handles a BLE scan hit by storing the scan result and device info on the activity. It then
 * builds a DeviceWifiWithBle for the found device's address with MTU negotiation turned on.
 * Finally it hands that device to the activity's p2pManager and stops scanning. The activity
 * fields are written before p2pManager uses them, and p2pManager must already exist.
 */
package com.obrevo.protocol.ui

import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult
import android.util.Log
import com.obrevo.protocol.ble.spec.DeviceWifiWithBle
import com.obrevo.protocol.utils.DeviceInfo
import logging.LogConfig

class BleScanResultCallback(private val activity : ObrevoMainActivity) : (ScanResult, DeviceInfo) -> Unit {
    @SuppressLint("MissingPermission")
    override fun invoke(bleScanResult: ScanResult, deviceInfo: DeviceInfo) {
        if (LogConfig.logLevel >= 3) Log.i("sampleBLE", "bleScanResult: $bleScanResult  deviceInfo: $deviceInfo")
            activity.scanResult = bleScanResult
            activity.deviceInfo = deviceInfo
            if (LogConfig.logLevel >= 3) Log.i(
                "sampleBLE",
                "bleScanResult.device.name: " + bleScanResult.device.name + "  deviceInfo: " + deviceInfo
            )
            // Each call builds a new DeviceWifiWithBle, replacing any earlier one held by the
            // activity.
            activity.deviceWifi = DeviceWifiWithBle(activity.applicationContext, bleScanResult.device.address)

            // Enable MTU negotiation with the activity's MTU size
            activity.deviceWifi?.let {
                if (LogConfig.logLevel >= 3) Log.i("sampleBLE", "设置mtu")
                it.requestMtu = true
                it.mtu = activity.mtuSize
            }

            activity.p2pManager!!.wifiBleDevice = activity.deviceWifi!!
            activity.p2pManager!!.stopScan()
    }
}
