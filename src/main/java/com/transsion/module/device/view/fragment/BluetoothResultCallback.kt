/*
 * Handles the result of an activity started from DeviceFragment and, on RESULT_OK, chooses one of
 * two follow-ups. If the fragment's qrScanPending flag is set, it clears the flag and opens
 * DeviceScanActivity. Otherwise it launches the QR-only scanner through the fragment's
 * qrCodeLauncher.
 */
package com.transsion.module.device.view.fragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.journeyapps.barcodescanner.ScanOptions
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.view.activity.DeviceScanActivity
import com.transsion.module.device.view.activity.ScanQrCodeActivity

class BluetoothResultCallback(
    private val fragment: DeviceFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, ends here and nothing is launched.
        if (result.resultCode != Activity.RESULT_OK) return
        if (fragment.qrScanPending) {
            // The flag is cleared before starting the activity, so the next OK result takes the
            // scanner branch instead.
            fragment.qrScanPending = false
            fragment.startActivity(
                DeviceScanActivity.buildIntent(
                    fragment.requireContext(),
                    "device", false
                )
            )
            return
        }

        val mOpenBleResult = fragment.deviceManager.isBluetoothEnable()
        LogUtil.debug("mOpenBleResult : mIDeviceManagerSpi.isBluetoothEnable()=$mOpenBleResult")
        // The scanner runs in ScanQrCodeActivity and accepts only QR_CODE barcodes.
        val request = ScanOptions()
        request.setCaptureActivity(ScanQrCodeActivity::class.java)
        request.setDesiredBarcodeFormats(listOf("QR_CODE"))
        fragment.qrCodeLauncher
            .launch(request)
    }
}
