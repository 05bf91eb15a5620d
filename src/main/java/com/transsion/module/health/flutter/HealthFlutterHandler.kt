package com.transsion.module.health.flutter

import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.common.health.PlanModifyState
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.collectFlowWith
import com.transsion.module.health.global.WholePlanManager
import com.transsion.spi.device.IDeviceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking

internal class HealthFlutterHandler {
    suspend fun addWearDevice(
        deviceManager: IDeviceManagerSpi,
        result: MethodChannel.Result
    ) {
        deviceManager.connectStateFlow.collectFlowWith {
            if (it == ConnectState.STATE_CONNECTED) {
                LogUtil.debug("HeartRateBloodOxygen#addWearDevice, connected")
                // A MethodChannel result accepts only one reply. Every later connected state would
                // throw here, and that failure is only logged.
                runCatching {
                    result.success(true)
                }.onFailure {
                    LogUtil.error("HeartRateBloodOxygen#addWearDevice, error: ${it.message}")
                }
            } else {
                LogUtil.debug("HeartRateBloodOxygen#addWearDevice, connected false it: $it")
            }
        }
    }

    internal class StartScanCallback(
        private val device: IDeviceSpi,
        private val activity: CustomFlutterActivity
    ) : () -> Unit {
        override fun invoke() {
            device.startScanActivity(activity, "rate", true)
        }
    }

    /**
     * The reply is null whatever the flag is.
     */
    private class CancelWholePlanCallback(private val result: MethodChannel.Result) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = result.success(null)
    }

    /**
     * 通过flutter的创建并保存WholePlanEntity
     */
    suspend fun createWholePlan(call: MethodCall, result: MethodChannel.Result) {
        try {
            // This checks only that the keys are present, not their values. A null weightGoal,
            // goalType, isRemind or remindTime throws at the !! below and lands in the catch,
            // which only logs.
            if (!(call.hasArgument("timeGoal") && call.hasArgument("exerciseDay")
                        && call.hasArgument("isRemind") && call.hasArgument("goalType")
                        && call.hasArgument("remindTime") && call.hasArgument("weightGoal"))
            ) {
                result.error("create_whole_plan error",
                    argumentLostMessage,
                    "please check the arguments")
                return
            }
            // An explicit null timeGoal falls back to 20.
            val timeGoal: Int = call.argument<Int>("timeGoal") ?: 20
            val exerciseDay: List<Int>? = call.argument<List<Int>>("exerciseDay")
            val isRemind: Boolean? = call.argument<Boolean>("isRemind")
            val goalType: Int? = call.argument<Int>("goalType")
            val remindTime: Int? = call.argument<Int>("remindTime")
            val weightGoal: Double? = call.argument<Double>("weightGoal")
            val currentTime = System.currentTimeMillis()
            val initialCalendar = Calendar.getInstance().apply {
                time = Date(currentTime)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startTime = initialCalendar.time.time
            // the plan covers two weeks starting at today's midnight
            val endTime = startTime + 1209600000L
            if (exerciseDay.isNullOrEmpty()) {
                result.error("create_whole_plan error create sport plan",
                    "exerciseDay: $exerciseDay",
                    "error ','")
                return
            }
            //先删除以前的
            WholePlanManager.getWholePlan(endTime)
                ?.let {
                    WholePlanManager.deletePlan(
                        { LogUtil.info("$tag, delete old plan") },
                        it.mStartTime
                    )
                }
            // This loop visits fourteen midnights, with endTime excluded. DAY_OF_WEEK uses
            // Calendar numbering (1 = Sunday … 7 = Saturday), so exerciseDay values must use the
            // same scale.
            val planList: MutableList<DailyPlanEntity> = mutableListOf()
            (startTime until endTime step 86400000L).forEach { date ->
                val dayOfWeek = Calendar.getInstance().apply {
                    timeInMillis = date
                }[Calendar.DAY_OF_WEEK]
                if (exerciseDay.contains(dayOfWeek)) {
                    // Missing sport data counts as 0 and so as not completed. The goal is scaled
                    // by 60, e.g. a timeGoal of 20 is compared against 1200.
                    val isCurrentCompleted = (sportTodayDistSpi.value?.getDaySportTime(date)
                        ?.toInt() ?: 0) >= timeGoal * 60
                    planList.add(DailyPlanEntity(date,timeGoal,isCurrentCompleted))
                    if (isCurrentCompleted) WholePlanManager.uploadSportPlanDayBuryPoint(true)
                }
            }
            val wholePlanEntity = WholePlanEntity(
                startTime,
                endTime,
                planList,
                timeGoal,
                weightGoal!!,
                exerciseDay,
                goalType!!,
                isRemind!!,
                remindTime!!
            )
            WholePlanManager.saveToLocal(wholePlanEntity,PlanModifyState.CREATE)
            val effort: Map<String, Any?> = generatePlanEffort(wholePlanEntity)
            result.success(gson.toJson(effort))
            WholePlanManager.sendPlanCreateAnalytics(goalType)
        } catch (e: Exception) {
            LogUtil.error("$tag#createWholePlan(), error: ${e.message}")
        }
    }

    fun generatePlanEffort(wholePlanEntity: WholePlanEntity): Map<String, Any?> {
        val effort: MutableMap<String, Any> = mutableMapOf()
        runBlocking {
            val planDayList: MutableList<Map<String, Any>> = mutableListOf()
            // A null day list produces an empty planDayList.
            wholePlanEntity.mPlanDayList?.forEach {
                val dayMap: MutableMap<String, Any> = linkedMapOf()
                dayMap["date"] = it.date
                dayMap["dailyTimeGoal"] = it.dailyTimeGoal
                dayMap["isComplete"] = it.isComplete()
                planDayList.add(dayMap)
            }
            effort["startTime"] = wholePlanEntity.mStartTime
            // The stored endTime is exclusive, so Flutter gets the start of the last plan day. For
            // example, start D gives a stored end of D+14 days and a reported end of D+13 days.
            effort["endTime"] = wholePlanEntity.mEndTime - 86400000L
            effort["planDayList"] = planDayList
            effort["timeGoal"] = wholePlanEntity.mTimeGoal
            effort["weightGoal"] = wholePlanEntity.mWeightGoal
            effort["exerciseDay"] = wholePlanEntity.mExerciseDay!!
            effort["goalType"] = wholePlanEntity.mGoalType
            effort["isRemind"] = wholePlanEntity.mIsRemind
            effort["remindTime"] = wholePlanEntity.mRemindTime
            // The calories figure is timeGoal × 10, e.g. 20 gives 200.
            effort["planCalories"] = wholePlanEntity.mTimeGoal * 10
            // Formatting with Locale.US keeps a dot as the decimal separator, so toFloat can parse
            // it. A comma-decimal locale would make the parse throw. The result is BMI rounded to
            // one decimal.
            effort["planBmi"] = String.format(Locale.US, "%.1f", WholePlanManager.getBmi(wholePlanEntity.mWeightGoal)).toFloat()
        }
        return effort
    }

    class SleepStartTimeComparator : Comparator<SleepBean> {
        /**
         * This orders SleepBeans ascending by startTime.
         */
        override fun compare(o1: SleepBean, o2: SleepBean): Int = compareValues(o1.startTime, o2.startTime)
    }

}
