/*
 * Decides what happens when a device connection is started. Russian-language locales whose
 * "no_remind" value is false see a notice dialog; all other cases go straight to a QR code scan
 * through the fragment's launcher. The stored value is read first, then work moves to the main
 * dispatcher because both branches touch the UI.
 */
package com.transsion.module.device.view.fragment

import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.showDialog
import com.transsion.module.device.view.DeviceConnectNoticeDialog
import com.transsion.module.device.view.activity.ScanQrCodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.journeyapps.barcodescanner.ScanOptions
import java.util.Arrays
import java.util.Locale

/**
 * Shows the connect notice dialog for the Russian locale unless "no_remind" is set,
 * otherwise launches the QR code scan.
 */
internal suspend fun DeviceFragment.showConnectNoticeIfNeeded() {
    val isRemind = DataStoreUtil.output(requireContext(), "no_remind", false)
    // Showing a dialog and launching an activity result both need the main thread.
    withContext(Dispatchers.Main) {
        // For example, language "ru" with a stored false shows the dialog, while "en", or "ru"
        // with true, goes to scanning.
        if (Locale.getDefault().language == "ru" && !isRemind) {
            DeviceConnectNoticeDialog().let {
                it.showDialog(childFragmentManager, "DeviceConnectNoticeDialog", false)
            }
        } else {
            // Limits the scanner to QR codes and uses the module's own capture screen.
            val scanRequest = ScanOptions().apply {
                setCaptureActivity(ScanQrCodeActivity::class.java)
                setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))
            }
            qrCodeLauncher.launch(scanRequest)
        }
    }
}
