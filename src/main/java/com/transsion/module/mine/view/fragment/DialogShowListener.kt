/*
 * Once the prompt dialog is shown, recolors its title area, found by id in the window's decor
 * view, with the bg_dialog color.
 */
package com.transsion.module.mine.view.fragment

import android.content.DialogInterface
import android.view.View
import com.transsion.module.mine.R
import com.transsion.widgetslib.dialog.PromptDialog

internal class DialogShowListener(
    private val fragment: MesFragment,
    private val dialog: PromptDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Skips the recolor when the fragment has no activity, so the requireActivity call below
        // cannot throw.
        fragment.activity?.let {
            dialog.window?.let { window ->
                window.decorView?.findViewById<View>(R.id.os_module_dialog_damping_layout_title)?.let { view ->
                    view.setBackgroundColor(fragment.requireActivity().getColor(R.color.bg_dialog))
                }
            }
        }
    }
}
