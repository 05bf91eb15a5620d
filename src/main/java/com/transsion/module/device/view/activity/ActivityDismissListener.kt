/*
 * Handles a dialog dismissal according to kind. Kind 0 clears the settings screen's showDialog
 * flag. Any other kind finishes the scanner activity unless permissionRequested is set.
 */
package com.transsion.module.device.view.activity

import android.content.DialogInterface

class ActivityDismissListener(private val activity: BaseDeviceActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> (activity as OtherSettingsActivity).viewModel.showDialog.value = false
            else -> {
                if (!(activity as ScanQrCodeActivity).permissionRequested) activity.finish()
            }
        }
    }
}
