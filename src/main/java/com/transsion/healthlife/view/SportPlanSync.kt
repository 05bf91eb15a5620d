/*
 * Parses the debug screen's sport plan field, written as minutes and weekdays such as "30-2*4*6",
 * and rewrites the current whole plan from it before saving through WholePlanManager. Completed
 * days are kept; each later day up to the plan end whose weekday is listed gets a new entry judged
 * against sport time from an ISportTodayDistSpi.
 */
package com.transsion.healthlife.view

import android.text.TextUtils
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.health.PlanModifyState
import com.transsion.module.health.global.WholePlanManager
import com.transsion.spi.sport.ISportTodayDistSpi
import java.util.Calendar
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncSportPlan(activity: DebugActivity) {
    kotlin.run {
        val text = activity.mBinding.etSportPlanGoal.text.toString()
        if (TextUtils.isEmpty(text)) {
            return@run
        }
        if (!text.contains("-")) {
            return@run
        }
        val loader = ServiceLoader.load(
            ISportTodayDistSpi::class.java,
            javaClass.classLoader
        )
        // Only the first implementation found is used; with none, every day's sport time is 0.
        val spi = loader.firstOrNull()
        // Text with further dashes keeps only its first two parts; split[1] always exists because
        // a dash was found above.
        val split = text.split("-")
        val currentPlan = WholePlanManager.currentPlan()
        // Any day entry that is not an integer, including an empty one, ends the sync here.
        val planDayList = split[1].split("*").map {
            it.toIntOrNull() ?: return@run
        }
        currentPlan ?: return@run
        // A non-numeric goal becomes 0, which lowers the completion threshold below to 0.
        currentPlan.mTimeGoal = split[0].toIntOrNull() ?: 0
        val repairedDailyPlans = mutableListOf<DailyPlanEntity>()

        // Keep the completed days, then rebuild the plan day by day from the last completed one
        var computingTimestamp = currentPlan.mStartTime
        val computingEndTime = currentPlan.mEndTime

        // Completed days are kept, and rebuilding resumes from the day after the last complete day
        // in list order.
        currentPlan.mPlanDayList?.forEach {
            if (it.isComplete) {
                repairedDailyPlans.add(it)
                computingTimestamp = it.date + (1000 * 60 * 60 * 24)
            }
        }

        while (computingTimestamp < computingEndTime) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = computingTimestamp
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so "2*4*6" selects Monday,
            // Wednesday and Friday.
            val day = calendar[Calendar.DAY_OF_WEEK]
            if (planDayList.contains(day)) {
                val sport =
                    spi?.getDaySportTime(computingTimestamp)?.toInt() ?: 0
                // The goal is multiplied by 60 before comparing, so a goal of 30 needs a reported
                // time of at least 1800.
                val isComplete =
                    sport >= currentPlan.mTimeGoal * 60
                repairedDailyPlans.add(
                    DailyPlanEntity(
                        computingTimestamp,
                        currentPlan.mTimeGoal,
                        isComplete
                    )
                )
            }
            // One day is 86,400,000 ms, which fits in Int before being added to the Long
            // timestamp.
            computingTimestamp += (1000 * 60 * 60 * 24)
        }
        currentPlan.mPlanDayList = repairedDailyPlans
        currentPlan.mExerciseDay =
            planDayList
        WholePlanManager.saveToLocal(
            currentPlan,
            PlanModifyState.UPDATE
        )
    }
}
