/*
 * Decides, on the device, when the daily step, calorie and duration goals count as reached, and
 * sends each such case out as a goal event, an animation entry and a notification.
 * registerSportFinishFlow runs checkAchieveGoal after each finished sport session, unless the
 * Kolun channel takes over. checkAchieveGoal reads the day's three-circle data and calls
 * notifyAchieveGoal for each goal that was met. Two guards work per calendar day: the in-memory
 * notifyTimes map inside notifyAchieveGoal, and the persisted last_notify_* timestamps, which only
 * recordLastAchieveGoal writes. The getter and query methods compare those persisted timestamps
 * with now through isDateChange.
 */
package com.transsion.common.step

import app.ApplicationHolder
import android.app.Application
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.manager.AnimationPlayManager
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.sport.ISportControlSpi
import java.util.Calendar
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// 达成目标检测
object LocalGoalDetector {
    /**
     * Holds the last notification time per goal type for this process only. It is empty after a
     * restart, so the persisted last_notify_* keys are the only guard that outlives one.
     */
    private val notifyTimes: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /**
     * Resolved from ApplicationHolder on every access, so it must already be set before any
     * DataStoreUtil call in this object runs.
     */
    private val mApplication: Application
        get() = ApplicationHolder.sApplication

    //1，检测当天三环数据是否达成目标
    //2，通知

    //监听运动结束的状态
    fun registerSportFinishFlow() {
        // Each call launches its own collector in a fresh scope that nothing here cancels, so
        // calling this twice would run the push and the check twice for every finish event.
        CoroutineScope(Dispatchers.Default)
            .launch {
                val sportSpi = ServiceLoader.load(
                    ISportControlSpi::class.java,
                    this.javaClass.classLoader
                )
                // Only the first implementation found is used; if there is none, the coroutine
                // simply ends and no finish event is observed.
                val iSportControlSpi =
                    sportSpi.firstOrNull()
                if (iSportControlSpi != null) {
                    // collectLatest cancels a still-running block when a newer state arrives, so a
                    // slow query or check for an older event can be abandoned midway.
                    iSportControlSpi.getSportFinishFlow().collectLatest { state ->
                        LogUtil.info("LocalGoalDetector#registerSportFinishFlow, the sport is finished: $state !!!")
                        // A false state is only logged; the push and the goal check run only for
                        // true.
                        if (state) {
                            val threeCircleEntity =
                                FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
                            KolunDataChanelUtil.pushSportData2Kolun(
                                threeCircleEntity,
                                "registerSportFinishFlow"
                            )
                            checkAchieveGoal()
                        }
                    }
                }
            }
    }

    //只认代表具体的年月日
    private fun isDateChange(lastTime: Long, currentTime: Long): Boolean {
        // Uses the default calendar and therefore the device time zone; both instants are read
        // from the same instance, one after the other.
        val instance = Calendar.getInstance()
        instance.setTimeInMillis(lastTime)
        val lastDay: Int = instance.get(Calendar.DAY_OF_YEAR)
        val lastYear: Int = instance.get(Calendar.YEAR)
        instance.setTimeInMillis(currentTime)
        val currentDay: Int = instance.get(Calendar.DAY_OF_YEAR)
        val currentYear: Int = instance.get(Calendar.YEAR)
        LogUtil.debug(
            "LocalGoalDetector"
                    + ", isDateChange lastDay:" + lastDay
                    + ",currentDay:" + currentDay +
                    ", lastYear = " + lastYear + ", currentYear = " + currentYear
        )
        // Compares the year as well as the day of year, so day 100 of one year and day 100 of the
        // next still count as a change, as do day 365 and day 1 across a new year. A stored
        // default of 0L falls in 1970, so a key that was never written always reads as not yet
        // today.
        return lastYear != currentYear || lastDay != currentDay
    }

