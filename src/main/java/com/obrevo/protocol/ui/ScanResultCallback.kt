/*
 * Writes to the activity's scanResult, deviceInfo, deviceWifi and p2pManager fields, so the latest
 * scan hit always overwrites earlier ones. For the target device, only showScanResult is posted to
 * the UI thread. Creating the DeviceWifiWithBle, setting its MTU from activity.mtuSize, handing it
 * to p2pManager and stopping the scan all run on the calling thread.
 */
package com.obrevo.protocol.ui

import android.bluetooth.le.ScanResult
import android.util.Log
import android.widget.TextView
import com.obrevo.protocol.ble.spec.DeviceWifiWithBle
import com.obrevo.protocol.utils.DeviceInfo
import logging.LogConfig

/**
 * Every call stores the result; only the target address hands its device over and stops the scan.
 */
class ScanResultCallback(private val activity: ObrevoMainActivity, private val view: TextView) : (ScanResult, DeviceInfo) -> Unit {
    override fun invoke(bleScanResult: ScanResult, deviceInfo: DeviceInfo) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "bleScanResult: $bleScanResult  deviceInfo: $deviceInfo"
            )
        }
        activity.scanResult = bleScanResult
        activity.deviceInfo = deviceInfo
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "bleScanResult.device.name: " + bleScanResult.device.name +
                        "  deviceInfo: $deviceInfo"
            )
        }
        //查到了需要连接的设备
        if (bleScanResult.device.address == "00:00:46:00:00:01") {
            activity.runOnUiThread { showScanResult(view, bleScanResult, deviceInfo) }
            // A new DeviceWifiWithBle is built on every match, replacing any earlier one in
            // activity.deviceWifi.
            activity.deviceWifi = DeviceWifiWithBle(activity.applicationContext, bleScanResult.device.address)
            activity.deviceWifi?.let {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "设置mtu")
                }
                // requestMtu and mtu are set before the object is handed to p2pManager, so it
                // carries them when the handover happens.
                it.requestMtu = true
                it.mtu = activity.mtuSize
            }
            // Requires p2pManager to be non-null here, or the !! throws.
            activity.p2pManager!!.wifiBleDevice = activity.deviceWifi!!
            activity.p2pManager!!.stopScan()
        }
        // These repeat the assignments at the top, so both fields end on this result whether or
        // not it matched.
        activity.deviceInfo = deviceInfo
        activity.scanResult = bleScanResult
    }

    companion object {
        fun showScanResult(
            view: TextView,
            bleScanResult: ScanResult,
            deviceInfo: DeviceInfo
        ) {
            view.text = "扫描到了目标tv/phone：bleScanResult: " + bleScanResult +
                    "  deviceInfo: " + deviceInfo
        }
    }
}
