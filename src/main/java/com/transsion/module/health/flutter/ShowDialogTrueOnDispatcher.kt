/*
 * Sends "show_dialog" with true through ShowDialogTrueBare after switching to handler.dispatcher;
 * unlike LogShowDialogTrue, it writes no log line.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal class ShowDialogTrueOnDispatcher(
    private val handler: HealthFlutterHandler,
    private val methodChannel: MethodChannel,
){
    suspend operator fun invoke(){
        withContext(handler.dispatcher){
            ShowDialogTrueBare(methodChannel).invoke()
        }
    }
}
