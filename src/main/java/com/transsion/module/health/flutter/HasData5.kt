package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal suspend fun HealthFlutterHandler.showDialogForHeartRate(methodChannel: MethodChannel) {
    // Flutter requires MethodChannel calls to run on the platform main thread.
    withContext(dispatcher) {
        methodChannel.invokeMethod("show_dialog", true)
    }
}
