/*
 * Builds a bottom-anchored confirmation dialog whose title and two button texts come from an
 * optional DialogParams. The hint text view acts as the confirm button through
 * SportItemClickListener, which calls params.onResult with this dialog. The value text view acts
 * as cancel through SportActionClickListener, which dismisses the dialog and then calls
 * params.onCancel.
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
import com.transsion.common.R as CommonR
import com.transsion.module.sport.R
import sport.databinding.RunningRecordSummaryBinding
import foldadapt.FoldDialogFragment

class SportAccessFineDialog() : FoldDialogFragment() {
    /**
     * Null when the fragment is built with the no-argument constructor, as the framework does on
     * restore; the layout's own texts then stay and neither click finds a callback.
     */
    var params: DialogParams? = null

    constructor(params: DialogParams) : this() {
        this.params = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(requireContext())
        val binding = RunningRecordSummaryBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(requireContext()).setView(binding.root).create()
        val window = alertDialog.window

        // A recreated instance has lost params, so it dismisses itself at once and returns a
        // dialog with no listeners.
        if (savedInstanceState != null) {
            dismiss()
            return alertDialog
        }

        val itemClickListener =
            SportItemClickListener(this, SportItemClickListener.KIND_ACCESS_FINE_CONFIRM)
        binding.hintText.setOnClickListener(itemClickListener)
        val actionClickListener = SportActionClickListener(
            this, SportActionClickListener.ACTION_PERMISSION
        )
        binding.valueText.setOnClickListener(actionClickListener)

        val params = this.params
        if (params != null) {
            binding.valueText.setText(params.cancelTextRes)
            binding.hintText.setText(params.confirmTextRes)
            binding.titleText.setText(params.titleRes)
        }

        // A tap outside does not close it, so the user must pick one of the two texts.
        alertDialog.setCanceledOnTouchOutside(false)
        if (window == null) {
            return alertDialog
        }

        window.setWindowAnimations(CommonR.style.OS_Animation_Dialog)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The attributes are read, changed and assigned back so the window applies the bottom
        // gravity.
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        return alertDialog
    }

    /**
     * The three text resources have defaults, but both callbacks must be passed, though either may
     * be null.
     */
    data class DialogParams(
        val onResult: ((DialogFragment) -> Unit)?,
        val onCancel: (() -> Unit)?,
        val titleRes: Int = R.string.sport_accessfine_tip,
        val cancelTextRes: Int = R.string.common_cancel,
        val confirmTextRes: Int = R.string.sport_go_settings
    )
}
