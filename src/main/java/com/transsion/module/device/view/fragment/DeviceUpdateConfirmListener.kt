/*
 * Dialog action that opens UpdateActivity for one device, passing its mac under
 * "key_update_device_mac". It does this only while DeviceConnectedFragment is still added.
 */
package com.transsion.module.device.view.fragment

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ActionCallback
import com.transsion.module.device.view.activity.UpdateActivity

class DeviceUpdateConfirmListener(
    private val fragment: DeviceConnectedFragment,
    private val mac: String,
) : ActionCallback {
    override fun onAction(dialog: AlertDialog) {
        // Returning before dismiss leaves the dialog open and avoids requireActivity, which throws
        // when the fragment is detached.
        if (fragment.isAdded == false) {
            LogUtil.warn("DeviceConnectedFragment, showDeviceUpdateDialog()-update is not attached to a activity!!!")
            return
        }

        dialog.dismiss()
        fragment.startActivity(Intent(fragment.requireActivity(), UpdateActivity::class.java).apply {
            putExtra("key_update_device_mac", mac)
        })
    }
}
