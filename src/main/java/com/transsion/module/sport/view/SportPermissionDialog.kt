/*
 * Shows a bottom-anchored card dialog whose single card view is wired to a ViewClickHandler built
 * with this dialog and the code 6. A tap outside closes it, and onResult holds a callback set
 * through the secondary constructor.
 */
package com.transsion.module.sport.view

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.ui.click.ViewClickHandler
import com.transsion.common.R as CommonR
import com.transsion.module.sport.R
import sport.databinding.CardViewBinding
import foldadapt.FoldDialogFragment

class SportPermissionDialog() : FoldDialogFragment() {
    /**
     * Held only in this field, so the no-argument constructor used on restore leaves it null.
     */
    var onResult: ((DialogFragment) -> Unit)? = null

    constructor(onResult: ((DialogFragment) -> Unit)?) : this() {
        this.onResult = onResult
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(requireContext())
        val binding = CardViewBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(requireContext()).setView(binding.root).create()

        // A recreated instance has lost onResult, so it closes itself at once instead of showing a
        // card whose callback is gone.
        if (savedInstanceState != null) {
            dismiss()
            return alertDialog
        }

        val window = alertDialog.window

        val handler = ViewClickHandler(this, 6)

        binding.cardView.setOnClickListener(handler)

        alertDialog.setCanceledOnTouchOutside(true)
        // Without a window the dialog still shows, but with the default animation, background and
        // position.
        if (window == null) {
            return alertDialog
        }

        window.setWindowAnimations(CommonR.style.OS_Animation_Dialog)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes

        return alertDialog
    }
}
