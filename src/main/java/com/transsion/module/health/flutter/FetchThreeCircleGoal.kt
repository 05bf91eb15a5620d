/*
 * Replies to Flutter with the current step, calories and sport-duration goals as a map, and
 * registers a listener that later pushes changed goals over the method channel.
 */
package com.transsion.module.health.flutter

import com.transsion.common.flutter.FlutterDataUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

internal suspend fun fetchThreeCircleGoal(
    result: MethodChannel.Result,
    handler: HealthFlutterHandler,
    methodChannel: MethodChannel
) {
    // The first reply and every later push reuse this one map, so each push overwrites the same
    // three entries.
    val goalMap = mutableMapOf<String, Int>()
    val goalData = FlutterDataUtil.getThreeCircleGoal(
        System.currentTimeMillis()
    ) { threeCircleEntity ->
        // Pushes goal updates to Flutter on the handler's dispatcher
        withContext(handler.dispatcher) {
            goalMap["step_goal"] = threeCircleEntity.stepNumberOfCompliance
            goalMap["calories_goal"] = threeCircleEntity.caloriesGoal
            goalMap["sport_duration_goal"] = threeCircleEntity.sportDurationGoal
            methodChannel.invokeMethod("update_three_circle_goal", goalMap)
        }
    }
    // The initial goals come from the returned value and are answered once through result; later
    // changes reach Flutter through the listener above.
    goalMap["step_goal"] = goalData.stepNumberOfCompliance
    goalMap["calories_goal"] = goalData.caloriesGoal
    goalMap["sport_duration_goal"] = goalData.sportDurationGoal
    result.success(goalMap)
}
