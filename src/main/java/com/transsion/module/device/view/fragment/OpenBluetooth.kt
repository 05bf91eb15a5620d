/*
 * Turns Bluetooth on and then opens a scanner. On Android 12 and later it does nothing unless
 * BLUETOOTH_CONNECT is granted. If the direct adapter.enable() call returns false, it falls back
 * to the system enable-request intent and stops there. Otherwise it polls until the device manager
 * reports Bluetooth as enabled. It then opens DeviceScanActivity when a scan is pending, or the QR
 * scanner if not.
 */
package com.transsion.module.device.view.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ScanOptions
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.view.activity.DeviceScanActivity
import com.transsion.module.device.view.activity.ScanQrCodeActivity
import kotlinx.coroutines.delay

suspend fun DeviceFragment.openBluetooth() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
    }
    val enable = (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
    LogUtil.debug("adapter.enable(): result=$enable")
    if (!enable) {
        bluetoothEnableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        return
    }
    // Wait up to 20 * 200ms for the adapter to report enabled
    var time = 0
    // This exits as soon as Bluetooth is enabled, or after 20 checks (about 4 seconds of delays).
    // Execution continues in either case, even if Bluetooth never came on.
    while (true) {
        if (deviceManager.isBluetoothEnable)
            break
        LogUtil.debug("delay 200ms")
        delay(200)
        time++
        if (time >= 20) break
    }
    // An extra 200 ms pause runs before launching, including after a timed-out poll.
    delay(200)
    LogUtil.debug("open bluetooth: mIDeviceManagerSpi.isBluetoothEnable()=${deviceManager.isBluetoothEnable}")
    if (qrScanPending) {
        // The flag is cleared before launching, so the next call opens the QR scanner unless
        // something sets the flag again.
        qrScanPending = false
        startActivity(DeviceScanActivity.buildIntent(requireContext(), "device", false))
    } else {
        qrCodeLauncher.launch(ScanOptions().apply {
            setCaptureActivity(ScanQrCodeActivity::class.java)
            setDesiredBarcodeFormats("QR_CODE")
        })
    }
}
