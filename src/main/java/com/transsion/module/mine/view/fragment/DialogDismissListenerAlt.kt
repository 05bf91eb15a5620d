/*
 * Resets the fragment's dialogShowing flag to false once the attached dialog is dismissed.
 */
package com.transsion.module.mine.view.fragment

import android.content.DialogInterface

internal class DialogDismissListenerAlt(private val fragment: MesFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        fragment.dialogShowing = false
    }
}
