/*
 * Reports watch-face upload progress for the device to deviceManager2 and chooses which dial the
 * watch should select once the transfer ends. A completed transfer stores a "dial_type_bin" entity
 * at index 0 in device.dialEntity and sends it for selection. A failed transfer falls back to the
 * built-in "dial_type_in_watch" dial, but only when the stored entity is a bin dial. Install state
 * changes are only logged.
 */
package com.transsion.common.device

import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.wearablelinksdk.bean.THDError
import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener

internal class WatchFaceTransListener(private val device: BaseWearableDevice) :
    OnWatchFaceTransListener {
    override fun onInstallStateChange(isInstall: Boolean) {
        device.log("onInstallStateChange() isInstall: $isInstall")
    }

    override fun onTransCompleted() {
        device.log("onTransCompleted()")
        // Completion reports 100 explicitly before selecting, so the shown progress reaches full
        // even if the last progress tick was lower.
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                device.classicMac, 100
            )
        )
        val entity = WatchDialEntity(
            dialType = "dial_type_bin",
            dialIndex = 0,
            isCirCle = device.isCircleDial()
        )
        // The entity is stored before sending so that a later onTransError can check which dial
        // type is currently active.
        device.dialEntity = entity
        device.deviceManager2.sendSelectDial(entity)
    }

    override fun onTransError(errorCode: THDError, cause: String) {
        device.log("onTransError() errorCode: $errorCode, cause: $cause")
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialErrorEntity(
                device.classicMac, errorCode.name
            )
        )
        // If dialEntity is null or already "dial_type_in_watch", the error is still reported but
        // the selection stays as it is, so repeated errors do not resend the fallback.
        if (device.dialEntity?.dialType != "dial_type_bin") return
        val entity = WatchDialEntity(
            dialType = "dial_type_in_watch",
            dialIndex = 0
        )
        device.dialEntity = entity
        device.deviceManager2.sendSelectDial(entity)
    }

    override fun onTransProgressChanged(progress: Int) {
        // Progress is passed through as received, without the negative-value filtering used for
        // firmware progress.
        device.log("onTransProgressChanged() progress: $progress")
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                device.classicMac, progress
            )
        )
    }

    override fun onTransProgressStarting() {
        device.log("onTransProgressStarting()")
        device.deviceManager2.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialStartEntity(
                device.classicMac
            )
        )
    }
}
