/*
 * Builds one day's activity summary for Flutter. It takes sport steps and distance from the
 * handler's sport provider for that day and adds an estimated walking distance. The result is the
 * day's three-circle record as JSON, with the combined figure stored as "sportDistance".
 */
package com.transsion.module.health.flutter

import com.google.gson.JsonObject

import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.utils.LogUtil

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

suspend fun fetchSportDistance(
    handler: HealthFlutterHandler,
    call: MethodCall,
    result: MethodChannel.Result,
) {
    val queryTime = call.argument<Long>("day_time") ?: return

    val sportInfo = handler.sportTodayDistSpi.value?.getTodayStepDistCal(
        queryTime,
        queryTime + 1000 * 60 * 60 * 24L - 1  // 查询到当天的23:59:59
    )

    // If the provider or its result is null, sport steps and distance count as 0.
    val sportStep = sportInfo?.first ?: 0
    val sportDistance = sportInfo?.second ?: 0F

    // 计算走路距离（今日总步数减去三环中运动步数，剩下的步数都是走路）
    val threeCircleEntity = FlutterDataUtil.queryThreeCircleData(queryTime)
    // Steps not counted as sport are treated as walking, with a floor of zero. For example, 8000
    // circle steps minus 3000 sport steps gives 5000 walking steps.
    val walkStep = (threeCircleEntity.threeCircleSteps - sportStep).run { if (this < 0) 0 else this }
    var walkDistance = walkStep.times(0.75f)  // 一般情况下，走路的步幅为0.75米

    // Walking metres are divided by 1000 before sportDistance is added. For example, 5000 × 0.75 =
    // 3750 m, which becomes 3.75.
    walkDistance = walkDistance.div(1000) + sportDistance

    val threeCircleJson =
        handler.gson.fromJson(
            handler.gson.toJsonTree(threeCircleEntity),
            JsonObject::class.java
        )
    threeCircleJson.addProperty("sportDistance", walkDistance)
    LogUtil.info("${handler.tag}, threeCircleEntity: $threeCircleJson")
    result.success(threeCircleJson.toString())
}
