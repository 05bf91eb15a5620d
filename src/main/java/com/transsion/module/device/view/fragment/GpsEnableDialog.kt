package com.transsion.module.device.view.fragment

import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R

/**
 * Shows the GPS enable dialog when [ActivityUtil.isPermissionDialogShowing] returns false.
 */
internal fun DeviceFragment.showGpsEnableDialog() {
    // While isPermissionDialogShowing reports true for this context, nothing is built or shown and
    // the call returns.
    if (ActivityUtil.isPermissionDialogShowing(requireContext()).not()) {

        // Initialize DialogBean with necessary information to display the dialog
        val dialogBean = DialogBean().apply {
            mMessage = getString(R.string.device_dialog_content_gps_enable) // Text for the main message of the dialog
            mTitle = getString(R.string.common_reminder) // Title of the dialog
            // Because the dialog is cancelable, cancelling it (for example with back) runs
            // mOnCancelListener instead of either button listener.
            mCancelable = true // Dialog can be canceled
            mPositiveButtonText = getString(R.string.device_dialog_positive_location_permission) // Text for the positive button
            // The listener keeps this fragment as its receiver, so the positive action runs
            // against this DeviceFragment.
            mPositiveOnClickListener = OpenLocationSettingsListener(this@showGpsEnableDialog) // Listener for the positive button click
            mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable) // Text for the negative button
            mNegativeOnClickListener = DismissWithIntConfigFour() // Listener for the negative button click
            mOnCancelListener = DismissWithIntConfigThree() // Listener for when the dialog is canceled
            mWindowTranslucentNavigation = true // Allow the window to be translucent for the navigation bar
        }

        // Create an instance of CurrencyDialog with the configured DialogBean
        CurrencyDialog().apply { mDialogBean = dialogBean }.showDialog(
            // Show the dialog using the activity's support fragment manager
            requireActivity().supportFragmentManager,
            // Specify the tag for the dialog, to be used for identifying it in the FragmentManager
            "GpsEnable",
            false
        )
    }
}
