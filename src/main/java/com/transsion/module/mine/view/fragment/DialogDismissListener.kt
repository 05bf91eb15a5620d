/*
 * Clears the fragment's dialogShowing flag whenever the dialog it is attached to is dismissed.
 */
package com.transsion.module.mine.view.fragment

import android.content.DialogInterface

internal class DialogDismissListener(private val fragment: MesFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        fragment.dialogShowing = false
    }
}
