/*
 * Handles each scan result: it logs the device and its parsed info, then shows both on the UI
 * thread. When the address matches one fixed value, it stops scanning and opens a session to that
 * device. The session setup writes the activity's shared watchManager field, so any code that
 * later reads that field sees the new manager.
 */
package com.obrevo.protocol.ui

import android.bluetooth.BluetoothDevice
import android.util.Log
import android.widget.TextView
import session.BleWatchManager
import com.obrevo.protocol.utils.DeviceInfo
import logging.LogConfig

class DeviceFoundHandler(private val activity: ObrevoMainActivity, textView: TextView) : (BluetoothDevice, DeviceInfo?) -> Unit {

    private val textView: TextView

    init {
        this.textView = textView
    }

    companion object {
        fun showDeviceText(textView: TextView, bluetoothDevice: BluetoothDevice, deviceInfo: DeviceInfo?) {
            textView.text = "扫描到了bluetoothDevice: $bluetoothDevice, deviceInfo: $deviceInfo"
        }
    }

    override fun invoke(bluetoothDevice: BluetoothDevice, deviceInfo: DeviceInfo?) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "扫描到了bluetoothDevice: $bluetoothDevice, deviceInfo: $deviceInfo")
        }
        //刷新界面
        activity.runOnUiThread(
            Runnable(
                fun() {
                    showDeviceText(
                        textView, bluetoothDevice, deviceInfo
                    )
                }))
        // Only this exact address leads to a connection, and every other result is just displayed.
        // The comparison is case-sensitive string equality.
        if (bluetoothDevice.address == "00:8F:18:65:E4:39") {
            // Scanning is stopped before the session is created, and the !! throws if the
            // activity's bluetoothManager is null.
            activity.bluetoothManager!!.stopScan()
            activity.watchManager = BleWatchManager(activity.applicationContext, bluetoothDevice.address)
            // The packet size comes from the activity's fileChunkSize and is set before
            // startSppClient is called.
            activity.watchManager!!.setPacketSize(activity.fileChunkSize)
            activity.watchManager!!.startSppClient()
        }
    }

}
