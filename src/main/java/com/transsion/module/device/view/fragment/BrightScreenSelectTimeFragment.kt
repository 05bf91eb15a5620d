/*
 * Shows a dialog where the user picks a time on a wheel picker initialized from the
 * activity-scoped BrightScreenViewModel's calendar, and hands that calendar to a listener on
 * confirm. The title string id is saved in onSaveInstanceState and read back in onCreateDialog,
 * which runs before onViewCreated sets the title text. The binding is created in onCreateView and
 * is dereferenced with !! in onViewCreated, so that order is required. Every dismissal clears the
 * shared isDialogShown flag.
 */
package com.transsion.module.device.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.device.databinding.DeviceFragmentBrightScreenSelectTimeBinding
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.BrightScreenViewModel
import foldadapt.FoldDialogFragment
import java.util.Calendar
import java.util.Locale

class BrightScreenSelectTimeFragment : FoldDialogFragment() {
    var listener: TimeSelectListener? = null
    /**
     * Scoped to the activity, so the calendar outlives this dialog and is the same instance other
     * activity-scoped users of the view model see.
     */
    val viewModel: BrightScreenViewModel by viewModels(ownerProducer = { requireActivity() })

    private var binding: DeviceFragmentBrightScreenSelectTimeBinding? = null
    /**
     * String resource id for the title; stays 0 if never assigned and not restored.
     */
    var title = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.attributes?.windowAnimations =
            R.style.OS_Animation_Dialog
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.device_fragment_bright_screen_select_time,
                group,
                false,
            )
        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Key must match the one read in onCreateDialog.
        outState.putInt("TITLE", title)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding!!.lifecycleOwner = this
        binding!!.setViewModel(viewModel)

        binding!!.timePicker.init(
            viewModel.calendar,
            "HH:mm"
        )

        binding!!.timePicker.setWheelBackgroundColor(Color.TRANSPARENT)
        binding!!.titleText.setText(title)

        val locale = Locale.getDefault()
        val direction = TextUtils.getLayoutDirectionFromLocale(locale)
        // Swap the button backgrounds so the rounded corners match the mirrored layout
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            val confirmBackground = resources.getDrawable(R.drawable.common_bottom_btn_selector_right)
            binding!!.confirmButton.background = confirmBackground
            val cancelBackground = resources.getDrawable(R.drawable.common_bottom_btn_selector_left)
            binding!!.cancelButton.background = cancelBackground
        }

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }

        binding!!.confirmButton.setOnClickListener {
            // Passes the view model's calendar object itself; listener is a plain field, so after
            // recreation it is null unless set again and the dialog just closes.
            listener?.onTimeSelected(viewModel.calendar)
            dismiss()
        }
    }

    fun interface TimeSelectListener {
        fun onTimeSelected(calendar: Calendar)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on cancel, confirm or any other dismissal.
        isDialogShown = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.apply {
            title = this.getInt("TITLE", 0)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        /**
         * Shared by all instances; this class only ever resets it.
         */
        var isDialogShown = false
    }
}
