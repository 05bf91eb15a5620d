package com.transsion.module.device.view.fragment

/**
 * Signals a scan-QR-code request by emitting true on the device manager's state flow.
 */
internal suspend fun DeviceScanDialogFragment.emitScanQrCodeState() {
    deviceManager.getScanQrCodeStateFlow().emit(true)
}
