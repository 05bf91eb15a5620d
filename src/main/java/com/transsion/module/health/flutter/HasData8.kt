package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal suspend fun HealthFlutterHandler.hideDialogForSleep(methodChannel: MethodChannel) {
    withContext(dispatcher) {
        // Sends false on "show_dialog", the same method and argument as hideDialogForHeartRate.
        methodChannel.invokeMethod("show_dialog", false)
    }
}
