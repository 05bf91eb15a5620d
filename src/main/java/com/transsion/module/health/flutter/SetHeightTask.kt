/*
 * Stores a height sent from Flutter, which must be an Int "height" argument, through
 * FlutterDataUtil.setHeight and then replies with an empty success. If the argument is absent, the
 * reply is a "set_height error" carrying the handler's argumentLostMessage.
 */
package com.transsion.module.health.flutter

import android.content.Context

import com.transsion.common.flutter.FlutterDataUtil

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

suspend fun setHeightFromCall(
    handler: HealthFlutterHandler,
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result,
) {
    if (call.hasArgument("height")) {
        val height = call.argument<Int>("height")
        height?.let {
            FlutterDataUtil.setHeight(context, it)
            result.success(null)
        }
    } else {
        result.error("set_height error", handler.argumentLostMessage, "argument height is null")
    }
}