    /**
     * 检测本地代替kolun端数据
     */
    suspend fun checkAchieveGoal() {
        // When Kolun is supported and bit value 4 is set in its features, the local check is
        // skipped entirely. For example, features 6 passes the test (6 and 4 = 4), while features
        // 3 does not.
        val isSupportKolun = KolunDataChanelUtil.isSupportKolun()
        val features = KolunDataChanelUtil.getKolunFeatures()
        LogUtil.info("LocalGoalDetector, isSupportKolun: $isSupportKolun, features: $features")
        if (isSupportKolun && (features and 4) > 0) {
            LogUtil.info("LocalGoalDetector, Take the kolun verification channel!!!")
            return
        }
        //先获取三环数据
        val threeCircleEntity = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
        //检查三环目标是否达成
        val isStepGoal = threeCircleEntity.threeCircleSteps >= threeCircleEntity.stepGoal
        val isCaloriesGoal =
            threeCircleEntity.threeCircleCalories >= threeCircleEntity.caloriesGoal
        val isDurationGoal =
            threeCircleEntity.threeCircleDurations >= threeCircleEntity.durationsGoal
        LogUtil.info(
            "LocalGoalDetector, threeCircleEntity.getThreeCircleSteps=" + threeCircleEntity.threeCircleSteps
                    + "------threeCircleEntity.stepGoal=" + threeCircleEntity.stepGoal
        )
        LogUtil.info(
            "LocalGoalDetector, threeCircleEntity.getThreeCircleCalories=" + threeCircleEntity.threeCircleCalories
                    + "------threeCircleEntity.caloriesGoal=" + threeCircleEntity.caloriesGoal
        )
        LogUtil.info(
            "LocalGoalDetector, threeCircleEntity.getThreeCircleDurations=" + threeCircleEntity.threeCircleDurations
                    + "------threeCircleEntity.durationsGoal=" + threeCircleEntity.durationsGoal
        )
        // Each goal compares its measured value with its own target using >=, so hitting the
        // target exactly counts as reached. This method never writes the last_notify_* keys
        // itself.
        val now = System.currentTimeMillis()
        val lastNotifyTime =
            DataStoreUtil.output(mApplication, "last_notify_all", 0L)
        val isAllDateChange = isDateChange(lastNotifyTime, now)
        LogUtil.info("LocalGoalDetector, checkAchieveGoal() threeCircleEntity: $threeCircleEntity, isAllDateChange: $isAllDateChange")
        //在降级的方案下，三环指标的达成，是分开记录的。
        if (!isDateChange(lastNotifyTime, now)) {
            LogUtil.info("LocalGoalDetector#checkAchieveGoal() Three-ring data has been reached today")
            return
        }
        //如果全部目标同时达到了
        if (isStepGoal && isCaloriesGoal && isDurationGoal) {
            // When all three goals are met, only the "all" event is sent, not three single ones.
            LogUtil.info("LocalGoalDetector#checkAchieveGoal() all is up to goal")
            notifyAchieveGoal("all")
            return
        }
        //如果只有部分目标达到
        val lastStepNotifyTime =
            DataStoreUtil.output(mApplication, "last_notify_step", 0L)
        LogUtil.info("LocalGoalDetector#checkAchieveGoal() isStepGoal: $isStepGoal, isStepDateChange: ${isDateChange(lastStepNotifyTime, now)}")
        // The three single goals are tested independently, so one call can notify steps and
        // durations while skipping calories. Repeated calls on the same day pass this point again
        // until recordLastAchieveGoal stamps the key; within the process, only notifyTimes in
        // notifyAchieveGoal stops a repeat.
        if (isDateChange(lastStepNotifyTime, now) && isStepGoal) {
            LogUtil.info("LocalGoalDetector#checkAchieveGoal() step is up to goal")
            notifyAchieveGoal("steps")
        }
        val lastCaloriesTime =
            DataStoreUtil.output(mApplication, "last_notify_calories", 0L)
        LogUtil.info("LocalGoalDetector#checkAchieveGoal() isCaloriesGoal: $isCaloriesGoal, isCaloriesDateChange: ${isDateChange(lastCaloriesTime, now)}")
        if (isDateChange(lastCaloriesTime, now) && isCaloriesGoal) {
            LogUtil.info("LocalGoalDetector#checkAchieveGoal() calorie is up to goal")
            notifyAchieveGoal("calories")
        }
        val lastDurationTime =
            DataStoreUtil.output(mApplication, "last_notify_durations", 0L)
        LogUtil.info("LocalGoalDetector#checkAchieveGoal() isDurationGoal: $isDurationGoal, isDurationDateChange: ${isDateChange(lastDurationTime, now)}")
        if (isDateChange(lastDurationTime, now) && isDurationGoal) {
            LogUtil.info("LocalGoalDetector#checkAchieveGoal() duration is up to goal")
            notifyAchieveGoal("durations")
        }
    }

    /**
     * 获取最后达到的目标类型
     * @param goalType 目标类型，使用 type 中的值
     * @return 获取到的目标类型
     */
    suspend fun getLastAchieveGoalType(goalType: String): String {
        // Any single type, including an unknown one, is returned unchanged.
        if ("all" != goalType) {
            LogUtil.warn("LocalGoalDetector, getLastAchieveGoalType() check failed, goalType: $goalType")
            return goalType
        }
        //只要有一个没有通知过，那最后通知的类型，就不是 all
        val now = System.currentTimeMillis()
        // Checks in the fixed order steps, calories, durations and returns the first type whose
        // stamp is not from today. For example, steps stamped today but calories not gives
        // "calories".
        val lastNotifyTimeStep =
            DataStoreUtil.output(mApplication, "last_notify_step", 0L)
        if (isDateChange(lastNotifyTimeStep, now)) {
            return "steps"
        }
        val lastNotifyTimeCalories =
            DataStoreUtil.output(mApplication, "last_notify_calories", 0L)
        if (isDateChange(lastNotifyTimeCalories, now)) {
            return "calories"
        }
        val lastNotifyTimeDurations =
            DataStoreUtil.output(mApplication, "last_notify_durations", 0L)
        if (isDateChange(lastNotifyTimeDurations, now)) {
            return "durations"
        }
        // Reached only when all three single stamps are from today, as happens after
        // recordLastAchieveGoal("all").
        return "all"
    }

