/*
 * Builds a notice dialog about device connection that cannot be cancelled. On tablets it is
 * centered and its card is 360dp wide; on phones it is anchored 54dp above the bottom edge. One
 * button opens a Flutter page listing supported watches. The other posts a "no_remind" fragment
 * result, saves the checkbox state on the IO dispatcher, then dismisses the dialog on the main
 * thread.
 */
package com.transsion.module.device.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.transsion.common.flutter.FlutterUtil
import com.transsion.baselib.utils.DataStoreUtil
import app.animation.DialogUtils
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.module.device.R
import app.device.databinding.DeviceConnectNoticeBinding
import app.device7.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class DeviceConnectNoticeDialog: DialogFragment() {

    /**
     * Assigned in onCreateDialog, so reading it before that throws.
     */
    lateinit var mBinding: DeviceConnectNoticeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        mBinding = DeviceConnectNoticeBinding.inflate(layoutInflater, null, false)
        builder.setView(mBinding.root)
        val alertDialog: AlertDialog = builder.create()
        if (DialogUtils.isPad(requireContext())) {
            mBinding.cardView.layoutParams.width = CommonUtils.dpToPx(360f)
        }
        val content = resources.getString(R.string.device_connection_notice_content, getString(R.string.app_name))
        mBinding.tvContent.text = content
        alertDialog.setCanceledOnTouchOutside(false)
        // Outside touches and back presses are both blocked, so the tvISee button is the only way
        // this code closes the dialog.
        isCancelable = false
        // A transparent window background leaves only the inflated layout visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val layoutParams = alertDialog.window?.attributes
        layoutParams?.apply {
            this.gravity = if (DialogUtils.isPad(requireContext())) Gravity.CENTER else Gravity.BOTTOM
        }
        // With BOTTOM gravity this y offset lifts the dialog up from the bottom edge; the centered
        // tablet case needs no offset.
        layoutParams?.y = if(DialogUtils.isPad(requireContext())) 0 else CommonUtils.dpIntToPx(54)
        alertDialog.window?.let { window->
            layoutParams?.let {
                // Reassigning the attributes applies the changed gravity and offset to the window.
                window.attributes = it
            }
        }
        mBinding.tvSupportDevice.setThrottledClickListener {
            FlutterUtil.openPage(requireContext(), "id_support_watch_list")
        }
        mBinding.tvISee.setThrottledClickListener {
            // The result carries an empty Bundle and is posted before the checkbox is saved, so
            // the listener cannot read the choice from it.
            parentFragmentManager.setFragmentResult("no_remind", Bundle())
            lifecycleScope.launch(Dispatchers.IO) {
                DataStoreUtil.input(requireContext(), "no_remind", mBinding.checkBox.isChecked)
                // dismiss runs after the DataStore write finishes and is switched back to the main
                // thread.
                withContext(Dispatchers.Main){
                    dismiss()
                }
            }
        }
        return alertDialog
    }
}
