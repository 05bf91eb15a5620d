/*
 * Dialog button action that closes its dialog and does nothing else when tapped.
 */
package com.transsion.module.device.view.fragment

import androidx.appcompat.app.AlertDialog
import com.transsion.common.view.ActionCallback

class BluetoothDismissClickListener : ActionCallback {

    override fun onAction(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
