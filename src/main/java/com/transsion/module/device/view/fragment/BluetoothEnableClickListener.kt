/*
 * Dialog button action that closes the dialog first and then asks DeviceFragment to turn Bluetooth
 * on from a coroutine on the IO dispatcher.
 */
package com.transsion.module.device.view.fragment

import androidx.appcompat.app.AlertDialog
import com.transsion.common.view.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BluetoothEnableClickListener(
    private val fragment: DeviceFragment,
) : ActionCallback {

    override fun onAction(dialog: AlertDialog) {
        dialog.dismiss()
        // A fresh scope is not tied to the fragment's lifecycle, so openBluetooth can still run
        // after the fragment is gone.
        CoroutineScope(Dispatchers.IO).launch {
            fragment.openBluetooth()
        }
    }
}
