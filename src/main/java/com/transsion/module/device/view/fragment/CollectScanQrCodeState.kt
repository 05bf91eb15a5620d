package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 *  Function to collect the state of scanning QR code.
 */
internal suspend fun DeviceFragment.collectScanQrCodeState() {
    deviceManager.scanQrCodeStateFlow.collectLatest {
        // Each emission overwrites the flag, so only the latest state is kept.
        bluetoothDialogShown = it
    }
}
