package com.transsion.common.device

import com.transsion.common.utils.isAppForeground
import com.transsion.common.utils.showCameraNotification
import com.transsion.wearablelinksdk.listener.OnQuickReplyMessageListener
import com.transsion.wearablelinksdk.listener.OnWatchCameraListener

/**
 * Forwards camera events to the registered camera listeners, and quick replies to the health
 * device.
 */
internal class WatchCameraListener(private val device: BaseWearableDevice) :
    OnWatchCameraListener, OnQuickReplyMessageListener {
    override fun exchangeCamera() {
        device.log("exchangeCamera()")
        device.cameraListeners.forEach { it.exchangeCamera() }
    }

    override fun exitCamera() {
        device.log("exitCamera()")
        device.cameraListeners.forEach { it.exitCamera() }
    }

    override fun onQuickReply(phoneNumber: String, message: String) {
        device.log("onQuickReply  phoneNum=$phoneNumber  mes=$message")
        device.getHealthDevice().sendMessage(phoneNumber, message)
    }

    override fun phoneEnterCameraView() {
        // This event never reaches the listeners. A notification is shown only when none are
        // registered or the app is in the background.
        if (device.cameraListeners.isEmpty() || !BaseDevice.getContext()
                .isAppForeground()) {
            device.log("phoneEnterCameraView() pull camera")
            BaseDevice.getContext().showCameraNotification()
        }
    }

    override fun takePicture() {
        // The shutter reaches the listeners only if at least one is registered and the app is in
        // the foreground; otherwise a notification is shown.
        if (device.cameraListeners.isEmpty() || !BaseDevice.getContext()
                .isAppForeground()
        ) {
            device.log("takePicture() not foreground or no Activity")
            BaseDevice.getContext().showCameraNotification()
        } else {
            device.cameraListeners.forEach { it.takePicture() }
        }

    }
}
