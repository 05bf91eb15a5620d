package com.transsion.module.health.view.activity

import androidx.appcompat.app.AlertDialog
import com.transsion.common.view.ActionCallback

/**
 * Dialog callback, dismisses the dialog and closes the activity
 */
class CancelDialogListener(private val activity: OutputPermissionActivity) : ActionCallback {
    override fun onAction(alert: AlertDialog) {
        alert.dismiss()
        // No result is set here, so the caller receives RESULT_CANCELED unless one was set
        // earlier.
        activity.finish()
    }

}
