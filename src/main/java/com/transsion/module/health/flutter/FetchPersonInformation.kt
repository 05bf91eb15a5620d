/*
 * Answers Flutter's person-information call by giving WholePlanManager a callback that replies
 * through the supplied result.
 */
package com.transsion.module.health.flutter

import com.transsion.module.health.global.WholePlanManager
import io.flutter.plugin.common.MethodChannel

internal suspend fun fetchPersonInformation(
    result: MethodChannel.Result,
    handler: HealthFlutterHandler
) {
    WholePlanManager.getPersonInformation(PersonInformationCallback(result, handler))
}
