/*
 * Emits true on the device manager's QR-scan state flow, casting it to MutableSharedFlow, and
 * suspends until the emit completes.
 */
package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun DeviceScanDialogFragment.emitScanQrCodeState() {
    (deviceManager.getScanQrCodeStateFlow() as MutableSharedFlow<Boolean>).emit(true)
}
