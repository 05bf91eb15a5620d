/*
 * Dialog callback that dismisses the dialog, opens the app's settings screen, and then closes the
 * permission activity.
 */
package com.transsion.module.health.view.activity

import androidx.appcompat.app.AlertDialog
import com.transsion.common.utils.openAppSettings
import com.transsion.common.view.ActionCallback

class GoSettingsDialogListener(private val activity: OutputPermissionActivity) : ActionCallback {
    override fun onAction(alert: AlertDialog) {
        alert.dismiss()
        activity.openAppSettings()
        activity.finish()
    }

}
