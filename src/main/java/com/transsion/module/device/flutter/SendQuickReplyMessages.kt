/*
 * Rejects an empty argument list with a "send_mes" error. Otherwise it passes the arguments to the
 * connected device under FEATURE_SEND_MES, paired with an empty-string key, and echoes them back
 * as the success result.
 */
package com.transsion.module.device.flutter

import com.transsion.spi.devicemanager.device.OperateFeature
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal suspend fun sendQuickReplyMessages(
    methodCall: MethodCall,
    handler: DeviceFlutterHandler,
    methodResult: MethodChannel.Result,
) {
    // Arguments that are not a List make this cast throw before any reply is sent.
    val list = methodCall.arguments as List<*>
    if (list.isEmpty()) {
        methodResult.error(
            "send_mes", "send mes list is empty",
            "call.arguments=${methodCall.arguments}"
        )
    } else {
        // If no device is connected this call is skipped, yet success is still returned.
        handler.deviceManager.connectedDevice?.queryOperateState(
            OperateFeature.FEATURE_SEND_MES,
            "" to methodCall.arguments
        )
        methodResult.success(methodCall.arguments)
    }
}
