/*
 * Reacts only to time-set and time-zone-change actions. It asks the connected device to re-clock
 * and sync its time, then pushes device steps, and it ignores all other actions.
 * DeviceOperateProxyHandler registers it on each connection and unregisters it on disconnect.
 */
package com.transsion.healthlife.devicemanager

import android.content.Intent
import com.transsion.common.utils.KolunDataChanelUtil.pushDeviceSteps
import com.transsion.common.utils.LogUtil.verbose
import com.transsion.healthlife.devicemanager.DeviceManager.connectedClient
import timechange.TimeChangeListener

class TimeChangeSyncListener : TimeChangeListener {
    override fun onStateChanged(action: String) {
        if (action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED) {
            verbose("DeviceManager, addTimeChangedReceiver() syncTime, action: $action")
            // connectedClient is read afresh for each call, so a disconnect in between skips the
            // second one; pushDeviceSteps runs even when no device is connected.
            connectedClient.get()?.timeChangedReClocking()
            connectedClient.get()?.syncTime()
            pushDeviceSteps("DeviceManager#mTimeChangedListener")
        }
    }
}
