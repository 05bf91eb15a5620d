/*
 * Builds a dialog fragment that shows the phone name and the watch names passed in its arguments,
 * and styles its window before returning it. onCreateDialog reads the arguments, inflates and
 * binds the layout, fills the text views and hands the name list to the lazily created adapter. On
 * tablets the window is centered; otherwise it sits at the bottom, raised by an offset scaled to
 * screen density. One text view opens a settings screen in another app, and the button closes the
 * dialog.
 */
package com.transsion.module.health.view

import health.ui.WatchTypeAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.transsion.common.utils.isTablet
import com.transsion.module.health.R
import databinding.StepSourceDialogBinding
import foldadapt.FoldDialogFragment

class StepSourceDialog : FoldDialogFragment() {

    private lateinit var mBinding: StepSourceDialogBinding
    /**
     * Created on first access inside onCreateDialog, then given the watch names.
     */
    private val watchTypeAdapter: WatchTypeAdapter by lazy {
        WatchTypeAdapter()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val phoneName = arguments?.getString("phone_name")
        val watchNameList =
            arguments?.getSerializable("watch_name_list") as ArrayList<String>
        val builder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.step_source_dialog, null, false)
        mBinding = StepSourceDialogBinding.bind(view)
        builder.setView(view)
        val dialog = builder.create()
        // When the fragment is being recreated, the dialog is dismissed at once and returned
        // without content, so none of the setup below runs.
        if (savedInstanceState != null) {
            dismiss()
            return dialog
        }
        mBinding.tvContent.text =
            resources.getString(R.string.health_step_source_content, getString(R.string.app_name))
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.OS_Animation_Dialog)
        window?.setDimAmount(0.2f)
        val windowParams = window?.attributes
        windowParams?.gravity =
            if (requireContext().isTablet()) Gravity.CENTER else Gravity.BOTTOM
        // Bottom offset of 54dp on regular screens, none when centered
        window?.windowManager?.apply {
            // Converts dp to pixels as dp * densityDpi / 160: on a 480 dpi screen, 54 dp gives 54
            // * 480 / 160 = 162 px, and integer division drops any fraction.
            windowParams?.y =
                ((if (requireContext().isTablet())
                    0
                else 54) * DisplayMetrics().apply {
                defaultDisplay.getMetrics(this)
            }.densityDpi) / 160
        }
        window?.attributes = windowParams
        mBinding.tvPhoneName.text = phoneName
        mBinding.rvDevice.adapter = watchTypeAdapter
        watchTypeAdapter.setList(watchNameList)
        mBinding.tvSubContent.setOnClickListener {
            // The intent names a fixed target package and sets FLAG_ACTIVITY_NEW_TASK; the action
            // extra tells the receiving app which screen to open.
            ActivityCompat.startActivity(
                requireContext(),
                Intent("com.transsion.SPORTS").apply {
                    `package` = "com.transsion.hilink"
                    putExtra("action", "provider_setting_plan")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
                null
            )
        }
        mBinding.btnCardview.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
