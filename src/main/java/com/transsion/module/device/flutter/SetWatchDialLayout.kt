/*
 * Reads dial layout settings from a Flutter argument map, builds a WatchDialLayoutBean from them
 * and sends it to the connected watch. The Flutter call is completed even when no device is
 * connected.
 */
package com.transsion.module.device.flutter

import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean

import io.flutter.plugin.common.MethodChannel

@Suppress("DEPRECATION")
internal suspend fun setWatchDialLayout(
    arguments: Map<String, Any>,
    deviceFlutterHandler: DeviceFlutterHandler,
    result: MethodChannel.Result,
) {
    // Numeric values are read as Double and truncated toward zero, so 2.7 becomes 2, and a missing
    // key becomes 0. A value of any other boxed type, such as Integer, fails the cast.
    val timePosition = (arguments["time_position"] as Double?)?.toInt() ?: 0
    val timeTopContent = (arguments["time_top_content"] as Double?)?.toInt() ?: 0
    val timeBottomContent = (arguments["time_bottom_content"] as Double?)?.toInt() ?: 0
    val textColor = (arguments["text_color"] as Double?)?.toInt() ?: 0
    // This value has no default: if it is missing or not a string, the cast throws before anything
    // is sent or answered.
    val backgroundPictureMd5 = arguments["background_picture_md5"] as String
    val height = (arguments["height"] as Double?)?.toInt() ?: 0
    val width = (arguments["width"] as Double?)?.toInt() ?: 0
    val thumbHeight = (arguments["thum_height"] as Double?)?.toInt() ?: 0
    val thumbWidth = (arguments["thum_width"] as Double?)?.toInt() ?: 0
    val watchDialLayoutBean = WatchDialLayoutBean(
        timePosition,
        timeTopContent,
        timeBottomContent,
        textColor,
        backgroundPictureMd5,
        height,
        width,
        thumbHeight,
        thumbWidth
    )
    val connectedDevice = deviceFlutterHandler.deviceManager.connectedDevice
    connectedDevice?.sendWatchDialLayout(watchDialLayoutBean)
    result.success(null)
}
