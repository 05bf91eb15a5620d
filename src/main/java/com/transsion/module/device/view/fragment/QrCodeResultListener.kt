/*
 * Whenever any fragment result arrives, whatever its request key or bundle, this launches the
 * QR-only scanner in ScanQrCodeActivity through the fragment's qrCodeLauncher. It uses the same
 * options as BluetoothResultCallback.
 */
package com.transsion.module.device.view.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.journeyapps.barcodescanner.ScanOptions
import com.transsion.module.device.view.activity.ScanQrCodeActivity

class QrCodeResultListener(
    private val fragment: DeviceFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val request = ScanOptions()
        request.setCaptureActivity(ScanQrCodeActivity::class.java)
        request.setDesiredBarcodeFormats(listOf("QR_CODE"))
        fragment.qrCodeLauncher
            .launch(request)
    }
}
