/*
 * Opens the device scan screen via DeviceScanActivity.buildIntent, dropping any request that
 * arrives within 1500 ms of the last accepted one.
 */
package com.transsion.module.device.spi

import android.content.Context
import android.os.SystemClock
import com.transsion.module.device.view.activity.DeviceScanActivity
import com.transsion.spi.device.IDeviceSpi

class DeviceSpi : IDeviceSpi {

    override fun startScanActivity(context: Context, scanMoudle: String, flag: Boolean) {
        // The timestamp is only updated when a launch is accepted, so repeated taps never extend
        // the quiet window.
        if (SystemClock.elapsedRealtime() - lastScanTime > 1500) {
            lastScanTime = SystemClock.elapsedRealtime()
            DeviceScanActivity.requiredPermissions
            context.startActivity(
                DeviceScanActivity.buildIntent(
                    context, scanMoudle, flag
                )
            )
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares one throttle.
         */
        var lastScanTime: Long = 0
    }
}
