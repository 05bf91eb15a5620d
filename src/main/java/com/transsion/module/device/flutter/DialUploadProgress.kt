/*
 * Translates dial upload state entities into Flutter method channel calls, switching to the main
 * dispatcher before each call. reportDialUploadProgress reports on "dial_process", while
 * forwardDialUploadEntity and forwardDialUploadProgress both delegate to sendDialUploadState,
 * which reports on "dial_custom_process". In every path a progress entity sends its own value,
 * completion sends 100, and an error sends its errorName on "dial_setting_error_msg".
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity.DeviceUploadDialCompleteEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity.DeviceUploadDialErrorEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity.DeviceUploadDialProgressEntity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Forwards the dial upload state to Flutter on the main thread.
 */
internal suspend fun reportDialUploadProgress(progress: DeviceUploadDialEntity, channel: MethodChannel) {
    LogUtil.info("SET_DIAL_BIN, progress: $progress")
        // Flutter method channels must be invoked on the platform main thread, so the dispatch
        // happens inside Dispatchers.Main.
        withContext(Dispatchers.Main) {
            when (progress) {
                is DeviceUploadDialProgressEntity -> {
                    LogUtil.info("SET_DIAL_BIN, progress: ${progress.progress}")
                    channel.invokeMethod(
                        "dial_process",
                        progress.progress,
                    )
                }
                is DeviceUploadDialCompleteEntity -> {
                    // Completion is sent as a fixed 100 so Flutter sees the end even if the last
                    // progress value was lower.
                    channel.invokeMethod(
                        "dial_process",
                        100,
                    )
                }
                is DeviceUploadDialErrorEntity -> {
                    channel.invokeMethod(
                        "dial_setting_error_msg",
                        progress.errorName,
                    )
                }
            }
        }
}

/**
 * 上传的详细过程，通过通道实现与Flutter的连接
 *
 */
@Suppress("DEPRECATION")
internal suspend fun forwardDialUploadEntity(
    entity: DeviceUploadDialEntity,
    methodChannel: MethodChannel
) {
    withContext(Dispatchers.Main) {
        sendDialUploadState(entity, methodChannel)
    }
}

@Suppress("DEPRECATION")
internal suspend fun forwardDialUploadProgress(
    entity: DeviceUploadDialEntity,
    methodChannel: MethodChannel
) {
    // Unlike forwardDialUploadEntity, this path logs the entity before switching threads.
    LogUtil.info("DeviceFlutterHandler#send_custom_watch_dial_file progress:$entity")
    withContext(Dispatchers.Main) {
        sendDialUploadState(entity, methodChannel)
    }
}

/**
 * Not suspending and does no thread switch itself, so callers must already be on the main thread.
 */
@Suppress("DEPRECATION")
private fun sendDialUploadState(entity: DeviceUploadDialEntity, methodChannel: MethodChannel) {
    // Entity subtypes other than the three handled here send nothing.
    when (entity) {
        is DeviceUploadDialEntity.DeviceUploadDialProgressEntity -> {
            methodChannel.invokeMethod(
                "dial_custom_process", entity.progress
            )
        }

        is DeviceUploadDialEntity.DeviceUploadDialCompleteEntity -> {
            methodChannel.invokeMethod(
                "dial_custom_process", 100
            )
        }

        is DeviceUploadDialEntity.DeviceUploadDialErrorEntity -> {
            methodChannel.invokeMethod(
                "dial_setting_error_msg", entity.errorName
            )
        }

        else -> Unit
    }
}
