/*
 * Builds a WatchDialLayoutBean from the map, using 0 or an empty string for any missing key. It
 * then sends the layout and the filePath argument to the connected device and answers the Flutter
 * call at once. After that it forwards each transfer progress value to dialMethodChannel.
 */
package com.transsion.module.device.flutter

import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal suspend fun sendCustomWatchDialFile(
    map: Map<String, Any>,
    methodCall: MethodCall,
    handler: DeviceFlutterHandler,
    methodResult: MethodChannel.Result,
    dialMethodChannel: MethodChannel
) {
    val layout = WatchDialLayoutBean(
        map["time_position"] as Int? ?: 0,
        map["time_top_content"] as Int? ?: 0,
        map["time_bottom_content"] as Int? ?: 0,
        map["text_color"] as Int? ?: 0,
        map["background_picture_md5"] as String? ?: "",
        map["height"] as Int? ?: 0,
        map["width"] as Int? ?: 0,
        map["thum_height"] as Int? ?: 0,
        map["thum_width"] as Int? ?: 0
    )
    val path = methodCall.argument<String>("filePath") ?: ""
    // With no connected device nothing is sent, but success is still reported and progress is
    // still collected.
    handler.deviceManager.connectedDevice?.sendCustomWatchDialFile(layout, path)
    methodResult.success(null)
    // collect suspends until the flow ends or the coroutine is cancelled, so the reply has to go
    // out before it.
    handler.deviceManager.connectDeviceDialTransProgressFlow.collect {
        forwardDialUploadProgress(it, dialMethodChannel)
    }
}
