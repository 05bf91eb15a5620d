/*
 * Keeps the user's current whole sport plan in an in-memory cache backed by the plan table, and
 * drives the work tied to it: exact alarms for daily exercise reminders, weight-recording
 * reminders and the plan-end report; daily completion updates from sport data; cloud upload and
 * fetch; the end-of-plan report map; profile storage; and analytics events. init must run first,
 * because it sets the lateinit alarm manager and receiver class that every alarm set or cancel
 * uses. Plan changes go through saveToLocal, which updates the cache, upserts the row, emits on
 * planChangeFlow and then takes follow-up steps chosen by PlanModifyState. Time or date changes
 * cancel and re-set all alarms, and sport data emissions recompute today's completion.
 */
package com.transsion.module.health.global

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import app.ApplicationHolder
import athena.AthenaConfig
import app.device.AppHelpers
import app.health.dao.WeightDao
import app.text.TextLogHelper
import timechange.TimeChangeListener
import timechange.TimeChangeRegistry
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.api.LoadDataUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.WeightEntity
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.global.Contants
import com.transsion.common.health.PlanModifyState
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.utils.CloudUploadRequest
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.UserInfoUtil
import com.transsion.healthlife.service.HealthReceiver
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.sport.ISportTodayDistSpi
import dateutil.StringFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import plan.RepositoryHolder

/**
 * 全局运动规划管理
 */
object WholePlanManager : RepositoryHolder {
    /**
     * Read from ApplicationHolder on every access rather than stored, so it is only valid once
     * that holder has been filled.
     */
    private val mApplication: Application
        get() = ApplicationHolder.sApplication
    /**
     * These shared flows are created with no replay and no buffer, so emit suspends until current
     * collectors take the value, and a value emitted while nobody collects is dropped.
     */
    val planChangeFlow = MutableSharedFlow<Pair<WholePlanEntity?, PlanModifyState>>()
    val timeStateChangedFlow = MutableSharedFlow<String>()
    private lateinit var alarmManager: AlarmManager
    private lateinit var receiverClass: Class<*>
    /**
     * Single cached plan shared by every method here. saveToLocal and getWholePlan fill it, while
     * deletePlan and clearCachePlan reset it to null.
     */
    internal val currentWholePlan = AtomicReference<WholePlanEntity>()
    // 运动提醒闹钟请求码 1001..1014
    private val exerciseAlarmRequestCodes = IntArray(14) { it + 1001 }
    /**
     * Request codes for weight-record alarms, picked by the index into recordWeightTime.
     * cancelAllAlarms cancels exactly these two codes.
     */
    private val weightAlarmRequestCodes = arrayOf(2001, 2002)
    /**
     * Stays null when no provider is found at init. Callers then treat sport time and calories as
     * 0 and skip duplicate checks and extra-record saving.
     */
    internal var sportTodayDistSpi: ISportTodayDistSpi? = null
    /**
     * Guards getRemotePlan so that only one remote fetch runs at a time. It is reset on a null
     * remote result or by clearCachePlan.
     */
    private val isGettingRemotePlan = AtomicBoolean(false)
    val recordWeightFlow = MutableSharedFlow<WholePlanEntity>()
    val sportDataChangeFlow = MutableSharedFlow<Any>()
    val refreshFlow = MutableSharedFlow<Boolean>()
    val dateChangeFlow = MutableSharedFlow<Boolean>()

    /**
     * 系统时间设置变更|日期变更
     */
    internal val onTimeStateChangedListener = object : TimeChangeListener {
        override fun onStateChanged(action: String) {
            // Other actions from the registry are ignored. Alarms are cancelled before being set
            // again, so reminders already scheduled against the old clock are replaced by ones
            // computed from the new clock.
            if (action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_DATE_CHANGED) {
                cancelAllAlarms()
                setAlarm()
                CoroutineScope(Dispatchers.IO).launch {
                    timeStateChangedFlow.emit(action)
                    handleTimeStateChanged(action)
                }
            }
        }
    }

