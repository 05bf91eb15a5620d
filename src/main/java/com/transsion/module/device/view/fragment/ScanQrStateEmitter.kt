package com.transsion.module.device.view.fragment

suspend fun DeviceFragment.emitScanQrCodeState() {
    // This only ever emits true; nothing here resets the state.
    deviceManager.scanQrCodeStateFlow.emit(true)
}
