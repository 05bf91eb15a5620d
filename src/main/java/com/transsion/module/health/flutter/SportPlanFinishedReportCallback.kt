/*
 * Logs a finished sport-plan report map under the handler's tag, then replies to Flutter with it
 * as a JSON string.
 */
package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

internal class SportPlanFinishedReportCallback(
        private val handler: HealthFlutterHandler,
        private val result: MethodChannel.Result
) : (Map<String, Any>) -> Unit {

    override fun invoke(map: Map<String, Any>) {
        LogUtil.info("${handler.tag}#getSportPlanFinishedReport data: $map")
        result.success(handler.gson.toJson(map))
    }
}