    /**
     * 初始化闹钟
     */
    public fun init(application: Application) {
        // Both lateinit fields must be assigned before setAlarm runs below, because every alarm
        // set and cancel builds its PendingIntent from receiverClass and schedules through
        // alarmManager.
        alarmManager = mApplication.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        receiverClass = HealthReceiver::class.java
        LogUtil.info("WholePlanManager#init, DAY_OF_WEEK: ${getTodayCalendar().get(Calendar.DAY_OF_WEEK)}")
        // Takes the first provider found on this class loader, or null if there is none.
        sportTodayDistSpi = ServiceLoader.load(
            ISportTodayDistSpi::class.java,
            WholePlanManager::class.java.classLoader
        ).firstOrNull()

        setAlarm()

        // Starts collectors so that later sport data changes update today's completion.
        registerDataChangeFlow()

        (mApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(WholePlanNetworkCallback())

        // Registers only if a plan is already cached or loadable, since registerTimeChangeListener
        // returns early without one.
        registerTimeChangeListener()
    }

    /**
     * Local midnight of today. It is used as the day key when comparing against plan day dates.
     */
    private fun getTodayCalendar() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Runs when the weight-record alarm fires. The notification is always sent while a plan
     * exists. On a non-sport day the plan is emitted on recordWeightFlow straight away; on a sport
     * day the prompt is only emitted if today's plan entry passes checkExerciseDayRecordWeight.
     */
    fun recordWeightAlarmRing() {
        currentPlan()?.apply {
            HealthNotifyManager.sendSportPlanNotify(
                mApplication,
                R.mipmap.ic_weight_notification,
                mApplication.getString(R.string.common_weight_notification)
            )
            val today = getTodayCalendar()
            if (!this.isSportDay(today.timeInMillis)) {
                CoroutineScope(Dispatchers.Default).launch {
                    recordWeightFlow.emit(this@apply)
                }
            } else {
                // Every plan day dated today is checked, so duplicate entries for the same day can
                // each trigger an emission.
                this.mPlanDayList?.forEach {
                    if (StringFormatter.isSameDay(it.date, today.timeInMillis)) {
                        checkExerciseDayRecordWeight(it)
                    }
                }
            }
        }
    }

    /**
     * True only when the timestamp falls on today, today is a sport day, and it lies after the
     * reminder time. mRemindTime counts minutes after midnight: with 480, the cut-off is midnight
     * + 480 × 60 × 1000 = midnight + 28,800,000 ms, which is 08:00.
     */
    override fun isAfterReminderSport(timestamp: Long): Boolean {
        currentPlan()?.let { entity ->
            val sportTime = StringFormatter.startOfDay(timestamp)
            val isToday = StringFormatter.isSameDay(timestamp, System.currentTimeMillis()) && entity.isSportDay(sportTime)
            if (isToday && timestamp > sportTime + entity.mRemindTime * 60 * 1000) {
                LogUtil.debug("isAfterReminderSport true")
                return true
            } else {
                LogUtil.debug("isAfterReminderSport false")
            }
        } ?: LogUtil.debug("isAfterReminderSport false")
        return false
    }

    /**
     *  发送运动（减脂）计划完成报告
     */
    public fun sendSportPlanFinishedReport() {
        // Reads the database directly by the current time instead of using the cached plan.
        val plan = getPlanFromDb()
        if (plan == null) {
            return
        }
        LogUtil.info("WholePlanManager#sendSportPlanFinishedReport, mEndTime: ${plan.mEndTime}")
        // The notification and the FINISH event only happen on the calendar day of mEndTime.
        // Alarms are cancelled after the emit, so the cancel waits until collectors have received
        // FINISH.
        if (StringFormatter.isSameDay(System.currentTimeMillis(), plan.mEndTime)) {
            HealthNotifyManager.sendSportPlanNotify(
                mApplication,
                R.mipmap.ic_exercise_finished,
                mApplication.getString(R.string.common_exercise_finished_notification)
            )
            CoroutineScope(Dispatchers.Default).launch {
                planChangeFlow.emit(Pair(plan, PlanModifyState.FINISH))
                cancelAllAlarms()
            }
        }
    }

    fun getPlanFromDb(): WholePlanEntity? {
        // Looks up the plan that covers the given moment, here the current time.
        return HealthDataBase.getInstance().getWholePlanDao().getPlanAt(System.currentTimeMillis())
    }

    /**
     * 更新每日计划
     */
    internal suspend fun updateTodaySportState() {
        val todayCal = getTodayCalendar()
        // getDaySportTime is compared with mTimeGoal × 60 below, so for a goal of 30 the day is
        // complete at a value of 1800 or more.
        val sportTime = sportTodayDistSpi?.getDaySportTime(System.currentTimeMillis()) ?: 0
        currentPlan()?.let { plan ->
            val isSportDay = plan.isSportDay(todayCal.timeInMillis)
            val desc = "WholePlanManager#updateTodaySportState, isSportDay: $isSportDay, " +
                "today: ${todayCal.timeInMillis}, sportTime: $sportTime, mTimeGoal: ${plan.mTimeGoal}"
            LogUtil.info(desc)

            // The day is marked complete only on a sport day once the goal is met. Non-sport days
            // and unmet goals leave the plan untouched.
            if (isSportDay && sportTime >= plan.mTimeGoal * 60) {
                val dailyPlanEntity = DailyPlanEntity(todayCal.timeInMillis, plan.mTimeGoal, true)
                val planEntity = currentPlan()
                // 取最后一个同日且未完成的计划日
                var dailyIndex = -1
                planEntity?.mPlanDayList?.forEachIndexed { index, item ->
                    val descDaily = "WholePlanManager#updateDailyPlan, dailyPlanEntity.date: ${dailyPlanEntity.date}, " +
                        "item.date: ${item.date}, isComplete: ${item.isComplete}"
                    LogUtil.info(descDaily)
                    if (item.date == dailyPlanEntity.date && !item.isComplete) {
                        dailyIndex = index
                    }
                }
                LogUtil.info("WholePlanManager#updateDailyPlan, dailyIndex: $dailyIndex")
                if (dailyIndex >= 0) {
                    (planEntity?.mPlanDayList as MutableList<DailyPlanEntity>)[dailyIndex] = dailyPlanEntity
                    saveToLocal(planEntity!!, PlanModifyState.UPDATE)
                    checkExerciseDayRecordWeight(dailyPlanEntity)
                }
                // Sent whenever the goal is met on a sport day, even when no entry was replaced
                // because today was already complete.
                uploadSportPlanDayBuryPoint(false)
            }
        }
    }

    /**
     * Without a plan, the callback gets an empty map at once on the caller's thread. Otherwise the
     * map is built on the Default dispatcher and the callback is invoked there.
     */
    public fun getSportPlanFinishedReport(callback: (Map<String, Any>) -> Unit) {
        val plan = getPlanFromDb()
        if (plan == null) {
            callback.invoke(mutableMapOf<String, Any>())
            LogUtil.warn("WholePlanManager#getSportPlanFinishedReport() plan is empty")
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            var totalSportTime = 0
            var totalSportCalorie = 0
            var planProgress = 0
            // Sums sport time and calories over all plan days and counts the completed ones. A
            // missing provider counts as 0 for each day.
            plan.mPlanDayList?.forEach {
                val sportTime = sportTodayDistSpi?.getDaySportTime(it.date) ?: 0
                totalSportTime += sportTime
                totalSportCalorie += sportTodayDistSpi?.getDaySportCalories(it.date) ?: 0
                LogUtil.info("WholePlanManager, date: ${it.date}, totalTime: $totalSportTime, totalCalories: $totalSportCalorie")
                if (it.isComplete) planProgress++
            }
            val result = mutableMapOf<String, Any>()

            val weightTrendList = mutableListOf<MutableMap<String, Any>>()
            // Walks from the plan start up to, but not including, mEndTime in steps of one day.
            // Each day that returns a weight adds one point to the trend.
            for (currentMs in plan.mStartTime until plan.mEndTime step 86400000L) {
                HealthDataBase.getInstance()
                    .getWeightDao().getWeightInRange(currentMs, 86400000L)?.apply {
                        val weightItem = mutableMapOf<String, Any>()
                        weightItem["time"] = this.time
                        // Rounds to two decimals: 65.4567 × 100 = 6545.67, which rounds to 6546,
                        // and ÷ 100 gives 65.46.
                        weightItem["weight"] = (this.weight * 100f).roundToInt() / 100f
                        weightTrendList.add(weightItem)
                    }
            }

            if (weightTrendList.isEmpty()) {
                // 计划期间无体重记录时取最近一次体重，没有则按默认体重补一条
                val lastWeight = WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao())
                    ?: WeightEntity(plan.mStartTime, 60f).also {
                        // The fallback entry is written to the database, so later reads find a 60
                        // kg weight at the plan start.
                        HealthDataBase.getInstance().getWeightDao().insert(it)
                    }
                lastWeight.apply {
                    val weightItem = mutableMapOf<String, Any>()
                    weightItem["time"] = this.time
                    weightItem["weight"] = (this.weight * 100f).roundToInt() / 100f
                    weightTrendList.add(weightItem)
                }
            }

            val planDayList = mutableListOf<MutableMap<String, Any>>()
            plan.mPlanDayList?.forEach {
                val planDayItem = mutableMapOf<String, Any>()
                planDayItem["date"] = it.date
                planDayItem["dailyTimeGoal"] = it.dailyTimeGoal
                planDayItem["isComplete"] = it.isComplete
                planDayList.add(planDayItem)
            }

            result["startTime"] = plan.mStartTime
            result["endTime"] = plan.mEndTime
            // Percentage of completed days, truncated: 3 of 12 gives 300 / 12 = 25. A null list
            // divides by 1 with a count of 0, giving 0.
            result["planProgress"] = (planProgress * 100f / (plan.mPlanDayList?.size ?: 1)).toInt()
            // Converts the summed sport time by dividing by 60 and truncating: 5430 becomes 90.
            result["totalSportTime"] = (totalSportTime.toFloat() / 60f).toInt()
            result["totalSportCalories"] = totalSportCalorie
            result["weightTrendList"] = weightTrendList
            result["planDayList"] = planDayList
            result["weightGoal"] = plan.mWeightGoal

            LogUtil.info("WholePlanManager, getSportPlanFinishedReport() $result")
            callback.invoke(result)
        }
    }

