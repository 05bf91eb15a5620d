/*
 * Gates the start of a device scan. The user must pass the login check. If any previously
 * connected device is recorded, a dismissible notice is shown instead of requesting scan
 * permissions.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R

fun DeviceFragment.checkDelOldDevice() {
    // This returns silently while the fragment is detached, because requireActivity would throw.
    if (activity != null) {
        // A false result ends the check here. The lambda that requests scan permissions is handed
        // to checkLogin as a callback.
        if (SeltaLioUtil.checkLogin(
                requireActivity(), requireActivity().supportFragmentManager
            ) {
                requestScanPermissions()
            }) {
            // With an empty history, the scan permission request goes ahead directly.
            if (deviceManager.historyConnectDeviceAsync.isNotEmpty()) {
                val bean = DialogBean().apply {
                    mMessage = getString(R.string.device_need_del_old_device)
                    mCancelable = true
                    mPositiveButtonText = getString(R.string.common_i_know)
                    mPositiveOnClickListener = DismissWithConfigFour()
                    mWindowTranslucentNavigation = true
                }
                val dialog = CurrencyDialog()
                dialog.mDialogBean = bean
                dialog.showDialog(requireActivity().supportFragmentManager, "showDelOldDeviceDialog", false)
            } else {
                requestScanPermissions()
            }
        }
    }
}
