package com.obrevo.protocol.ui

import android.bluetooth.le.ScanResult
import android.util.Log
import com.obrevo.protocol.utils.DeviceInfo
import logging.LogConfig
import com.obrevo.protocol.ble.spec.DeviceBleWatch

/**
 * BleScanHandler class is responsible for handling a scanned BLE device.
 * It implements the Function2 interface with two parameters: ScanResult and DeviceInfo.
 *
 * This class is used to handle the scanned device and create a BLE client for it.
 */
class BleScanHandler(private val activity: ObrevoMainActivity) : Function2<ScanResult, DeviceInfo, Unit> {

    override fun invoke(p0: ScanResult, p1: DeviceInfo) {
        val info = "bleScanResult: $p0  deviceInfo: $p1"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", info)
        }
        // These are stored on the activity before the client is built and replace any earlier
        // scan's values.
        activity.scanResult = p0
        activity.deviceInfo = p1
        val nameInfo = "bleScanResult.device.name: ${p0.device.name}  deviceInfo: $p1"

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", nameInfo)
        }

        // The address of the device to be connected is obtained.
        val address = p0.device.address
        val context = activity.applicationContext
        // Create a BLE client for the device to be connected.
        activity.bleClient = DeviceBleWatch(context, address)
        // Set the MTU of the device to be connected.
        val bleClient = activity.bleClient!!
        val mtu = activity.mtuSize
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "设置mtu")
        }
        // The flag and the size are set on every new client, so each scanned device gets
        // activity.mtuSize.
        bleClient.requestMtu = true
        bleClient.mtu = mtu
    }
}