    fun saveToLocal(wholePlanEntity: WholePlanEntity, state: PlanModifyState) {
        // The cache is set before the coroutine starts, so currentPlan(), and
        // registerTimeChangeListener in the CREATE and CLOUD branches, already see this plan.
        currentWholePlan.set(wholePlanEntity)
        LogUtil.info("WholePlanManager#saveToLocal, state: $state, mCurrentWholePlan: $currentWholePlan")
        currentWholePlan.get()?.let {
            CoroutineScope(Dispatchers.Default).launch {
                // The upsert happens before the emit, so collectors of planChangeFlow that read
                // from the database find the saved row.
                HealthDataBase.getInstance().getWholePlanDao().upsert(it)
                planChangeFlow.emit(Pair(it, state))
                when (state) {
                    PlanModifyState.CREATE -> {
                        registerTimeChangeListener()
                        // A newly created plan gets today's completion checked at once, then is
                        // uploaded.
                        updateTodaySportState()
                        uploadPlanToCloud(it)
                    }
                    PlanModifyState.UPDATE -> {
                        // UPDATE sends the plan to the update endpoint. CLOUD does not upload,
                        // because that plan came from the server.
                        CloudUploadRequest("health/exercise/update/user/plan").run {
                            this.prepareBody(wholePlanEntity)
                            insertAndRequest()
                        }
                    }
                    PlanModifyState.CLOUD -> {
                        registerTimeChangeListener()
                    }
                    else -> {
                        LogUtil.info("WholePlanManager#saveToLocal, state: $state")
                    }
                }
            }
        }
    }

