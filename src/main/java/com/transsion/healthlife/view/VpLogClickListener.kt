/*
 * Passes each click to mDeviceManagerSpi.openVpLog, with the DebugActivity as context.
 */
package com.transsion.healthlife.view

import android.view.View

class VpLogClickListener(private val context: DebugActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(context.mDebugViewModel) {
            mDeviceManagerSpi.openVpLog(context)
        }
    }
}
