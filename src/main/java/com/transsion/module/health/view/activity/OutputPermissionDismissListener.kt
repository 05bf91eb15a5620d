/*
 * Finishes the owning OutputPermissionActivity as soon as the dialog using this listener is
 * dismissed.
 */
package com.transsion.module.health.view.activity

import android.content.DialogInterface

class OutputPermissionDismissListener(private val activity: OutputPermissionActivity) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