    suspend fun uploadPlanToCloud(wholePlanEntity: WholePlanEntity) {
        CloudUploadRequest("health/exercise/upload/user/plan").run {
            this.prepareBody(wholePlanEntity)
            insertAndRequest()
        }
    }

    private fun registerTimeChangeListener() {
        // Without a current plan nothing is registered, so time changes do not touch alarms.
        currentPlan() ?: return
        TimeChangeRegistry.register(onTimeStateChangedListener)
    }

    private fun registerDataChangeFlow() {
        // Calls the CoroutineScope-receiver registerDataChangeFlow, then separately collects
        // sportDataChangeFlow. Each emission re-runs updateTodaySportState, and emissions made
        // while that is still running wait, since the flow has no buffer.
        CoroutineScope(Dispatchers.Default).registerDataChangeFlow()
        CoroutineScope(Dispatchers.Default).launch {
            sportDataChangeFlow.collect {
                updateTodaySportState()
            }
        }
    }

    /* 设置个人信息 性别、身高、体重、出生日期 */
    public fun setPersonInformation(gender: Int, height: Int, weight: Float, birthday: Long, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Gender, height and birthday go to DataStore, while weight becomes a new weight row
            // stamped with the current time.
            DataStoreUtil.input(mApplication, "key_gender", gender)
            DataStoreUtil.input(mApplication, "key_height", height)
            DataStoreUtil.input(mApplication, "key_birthday", Contants.dateFormat.format(birthday))
            HealthDataBase.getInstance().getWeightDao()
                .insert(WeightEntity(System.currentTimeMillis(), weight))
            // The callback reports success right after the local saves. The device sync and remote
            // uploads below run afterwards and do not affect it.
            callback.invoke(true)

            val currentDate = Calendar.getInstance()
            val currentYear = currentDate.get(Calendar.YEAR)
            val currentMonth = currentDate.get(Calendar.MONTH)

            currentDate.timeInMillis = birthday
            val birthYear = currentDate.get(Calendar.YEAR)
            val birthMonth = currentDate.get(Calendar.MONTH)

            // Age is the year difference, lowered by one when the birth month comes later in the
            // year than the current month. A year gap of 30 with a later birth month gives 29.
            var age: Int = currentYear - birthYear
            if (birthMonth > currentMonth) {
                age--
            }

            // The profile is sent only when a device manager provider exists and it reports a
            // connected device.
            ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader).firstOrNull()?.apply {
                this.getConnectedDevice()?.sendUserInfo(
                    weight,
                    height,
                    gender,
                    age
                )
            }

