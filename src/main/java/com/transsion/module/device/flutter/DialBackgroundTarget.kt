/*
 * Glide target for a custom dial background: once the image is decoded to a bitmap, it is paired
 * with its source file and sent to the watch currently connected through the handler's device
 * manager.
 */
package com.transsion.module.device.flutter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.watch.WatchDynamicDialBackgroundBean

import java.io.File

/**
 * 自定义背景表盘，设置了背景图后的回调
 */
class DialBackgroundTarget(
    val file: File,
    val handler: DeviceFlutterHandler
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        LogUtil.info("set_dial_background#onLoadCleared()")
    }

    /**
     * If no device is connected, the decoded bitmap is dropped without any notice to the caller.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogUtil.info("set_dial_background#onResourceReady(), gitBitmap: $resource")
        val watchDynamicDialBackgroundBean = WatchDynamicDialBackgroundBean(file, resource)
        val connectedDevice: AbsHealthDevice? = handler.deviceManager.connectedDevice
        connectedDevice?.sendWatchDynamicDialBackgroundInfo(watchDynamicDialBackgroundBean)
    }
}
