package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal suspend fun HealthFlutterHandler.hideDialogForHeartRate(methodChannel: MethodChannel) {
    withContext(dispatcher) {
        // Same "show_dialog" method as showDialogForHeartRate, with false instead of true.
        methodChannel.invokeMethod("show_dialog", false)
    }
}