            KolunDataChanelUtil.setPersonInfo2Kolun()

            // Remote saves happen only for a logged-in user. Local, device and KolunDataChanelUtil
            // updates have already run by this point.
            if (!SeltaLioUtil.isLogin()) return@launch

            LoadDataUtil.saveWeightToRemote(weight)
            LoadDataUtil.saveHeightToRemote(mApplication, height, true)
            LoadDataUtil.saveGenderToRemote(this, mApplication, gender, true)
            LoadDataUtil.saveBirthdayToRemote(this, mApplication, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday), true)
        }
    }

    suspend fun getPersonInformation(callback: (Int, Int, Float, Long) -> Unit) {
        val gender = DataStoreUtil.output(mApplication, "key_gender", 0).toInt()
        val height = DataStoreUtil.output(mApplication, "key_height", 170).toInt()
        val birthday = DataStoreUtil.output(mApplication, "key_birthday", "")
        // An empty or unparsable birthday gives a timestamp of 0.
        val birthdayStamp = try {
            SimpleDateFormat(Contants.dateFormat.toPattern(), Locale.US).parse(birthday)!!.time
        } catch (e: Throwable) {
            0L
        }
        // Today's weight is used, but any value below 20 becomes 60. Heights of 60 or less become
        // 170.
        val weight = getTodayCalendar().let { UserInfoUtil.getWeightEntityByDate(it) }.weight.let { if (it < 20f) 60f else it }
        val finalHeight = if (height > 60) height else 170
        LogUtil.info("WholePlanManager#getPersonInformation, gender: $gender, height: $finalHeight, " +
            "birthday: $birthday, birthdayStamp: $birthdayStamp, weight: $weight")
        callback.invoke(gender, finalHeight, weight, birthdayStamp)
    }

    public fun deletePlan(callback: (Boolean) -> Unit, requestId: Long) {
        // Without a current plan, the callback gets false and nothing is deleted.
        val plan = currentPlan() ?: run {
            callback(false)
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            // Deletes the row, clears the cache and cancels every alarm before reporting true from
            // the coroutine.
            HealthDataBase.getInstance().getWholePlanDao().delete(plan)
            currentWholePlan.set(null)
            cancelAllAlarms()
            callback.invoke(true)
        }
    }

    /**
     * 周六时检查运动日体重记录提醒
     */
    fun checkExerciseDayRecordWeight(dailyPlanEntity: DailyPlanEntity) {
        val plan = currentPlan() ?: return
        val todayCal = getTodayCalendar()
        val desc = "WholePlanManager#checkExerciseDayRecordWeight, today: ${todayCal.timeInMillis}, " +
            "isComplete: ${dailyPlanEntity.isComplete}"
        LogUtil.info(desc)
        // Calendar DAY_OF_WEEK 7 is Saturday. Today must also be a plan sport day and the given
        // entry complete before the plan is emitted on recordWeightFlow.
        if (todayCal.get(Calendar.DAY_OF_WEEK) == 7 && plan.isSportDay(todayCal.timeInMillis) && dailyPlanEntity.isComplete) {
            CoroutineScope(Dispatchers.Default).launch {
                recordWeightFlow.emit(plan)
            }
        }
    }

    /**
     * 闹钟提醒
     */
    public fun setAlarm() {
        CoroutineScope(Dispatchers.Default).launch {
            val wholePlanEntity = currentPlan()
            LogUtil.info("WholePlanManager#setExerciseAlarm, wholePlanEntity: ${wholePlanEntity?.mPlanDayList}")
            // When reminders are off, only the exercise alarms are skipped. Weight-record and
            // finish alarms below are still set.
            currentPlan()?.apply {
                if (!mIsRemind) {
                    LogUtil.info("WholePlanManager#setExerciseAlarm, remind is closed")
                    return@apply
                }
                mPlanDayList?.forEachIndexed { index, dailyPlanEntity ->
                    val remindTime: Long = ((dailyPlanEntity.date + mRemindTime * 60 * 1000))
                    if (!dailyPlanEntity.isComplete && remindTime >= System.currentTimeMillis()) {
                        val intent = Intent(mApplication, receiverClass).apply {
                            action = "com.transsion.healthlife.SPORT_PLAN_ALARM_ACTION"
                        }
                        // The request code comes from the day's position in the list. Each day
                        // keeps its own alarm slot, and FLAG_UPDATE_CURRENT with the same code and
                        // action replaces an alarm already set for that slot.
                        val pendingIntent = PendingIntent.getBroadcast(
                            mApplication,
                            exerciseAlarmRequestCodes[index],
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        LogUtil.info("WholePlanManager#setExerciseAlarm, alarmTime: $remindTime")
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, remindTime, pendingIntent)
                    }
                }
            }

            currentPlan()?.apply {
                val weightRecordDays = recordWeightTime
                LogUtil.info("WholePlanManager#setRecordWeightAlarm, weightRecordDays: $weightRecordDays")
                // Past times are skipped. Each future time takes the request code at the same
                // index, so the first and second entries map to 2001 and 2002.
                weightRecordDays.forEachIndexed { index, time ->
                    if (System.currentTimeMillis() >= time) {
                        return@forEachIndexed
                    }
                    if (index < weightRecordDays.size) {
                        LogUtil.info("WholePlanManager#setRecordWeightAlarm#forEachIndexed, time: $time")
                        val intent = Intent(mApplication, receiverClass).apply {
                            action = "com.transsion.healthlife.RECORD_WEIGHT_ALARM_ACTION"
                        }
                        val pendingIntent = PendingIntent.getBroadcast(
                            mApplication,
                            weightAlarmRequestCodes[index],
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
                    }
                }
            }

            currentPlan()?.also {
                LogUtil.info("WholePlanManager#setSportPlanFinishedAlarm, mEndTime: ${it.mEndTime}")
                // No finish alarm is set once mEndTime has passed. Otherwise the alarm fires
                // exactly at mEndTime.
                if (it.mEndTime < System.currentTimeMillis()) {
                    LogUtil.info("WholePlanManager#setSportPlanFinishedAlarm, alarm time was past")
                    return@also
                }
                val intent = Intent(mApplication, receiverClass).apply {
                    action = "com.transsion.healthlife.SPORT_FINISH_GENERATE_REPORT"
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    mApplication,
                    3001,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, it.mEndTime, pendingIntent)
            }
        }
    }

    /**
     * Rebuilds the same receiver class, action and request code used in setAlarm, so each
     * PendingIntent matches the one scheduled and cancel removes it. All 14 exercise slots are
     * cancelled whether or not they were set.
     */
    internal fun cancelAllAlarms() {
        LogUtil.info("WholePlanManager#cancelExerciseAlarm, wholePlanEntity: $currentWholePlan")
        exerciseAlarmRequestCodes.forEach {
            val intent = Intent(mApplication, receiverClass).apply {
                action = "com.transsion.healthlife.SPORT_PLAN_ALARM_ACTION"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                mApplication,
                it,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.cancel(pendingIntent)
        }

        LogUtil.info("WholePlanManager#cancelRecordWeightAlarm, wholePlanEntity: $currentWholePlan")
        weightAlarmRequestCodes.forEach {
            val intent = Intent(mApplication, receiverClass).apply {
                action = "com.transsion.healthlife.RECORD_WEIGHT_ALARM_ACTION"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                mApplication,
                it,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.cancel(pendingIntent)
        }

        LogUtil.info("WholePlanManager#cancelSportPlanFinishedAlarm, wholePlanEntity: $currentWholePlan")
        val intent = Intent(mApplication, receiverClass).apply {
            action = "com.transsion.healthlife.SPORT_FINISH_GENERATE_REPORT"
        }
        val pendingIntent = PendingIntent.getBroadcast(
            mApplication,
            3001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.cancel(pendingIntent)
    }

    override fun getWholePlan(id: Long): WholePlanEntity? {
        // Only an empty cache triggers a database read, which uses the given value as the lookup
        // id. Once cached, the stored plan is returned for any argument until the cache is
        // cleared.
        if (currentWholePlan.get() == null) {
            currentWholePlan.set(HealthDataBase.getInstance().getWholePlanDao().getPlanById(id))
        }
        return currentWholePlan.get()
    }

    /**
     * The plan that is running now, or null.
     */
    fun currentPlan(): WholePlanEntity? = getWholePlan(System.currentTimeMillis())

    /**
     * Normalizes the timestamp to its local midnight before asking the plan, so any moment within
     * a day gives the same answer. Without a plan the answer is false.
     */
    override fun isSportDay(timestamp: Long): Boolean {
        val sportToday = currentPlan()?.let { plan ->
            val todayTime = Calendar.getInstance().apply {
                timeInMillis = timestamp
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            plan.isSportDay(todayTime).let {
                LogUtil.debug("isSportDay $it")
                it
            }
        } ?: run {
            LogUtil.debug("isSportDay 2 ${false}")
            false
        }
        return sportToday
    }

    override fun getCurrentWeekSportDays() = currentPlan()?.let { plan ->
        val calendar = getTodayCalendar()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the window spans Sunday midnight to
        // Saturday midnight of this week. On Wednesday (4), start is today − 3 days and end is
        // today + 3 days.
        val startOfWeek = calendar.timeInMillis - (dayOfWeek - 1) * 86400000L
        val endOfWeek = calendar.timeInMillis + (7 - dayOfWeek) * 86400000L

        var weekDays = 0
        plan.mPlanDayList?.forEach {
            // Counts every plan day dated inside that window, both ends included.
            if (it.date in startOfWeek..endOfWeek) {
                weekDays++
            }
        }
        "getCurrentWeekSportDays $weekDays".apply { LogUtil.debug(this) }
        weekDays
    } ?: 0.apply { LogUtil.debug("getCurrentWeekSportDays no plan") }

    override fun clearCachePlan() {
        LogUtil.info("WholePlanManager#clearCachePlan, user is changed, clear cache plan")
        // Both resets are needed after a user switch: the next currentPlan() reloads from the
        // database, and getRemotePlan may fetch again.
        currentWholePlan.set(null)
        isGettingRemotePlan.set(false)
    }

    fun getRemotePlan(timestamp: Long) {
        val remoteMsg = "WholePlanManager#getRemotePlan($timestamp), isGettingRemoteWholePlan: ${isGettingRemotePlan}"
        LogUtil.info(remoteMsg)
        val isloggin = SeltaLioUtil.isLogin()
        if (!isloggin) {
            val desc = "WholePlanManager#getRemotePlan($timestamp), Not logged in status"
            LogUtil.info(desc)
            return
        }
        // Only the caller that flips the flag from false to true fetches. Concurrent calls return
        // without doing anything.
        if (isGettingRemotePlan.compareAndSet(false, true)) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(500L)
                // After the 500 ms wait, an existing plan stops the fetch. In that case, and after
                // a successful CLOUD save, the flag stays true until clearCachePlan.
                if (currentPlan() != null) return@launch
                val remotePlan = UserRepository.getPlan(timestamp)
                if (remotePlan != null) {
                    saveToLocal(remotePlan, PlanModifyState.CLOUD)
                } else {
                    isGettingRemotePlan.set(false)
                }
            }
        }
    }

    public suspend fun recordSportData(sportId: Int?, startTime: Long?, duration: Int?): Int {
        // Returns 1 when the provider reports a record overlapping startTime through startTime +
        // duration minutes. When a provider exists, startTime and duration must be non-null, or
        // the non-null assertions throw.
        if (sportTodayDistSpi?.hasRepeatRecord(startTime!!, startTime + duration!! * 60 * 1000) == true) {
            return 1
        }
        sportTodayDistSpi?.saveExtraRecord(startTime!!, duration!!, sportId!!)
        sportId?.apply {
            // Only these ids send the success event. Other ids still save the record and return 0.
            val sport = when (sportId) {
                3 -> "rope"
                4 -> "badminton"
                5 -> "basketball"
                6 -> "football"
                7 -> "swim"
                8 -> "mountain"
                12 -> "yoga"
                14 -> "dance"
                else -> null
            }
            sport?.let {
                val params = AppHelpers.createStringBundle("type", it)
                BaseLibConfig.logInfo("sendAthenaData:health_sport_plan_record_sport_successfully")
                AthenaConfig.appId?.let {
                    TextLogHelper.sendBundleMessage("health_sport_plan_record_sport_successfully", it.toInt(), params)
                }
            }
        }
        return 0
    }

    public fun uploadSportPlanDayBuryPoint(isManualUpdateUI: Boolean) {
        val plan = currentPlan()
        if (plan == null) {
            LogUtil.info("WholePlanManager#uploadSportPlanDayBuryPoint, plan is not exist")
            return
        }
        val params = Bundle()
        // Manual updates always report "0". Otherwise "1" means the current minute of day has
        // reached the reminder: at 14:30 the minute is 870, so an mRemindTime of 480 gives "1".
        val typeStr = if (isManualUpdateUI) "0" else {
            val calendar = Calendar.getInstance()
            val currentTimeMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            if (plan.mRemindTime <= currentTimeMinute) "1" else "0"
        }
        LogUtil.info("WholePlanManager#uploadSportPlanDayBuryPoint, type: $typeStr")
        params.putString("type", typeStr)
        BaseLibConfig.logInfo("sendAthenaData:health_sport_plan_sport_day")
        AthenaConfig.appId?.let {
            TextLogHelper.sendBundleMessage("health_sport_plan_sport_day", it.toInt(), params)
        }
    }

    public fun sendPlanCreateAnalytics(weightGoal: Int) {
        // Values other than 1, 2 and 3 return without sending any event.
        val type = when (weightGoal) {
            1 -> {
                "muscle building"
            }
            2 -> "keep fit"
            3 -> "lose fat"
            else -> return
        }
        val params = AppHelpers.createStringBundle("type", type)
        BaseLibConfig.logInfo("sendAthenaData:health_sport_plan_create_successfully")
        AthenaConfig.appId?.let {
            TextLogHelper.sendBundleMessage("health_sport_plan_create_successfully", it.toInt(), params)
        }
    }

    public fun updateReminderTime(remindTime: Int, callback: () -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            val plan = currentPlan()
            // Without a plan nothing is saved and the callback is never invoked. Otherwise the new
            // time is persisted and uploaded through the UPDATE path.
            plan?.mRemindTime = remindTime
            if (plan != null) {
                saveToLocal(plan, PlanModifyState.UPDATE)
                callback.invoke()
            }
        }
    }

    public suspend fun getBmi(lastWeight: Double): Float {
        var weight: Float = lastWeight.toFloat()
        // A zero weight is replaced by 60 and also saved as a new weight entry through
        // FlutterDataUtil. A zero stored height is likewise replaced by 170 and written back.
        if (weight == 0f) {
            LogUtil.info("WholePlanManager#save weight:60.0")
            val list = mutableListOf<WeightEntity>()
            list.add(WeightEntity(System.currentTimeMillis(), 60f))
            FlutterDataUtil.saveWeightList(list)
            weight = 60f
        }

        var height: Int = DataStoreUtil.output(mApplication, "key_height", 0)
        if (height == 0) {
            DataStoreUtil.input(mApplication, "key_height", 170)
            height = 170
        }
        // BMI = 体重(kg) / 身高(m)^2
        return weight / (height.toDouble() / 100f).pow(2).toFloat()
    }

}