    /**
     * 获取未达到的目标
     * @param goalType 目标类型
     * @return 返回未达到目标的类型列表
     */
    suspend fun getNotAchieveGoalType(goalType: String): List<String> {
        //如果是单独一项，那么直接返回这一项; 如果是全部，返回未达成的列表
        if ("all" != goalType) {
            LogUtil.info("LocalGoalDetector, getNotAchieveGoalType() , goalType: $goalType")
            return listOf(goalType)
        }
        // The order is always steps, calories, durations; the list is empty when all three stamps
        // fall on today.
        val notAchieveGoalType: MutableList<String> = ArrayList()
        val now = System.currentTimeMillis()
        val lastNotifyTimeStep =
            DataStoreUtil.output(mApplication, "last_notify_step", 0L)
        //上次通知时间不在今天，才加入列表
        if (isDateChange(lastNotifyTimeStep, now)) {
            notAchieveGoalType.add("steps")
        }
        val lastNotifyTimeCalories =
            DataStoreUtil.output(mApplication, "last_notify_calories", 0L)
        if (isDateChange(lastNotifyTimeCalories, now)) {
            notAchieveGoalType.add("calories")
        }
        val lastNotifyTimeDurations =
            DataStoreUtil.output(mApplication, "last_notify_durations", 0L)
        if (isDateChange(lastNotifyTimeDurations, now)) {
            notAchieveGoalType.add("durations")
        }
        return notAchieveGoalType
    }

    /**
     * 检查对应目标的动画是否已经展示过
     */
    suspend fun hasPlayedGoalAnimation(goalType: String): Boolean {
        //目标不存在，直接抛了异常
        val dsKey = when (goalType) {
            "all" -> "last_notify_all"
            "steps" -> "last_notify_step"
            "calories" -> "last_notify_calories"
            "durations" -> "last_notify_durations"
            else -> throw IllegalArgumentException("You must use type in [steps, calories, durations, all], error goal type: $goalType")
        }
        // Unlike the two getters above, the "all" type reads its own last_notify_all key here.
        val lastNotifyTime =
            DataStoreUtil.output(
                mApplication,
                dsKey,
                0L
            )
        val now = System.currentTimeMillis()
        // True when the stored stamp falls on today's calendar day; a key that was never written
        // gives false.
        return !isDateChange(lastNotifyTime, now)
    }

    suspend fun notifyAchieveGoal(
        //具体是 all 三环还是 steps 步数, calories 卡路里, durations 运动时长
        goalType: String,
        //记录调用位置
        from: String = "LocalGoalDetector",
        //通知的时间
        notifyTime: Long = System.currentTimeMillis()
    ) {
        LogUtil.warn("LocalGoalDetector#notifyAchieveGoal, from: $from")

        //获取最后一次通知时间的记录
        val lastNotifyTime = notifyTimes[goalType]
        // Skips the call when this process already notified the same type on the calendar day of
        // notifyTime; the first call for a type after a restart always passes.
        if (lastNotifyTime != null && !isDateChange(lastNotifyTime, notifyTime)) {
            LogUtil.info("LocalGoalDetector#notifyAchieveGoal, ignore notify, goalType: $goalType")
            return
        }
        // Stored before the event, the animation and the notification are sent, so the day's guard
        // is set even if one of those calls fails.
        notifyTimes[goalType] = notifyTime

        //达成目标
        GoalUtil.goalChangeFlow.emit(goalType)
        //开始记录规则图形的动画记录
        AnimationPlayManager.addAnimation(System.currentTimeMillis(), goalType);
        LogUtil.info("LocalGoalDetector#notifyAchieveGoal, notifyTime: $notifyTime")

        // The notification receives notifyTime, which a caller may pass in, while the animation
        // entry above always uses the current clock.
        HealthNotifyManager.sendThreeCircleNotify(mApplication, goalType, notifyTime)
    }

    /**
     * 记录已经达成的目标，后续使用 isDateChange 进行比对
     *
     * @param goalType 记录的类型
     */
    suspend fun recordLastAchieveGoal(goalType: String) {
        LogUtil.info("LocalGoalDetector#recordLastAchieveGoal() goalType: $goalType")

        val now = System.currentTimeMillis()
        // For "all", the same now is written to all four keys, which makes getLastAchieveGoalType
        // return "all" and getNotAchieveGoalType return an empty list for the rest of that day.
        // Any other type string writes nothing.
        when (goalType) {
            "steps" -> DataStoreUtil.input(
                mApplication,
                "last_notify_step",
                now
            )

            "calories" -> DataStoreUtil.input(
                mApplication,
                "last_notify_calories",
                now
            )

            "durations" -> DataStoreUtil.input(
                mApplication,
                "last_notify_durations",
                now
            )

            "all" -> {
                DataStoreUtil.input(
                    mApplication,
                    "last_notify_all",
                    now
                )
                DataStoreUtil.input(
                    mApplication,
                    "last_notify_step",
                    now
                )
                DataStoreUtil.input(
                    mApplication,
                    "last_notify_calories",
                    now
                )
                DataStoreUtil.input(
                    mApplication,
                    "last_notify_durations",
                    now
                )
            }

            else -> {
            }
        }
    }
}
