/*
 * Relays camera-remote and quick-reply commands from the watch. Camera commands fan out to every
 * listener in device.cameraListeners. When there is no listener or the app is not in the
 * foreground, a notification is shown instead so the user can open the camera. Quick replies are
 * passed to healthDevice.sendMessage with the number and text from the watch.
 */
package com.transsion.common.device

import com.transsion.common.utils.DeviceUtil
import com.transsion.wearablelinksdk.listener.OnQuickReplyMessageListener
import com.transsion.wearablelinksdk.listener.OnWatchCameraListener

internal class WatchCameraListener(private val device: BaseWearableDevice) :
    OnWatchCameraListener, OnQuickReplyMessageListener {
    override fun exchangeCamera() {
        device.log("exchangeCamera()")
        // Exchange and exit have no foreground check. With an empty listener list they simply do
        // nothing beyond logging.
        device.cameraListeners.forEach { it.exchangeCamera() }
    }

    override fun exitCamera() {
        device.log("exitCamera()")
        device.cameraListeners.forEach { it.exitCamera() }
    }

    override fun onQuickReply(phoneNumber: String, message: String) {
        device.log("onQuickReply  phoneNum=$phoneNumber  mes=$message")
        device.healthDevice.sendMessage(phoneNumber, message)
    }

    override fun phoneEnterCameraView() {
        // When a listener is registered and the app is in the foreground, this callback does
        // nothing.
        if (device.cameraListeners.isEmpty() || !DeviceUtil.isAppForeground(BaseDevice.getContext())) {
            device.log("phoneEnterCameraView() pull camera")
            DeviceUtil.showCameraNotification(BaseDevice.getContext())
        }
    }

    override fun takePicture() {
        // The shot is forwarded only when at least one listener exists and the app is in the
        // foreground. Otherwise it is not kept for later, and only the notification is shown.
        if (device.cameraListeners.isEmpty() || !DeviceUtil.isAppForeground(BaseDevice.getContext())
        ) {
            device.log("takePicture() not foreground or no Activity")
            DeviceUtil.showCameraNotification(BaseDevice.getContext())
        } else {
            device.cameraListeners.forEach { it.takePicture() }
        }

    }
}
