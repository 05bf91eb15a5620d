/*
 * Starts a custom dial-file transfer. It resolves the dial path, asks the connected device to
 * start the set-dial-bin operation, tells Flutter on the main thread that the process started,
 * completes the method call, and then relays each transfer-progress value back over the channel.
 */
package com.transsion.module.device.flutter

import com.transsion.spi.devicemanager.device.OperateFeature

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal suspend fun setCustomDialFile(
    call: MethodCall,
    dialPath: String,
    deviceFlutterHandler: DeviceFlutterHandler,
    result: MethodChannel.Result,
    channel: MethodChannel,
) {
    val pkg: String? = call.argument("package")
    // Paths outside /data are Flutter asset paths inside the given package
    val filePath = if (!dialPath.startsWith("/data")) {
        "packages/$pkg/$dialPath"
    } else dialPath
    val connectedDevice = deviceFlutterHandler.deviceManager.connectedDevice
    connectedDevice?.queryOperateState(
        1,
        Pair(OperateFeature.OperateType.OPERATE_SET_DIAL_BIN, filePath)
    )
    // Flutter channel invocations must run on the platform's main thread.
    withContext(Dispatchers.Main) {
        startDialProcess(channel)
    }
    // collectLatest suspends until the progress flow completes, so the call is answered first.
    // This also happens when no device was connected and nothing was queued.
    result.success(null)
    //向Flutter端发送表盘传输进度
    deviceFlutterHandler.deviceManager.connectDeviceDialTransProgressFlow
        .collectLatest { progress ->
            reportDialUploadProgress(progress, channel)
        }
}
