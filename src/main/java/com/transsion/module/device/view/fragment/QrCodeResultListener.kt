package com.transsion.module.device.view.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.launch.ActivityLaunchRequest
import com.transsion.module.device.view.activity.ScanQrCodeActivity

class QrCodeResultListener(
    private val fragment: DeviceFragment,
) : FragmentResultListener {

    /**
     * Ignores requestKey and result. Any result launches the QR scanner with the key QR_CODE.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val request =ActivityLaunchRequest()
        request.activityClass=ScanQrCodeActivity::class.java
        request.keys=listOf("QR_CODE")
        fragment.bluetoothEnableLauncher
            .launch(request)
    }
}
