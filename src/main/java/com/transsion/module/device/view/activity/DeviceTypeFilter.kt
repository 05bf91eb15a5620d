/*
 * Provides an ActionCallback that only dismisses the AlertDialog it is given, exposed as two
 * Java-static shared instances.
 */
package com.transsion.module.device.view.activity

import androidx.appcompat.app.AlertDialog
import com.transsion.common.view.ActionCallback

/**
 * CONTROLLER and DEVICE_LIST are separate instances with identical behaviour.
 */
class DeviceTypeFilter: ActionCallback {
    companion object {
        @JvmField
        val CONTROLLER = DeviceTypeFilter()

        @JvmField
        val DEVICE_LIST = DeviceTypeFilter()
    }

    override fun onAction(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
