/*
 * Receives Flutter method-channel calls and acts only on set_sport_sort_result. That call's
 * argument list is forwarded as an event of the same name through EventBusFlow.
 */
package com.transsion.module.sport.flutter

import android.content.Context
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.utils.EventBusFlow
import com.transsion.spi.common.FlutterHandlerSpi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterMethodHandler : FlutterHandlerSpi {
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
        context: Context,
        methodChannel: MethodChannel
    ) {
        if (call.method == "set_sport_sort_result") {
            LogUtil.debug("onMethodCall set_sport_sort_result," + call.arguments)

            // The cast checks only that arguments is a List, not its element types. A null or
            // non-list argument throws here, and the failure is logged with nothing posted.
            kotlin.runCatching {
                EventBusFlow.postEvent(
                    "set_sport_sort_result",
                    data = call.arguments as List<Int>
                )
            }.onFailure {
                LogUtil.error("set_sport_sort_result bad arguments $it")
            }

        }
    }
}
