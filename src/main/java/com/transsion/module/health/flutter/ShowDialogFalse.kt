/*
 * Sends "show_dialog" with false over the channel and does not wait for any reply.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel

internal class ShowDialogFalse(private val methodChannel: MethodChannel){
    suspend operator fun invoke() = methodChannel.invokeMethod("show_dialog", false)
}
