/*
 * Makes the same call as ShowDialogTrue: it sends "show_dialog" with true and registers no reply
 * callback.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel

internal class ShowDialogTrueBare(private val methodChannel: MethodChannel){
    suspend operator fun invoke() = methodChannel.invokeMethod("show_dialog", true)
}
