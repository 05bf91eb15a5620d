/*
 * Marks the fragment's dialog as no longer showing when the attached dialog is dismissed, whatever
 * type value was given.
 */
package com.transsion.module.mine.view.fragment

import android.content.DialogInterface

internal class DismissListener(private val fragment: MesFragment, private val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (type) {
            0 -> fragment.dialogShowing = false
            else -> fragment.dialogShowing = false
        }
    }
}
