package com.transsion.module.device.view.fragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.launch.ActivityLaunchRequest
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.view.activity.DeviceScanActivity
import com.transsion.module.device.view.activity.ScanQrCodeActivity

class BluetoothResultCallback(
    private val fragment: DeviceFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any result other than OK does nothing.
        if (result.resultCode != Activity.RESULT_OK) return
        // A pending QR scan is cleared first and opens device scanning instead of the QR scanner.
        if (fragment.qrScanPending) {
            fragment.qrScanPending = false
            fragment.startActivity(
                DeviceScanActivity.ScanIntentFactory.buildIntent(
                    fragment.requireContext(),
                    "device", false
                )
            )
            return
        }

        // Read only for logging. The QR scanner is launched whatever this reports.
        val mOpenBleResult = fragment.getDeviceManager().isBluetoothEnable()
        LogUtil.debug("mOpenBleResult : mIDeviceManagerSpi.isBluetoothEnable()=$mOpenBleResult")
        val request =ActivityLaunchRequest()
        request.activityClass=ScanQrCodeActivity::class.java
        request.keys= listOf("QR_CODE")
        fragment.bluetoothEnableLauncher
            .launch(request)
    }
}
