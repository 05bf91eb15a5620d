/*
 * Reacts to each device scan dialog dismissal by marking a scan as pending and asking to enable
 * Bluetooth.
 */
package com.transsion.module.device.view.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun DeviceFragment.collectDeviceScanDialogDismiss() {
    // Because this uses collectLatest, a new dismissal during the 200 ms wait cancels the earlier
    // handler before it runs.
    deviceManager.isDeviceScanDialogDismissFlow.collectLatest {
        delay(200)
        qrScanPending = true
        showBluetoothEnableDialog()
    }
}
