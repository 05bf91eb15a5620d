/*
 * Makes the same call as ShowDialogFalse: it sends "show_dialog" with false and registers no reply
 * callback.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel

internal class ShowDialogFalseBare(private val methodChannel: MethodChannel){
    suspend operator fun invoke() = methodChannel.invokeMethod("show_dialog", false)
}
