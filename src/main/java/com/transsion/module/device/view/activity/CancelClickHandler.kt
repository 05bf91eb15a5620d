/*
 * Dialog action callback that only dismisses the dialog it is given, with no other effect.
 */
package com.transsion.module.device.view.activity

import androidx.appcompat.app.AlertDialog
import com.transsion.common.view.ActionCallback

internal class CancelClickHandler : ActionCallback {
    override fun onAction(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
