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
    LogUtil.instance.info("SET_DIAL_BIN, progress: $progress")
        // Flutter channel calls must run on the platform main thread, so every branch is switched
        // to Main.
        withContext(Dispatchers.Main) {
            when (progress) {
                is DeviceUploadDialProgressEntity -> {
                    LogUtil.instance.info("SET_DIAL_BIN, progress: ${progress.progress}")
                    channel.invokeMethod(
                        "dial_process",
                        progress.progress,
                    )
                }
                is DeviceUploadDialCompleteEntity -> {
                    // Completion is sent as 100 on the progress method, so Flutter sees it as a
                    // finished progress value.
                    channel.invokeMethod(
                        "dial_process",
                        100,
                    )
                }
                is DeviceUploadDialErrorEntity -> {
                    // Errors use a separate method and carry only the error name, with no progress
                    // value.
                    channel.invokeMethod(
                        "dial_setting_error_msg",
                        progress.errorName,
                    )
                }
            }
        }
}
