/*
 * Passes the quick-reply permission flag from Flutter to the connected watch, then answers the
 * call either with the flag or with an error that shows the rejected arguments.
 */
package com.transsion.module.device.flutter

import com.transsion.spi.devicemanager.device.OperateFeature
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal suspend fun sendQuickReplyMessagesPermission(
    methodCall: MethodCall,
    handler: DeviceFlutterHandler,
    methodResult: MethodChannel.Result,
) {
    // Only a Boolean argument reaches the device. Success echoes it back even when no device is
    // connected.
    when (methodCall.arguments) {
        is Boolean -> {
            // The flag travels under FEATURE_QUICK_REPLY_MES_PERMISSION as the second value of a
            // pair whose first value is an empty string.
            handler.deviceManager.connectedDevice?.queryOperateState(
                OperateFeature.FEATURE_QUICK_REPLY_MES_PERMISSION,
                "" to methodCall.arguments
            )
            methodResult.success(methodCall.arguments)
        }

        else -> {
            methodResult.error(
                "send_quick_reply_messages_permission", "arguments is not Boolean",
                "call.arguments=${methodCall.arguments}"
            )
        }
    }
}
