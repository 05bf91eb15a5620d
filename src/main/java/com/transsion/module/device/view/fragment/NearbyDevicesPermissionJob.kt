/*
 * Runnable that shows a cancelable reminder dialog asking for the nearby-devices permission,
 * unless a permission dialog is already on screen. It renders the HTML string resource to plain
 * text and fills a DialogBean with the title, message and button actions. The bean goes to a
 * CurrencyDialog shown on the activity's fragment manager under the tag NearbyDevices.
 */
package com.transsion.module.device.view.fragment

import android.text.Html
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R

internal class NearbyDevicesPermissionJob(
    private val fragment: DeviceFragment,
) : Runnable {

    override fun run() {
        // Skipping this when a permission dialog is already up keeps two permission dialogs from
        // stacking.
        if (!ActivityUtil.isPermissionDialogShowing(fragment!!.requireContext())) {
            val contentString =
                fragment.getString(R.string.device_dialog_content_nearby_devices_permission)
            val spanned = Html.fromHtml(
                contentString,
                Html.FROM_HTML_MODE_LEGACY
            )
            fragment.requireContext()

            val bean = DialogBean()
            // toString drops the span styling, so only the text of the HTML reaches the dialog.
            bean.mMessage = spanned.toString()
            bean.mCancelable = true
            bean.mTitle = fragment.getString(R.string.common_reminder)
            bean.mPositiveButtonText = fragment.getString(R.string.device_dialog_positive_location_permission)
            // The positive button retries the permission flow through the fragment. The negative
            // button and cancel each get their own dismiss handler.
            bean.mPositiveOnClickListener = DeviceFragmentPermissionRetryListener(fragment)
            bean.mNegativeButtonText = fragment.getString(R.string.device_dialog_negative_bluetooth_enable)
            bean.mNegativeOnClickListener = DismissWithIntConfigFive()
            bean.mOnCancelListener = DismissWithConfigFive()
            bean.mWindowTranslucentNavigation = true
            val dialog = CurrencyDialog()
            dialog.mDialogBean = bean
            dialog.showDialog(fragment.requireActivity().supportFragmentManager,"NearbyDevices", false)
        }
    }
}
