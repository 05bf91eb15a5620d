package com.obrevo.protocol.ui

import android.net.wifi.ScanResult
import android.util.Log
import android.widget.TextView
import app.device6.DeviceActionTask
import com.obrevo.protocol.utils.DeviceInfo
import logging.LogConfig

/**
 * ScanDeviceFunction is a function class which is called when a new device is scanned.
 *
 * @property activity This is the instance of ObrevoMainActivity that used to display the scan result
 * @property view This is a TextView that is used to display the scan result
 */
class ScanDeviceFunction(
    private val activity: ObrevoMainActivity, private val view: TextView
) :
    Function2<ScanResult, DeviceInfo?, Unit> {
    companion object {
        /**
         * This overwrites the view text, so only the latest scanned device stays visible.
         */
        fun showScanResult(scanResultView: TextView, p0: ScanResult, p1: DeviceInfo?) {
            scanResultView.text = "扫描到了设备, scanResult: $p0" + "\ndeviceInfo: $p1"
        }
    }

    /**
     * The invoke function is called when the scan device function is invoked.
     *
     * @param p0 [ScanResult] object that represents the scan result.
     * @param p1 [DeviceInfo] object that represents the device information, or null.
     * @return Unit object that represents the void return type.
     */
    override fun invoke(p0: ScanResult, p1: DeviceInfo?) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "扫描到了设备, scanResult: " + "$p0")
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "deviceInfo: " + "$p1")
        }
        // Results without device info are logged but never shown. Only results with both parts
        // reach the UI task.
        if (p1 == null) return

        activity.runOnUiThread(DeviceActionTask(view, 4, p0, p1))
    }
}
