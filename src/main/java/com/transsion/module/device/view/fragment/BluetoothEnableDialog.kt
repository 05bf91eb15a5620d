package com.transsion.module.device.view.fragment

/**
 * Shows the dialog prompting to turn on Bluetooth.
 */
internal fun DeviceFragment.showBluetoothEnable() {
    // Delegates directly, adding no checks of its own.
    showBluetoothEnableDialog()
}
