package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal suspend fun HealthFlutterHandler.showDialogForSleep(methodChannel: MethodChannel) {
    // Suspends the caller until dispatcher has sent the call to Flutter.
    withContext(dispatcher) {
        methodChannel.invokeMethod("show_dialog", true)
    }
}
