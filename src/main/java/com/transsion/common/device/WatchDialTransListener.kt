/*
 * Relays the watch SDK's watch-face transfer callbacks to the device's deviceManager2, tagging
 * each start, progress, completion and error event with the device's classic MAC. The expected
 * order is a start, then progress updates, then either completion or an error. On completion it
 * reports 100, records a bin-type dial as the device's current dialEntity and selects it on the
 * watch. On error it reports the error's name and falls back to the in-watch dial, but only if the
 * current dial is the bin type. The install-state callback is only logged.
 */
package com.transsion.common.device

import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.wearablelinksdk.bean.THDError
import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener

class WatchDialTransListener(private val device: BaseWearableDevice) :
    OnWatchFaceTransListener {

    override fun onInstallStateChange(isInstall: Boolean) {
        device.log("sendCustomWatchDialFile()#onInstallStateChange() isInstall: $isInstall")
    }

    override fun onTransCompleted() {
        device.log("sendCustomWatchDialFile()#onTransCompleted()")
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                device.classicMac,
                100
            )
        )
        // The transferred file becomes the active dial of type dial_type_bin, with its round shape
        // taken from the device. It is stored on the device before being selected, so a later
        // error can see it.
        val dialEntity = WatchDialEntity(
            "dial_type_bin",
            0,
            isCirCle = device.isCircleDial()
        )
        device.dialEntity = dialEntity
        device.deviceManager2.sendSelectDial(dialEntity)
    }

    override fun onTransError(errorCode: THDError, cause: String) {
        device.log("sendCustomWatchDialFile()#onTransError() errorCode: $errorCode, cause: $cause")
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialErrorEntity(
                device.classicMac,
                errorCode.name
            )
        )
        //手表表盘传输失败，使用默认表盘
        val dialEntity = device.dialEntity
        // A null dialEntity or any other dial type leaves the current selection unchanged.
        if (dialEntity?.dialType == "dial_type_bin") {
            val watchDialEntity = WatchDialEntity(
                "dial_type_in_watch",
                0
            )
            // dialEntity is updated before sending, so a repeated error no longer matches the bin
            // type and does not resend the fallback.
            device.dialEntity = watchDialEntity
            device.deviceManager2.sendSelectDial(watchDialEntity)
        }
    }

    override fun onTransProgressChanged(progress: Int) {
        device.log("sendCustomWatchDialFile()#onTransProgressChanged() progress: $progress")
        // The SDK's progress value is forwarded unchanged, each time it changes.
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                device.classicMac,
                progress
            )
        )
    }

    override fun onTransProgressStarting() {
        device.log("sendCustomWatchDialFile()#onTransProgressStarting()")
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialStartEntity(
                device.classicMac
            )
        )
    }

}
