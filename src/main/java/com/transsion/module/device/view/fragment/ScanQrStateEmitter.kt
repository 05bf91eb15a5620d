/*
 * Emits true on the device manager's scan-QR-code state flow, casting it to MutableSharedFlow.
 */
package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun DeviceFragment.emitScanQrCodeState() {
    (deviceManager.scanQrCodeStateFlow as MutableSharedFlow<Boolean>).emit(true)
}
