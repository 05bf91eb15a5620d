/*
 * Handles a Flutter request to change the current sport plan's time goal and weekly exercise days.
 * It checks the arguments and loads the plan in effect now. Days already completed are kept.
 * Entries are rebuilt for each other day in the plan period whose weekday is selected, and a day
 * counts as complete if its recorded sport time already meets the new goal. The list is then
 * sorted by date and saved as an UPDATE, generatePlanEffort's result is sent to Flutter, and an
 * analytics event follows.
 */
package com.transsion.module.health.flutter

import analytics.event.TrackEvent
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.health.PlanModifyState
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.global.WholePlanManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Calendar
import athena.AthenaConfig

@Suppress("UNCHECKED_CAST")
internal suspend fun HealthFlutterHandler.updateWholePlan(call: MethodCall, result: MethodChannel.Result) {
    // Both arguments must be present; otherwise an error is sent and the plan is left untouched.
    if (!call.hasArgument("timeGoal") || !call.hasArgument("exerciseDay")) {
        result.error("update_whole_plan error", argumentLostMessage, "please check `timeGoal` and `exerciseDay`")
        LogUtil.i("$tag, timeGoal: ${call.hasArgument("timeGoal")}, " +
                "exerciseDay: ${call.hasArgument("exerciseDay")}")
        return
    }

    // Values are matched against Calendar.DAY_OF_WEEK below, so they use its numbering: Sunday is
    // 1 and Saturday is 7.
    val day = call.argument<List<Int>>("exerciseDay")
    if (day.isNullOrEmpty()) {
        result.error("create_whole_plan error create sport plan", "exerciseDay: $day", "error ','")
        return
    }

    // The plan is looked up by the current time; with no plan or no day list there is nothing to
    // rebuild.
    val sportPlan = WholePlanManager.getWholePlan(System.currentTimeMillis())
    if (null == sportPlan || sportPlan.mPlanDayList.isNullOrEmpty()) {
        result.error("update_whole_plan error", argumentLostMessage, "invalid sport plan")
        LogUtil.i("$tag, this sport plan is invalid")
        return
    }

    // Any Number is accepted and truncated, so 30.7 becomes 30.
    sportPlan.mTimeGoal = call.argument<Number>("timeGoal")!!.toInt()
    val dayPlanList = mutableListOf<DailyPlanEntity>()
    val completedDaySet = mutableListOf<Long>()
    sportPlan.mPlanDayList?.run {
        // Completed days are carried over unchanged, keeping their old goal; incomplete days are
        // dropped and rebuilt below.
        forEach { day ->
            if (day.isComplete) {
                dayPlanList.add(day)
                completedDaySet.add(day.date)
            }
        }
    }

    // 当前周未完成的运动课程，如果被用户修改取消，则不展示
    // Walks the plan period one day (86400000 ms) at a time
    (sportPlan.mStartTime until sportPlan.mEndTime step 86400000L).forEach { eachTime ->
        val weekDay = Calendar.getInstance().apply {
            timeInMillis = eachTime
        }.get(Calendar.DAY_OF_WEEK)
        // Example: with exerciseDay [2, 4], only Monday and Wednesday timestamps in the period get
        // entries.
        if (day.contains(weekDay)) {
            // The match is on the exact millisecond, so a completed entry blocks regeneration only
            // if its date equals this step's timestamp.
            if (!completedDaySet.contains(eachTime)) {
                // 未完成运动的天且是用户没有修改的天才加入到计划中
                val daySportTime = sportTodayDistSpi.value?.getDaySportTime(eachTime)?.toInt() ?: 0
                // Example: a goal of 30 needs a recorded time of at least 1800. With no spi or no
                // value, time is 0 and the day stays incomplete.
                val isComplete = daySportTime >= sportPlan.mTimeGoal * 60
                dayPlanList.add(DailyPlanEntity(eachTime, sportPlan.mTimeGoal, isComplete))
                // 手动修改课程时间时已完成一节运动课程
                if (isComplete) {
                    // Called with false once for each rebuilt day that already meets the new goal.
                    WholePlanManager.uploadSportPlanDayBuryPoint(false)
                }
            }
        }
    }
    // Carried-over completed days were added first, so sorting interleaves them with the rebuilt
    // days by date.
    if (dayPlanList.size > 1) {
        dayPlanList.sortWith(DailyPlanDateComparator())
    }
    sportPlan.mPlanDayList = dayPlanList
    sportPlan.mExerciseDay = day
    // The plan object was changed in place above; this persists it with state UPDATE.
    WholePlanManager.saveToLocal(sportPlan, PlanModifyState.UPDATE)
    val response = generatePlanEffort(sportPlan)
    // The reply goes out before tracking, so a failure in the analytics below comes after Flutter
    // already has its result.
    result.success(response)
    val content = "health_sport_plan_adjust_successfully" + "sendAthenaData:"
    BaseLibConfig.logInfo(content)
    // The event is submitted only when an app id is configured; that id, converted to Int, is
    // passed to the event.
    AthenaConfig.appId?.let { tid ->
        TrackEvent("health_sport_plan_adjust_successfully", tid.toInt()).submit()
    }
}
