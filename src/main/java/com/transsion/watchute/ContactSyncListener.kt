/*
 * Turns contact-sync callbacks from the watch into upload-progress events for the device manager,
 * each tagged with the current MAC. Status 0 reports 0, status 1 reports 100 and status 2 reports
 * -1. The last two statuses also cancel the job passed in.
 */
package com.transsion.watchute

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import kotlinx.coroutines.Job
import app.ble4.StepListener

internal class ContactSyncListener(private val job: Job) : StepListener {
    override fun onContactsSync(status: Int) {
        LogUtil.info("onContactsSyncStatus $status")
        when (status) {
            0 -> {
                WatchUteConnection.deviceManager?.sendContactUploadState(DeviceUploadContactProcessEntity(WatchUteConnection.mac, 0))
            }

            1 -> {
                WatchUteConnection.deviceManager?.sendContactUploadState(DeviceUploadContactProcessEntity(WatchUteConnection.mac, 100))
                job.cancel()
            }

            2 -> {
                WatchUteConnection.deviceManager?.sendContactUploadState(
                    DeviceUploadContactProcessEntity(WatchUteConnection.mac, -1)
                )
                job.cancel()
            }

            else -> LogUtil.info("WatchUteConnection, setContactsSyncListener()")
        }
    }

    /**
     * The count is sent unchanged as the progress value. For example, 37 is reported as 37, with
     * no scaling to the 0–100 range used by statuses 0 and 1.
     */
    override fun onCountChanged(count: Int) {
        WatchUteConnection.deviceManager?.sendContactUploadState(
            DeviceUploadContactProcessEntity(WatchUteConnection.mac, count)
        )
    }
}
