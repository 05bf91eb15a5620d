/*
 * Logs a message, then sends "show_dialog" with true through ShowDialogTrue on the handler's
 * dispatcher.
 */
package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal class LogShowDialogTrue(
    private val handler: HealthFlutterHandler,
    private val methodChannel: MethodChannel,
){
    suspend operator fun invoke(){
        LogUtil.info("call show_dialog")
        // The log line runs in the caller's context; only the channel send is moved onto
        // handler.dispatcher.
        withContext(handler.dispatcher){
            ShowDialogTrue(methodChannel).invoke()
        }
    }
}
