/*
 * Supplies health data to the Flutter layer by reading day lists of steps, heart rate and sleep
 * from HealthDataBase and by downloading whole months from UserRepository. Each month check runs
 * once per month: it looks up a per-month flag row, downloads and stores the data when the flag is
 * missing, sets the flag and keeps the month in an in-memory cache, so repeat calls return at
 * once. queryThreeCircleData ties these together: it first ensures the month's steps are stored,
 * then merges watch and phone steps into 24 hourly slots, derives calories and, when a sport
 * service is loaded, overrides hours with sport data before saving. The oximetry sensor part keeps
 * its manager, sensor and listener as shared object state that registering and unregistering
 * replace in turn.
 */
package com.transsion.common.flutter

import dateutil.StringFormatter
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.LoadDataUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.WeightItem
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DataEntity
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.StepEntity
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.db.entity.WatchSleepListEntity
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.db.entity.WeightEntity
import com.transsion.common.global.Contants
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.HealthCalculator
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.UserInfoUtil
import com.transsion.hubsdk.api.os.TranSystemProperties
import com.transsion.spi.sport.ISportTodayDistSpi
import com.elvishew.xlog.XLog
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Being an object, every cache, mutex and sensor field below is one shared instance for the whole
 * process, so all callers see the same months as already loaded.
 */
object FlutterDataUtil {

    /**
     * Stays null when no implementation is found, and queryThreeCircleData then keeps its
     * step-based calories with no sport override.
     */
    var sportTodaySpi: ISportTodayDistSpi? = null

    init {
        // The last registered implementation wins
        ServiceLoader.load(
            ISportTodayDistSpi::class.java,
            this.javaClass.classLoader
        ).forEach {
            // Each loaded implementation overwrites the previous one, so only the final one found
            // is kept.
            sportTodaySpi = it
        }
    }

    /**
     * Returns an empty list when no watch heart-rate row covers the day, so callers never get
     * null.
     */
    fun getDayHeartRateList(dateTime: Long): List<Int> {
        // Normalising first means any instant within the day selects the same row; the query ends
        // at start + 86399000 ms, the day's last whole second.
        val startTime = StringFormatter.startOfDay(dateTime)
        return HealthDataBase.getInstance()
            .getWatchHeartRateDao()
            .getInRange(startTime, startTime + 86400000L - 1000)
            ?.heartRateList ?: listOf()
    }

    /**
     * Uses the same one-day window as getDayHeartRateList and also falls back to an empty list
     * when the day has no stored sleep.
     */
    fun getDaySleepList(dateTime: Long): List<SleepBean> {
        val startTime = StringFormatter.startOfDay(dateTime)
        return HealthDataBase
            .getInstance()
            .getWatchSleepDao().getBetween(startTime, startTime + 86400000L - 1000)?.sleepList
            ?: listOf()
    }

    /**
     * Reads the hour before clearing the fields, so the pair holds that instant's hour (0 to 23)
     * and the local midnight of its day. For example, 14:35 gives hour 14 and that day's
     * 00:00:00.000.
     */
    private fun getCalendarAndHour(dateTime: Long): Pair<Calendar, Int> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateTime
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar to hours
    }

    private var sensorListener: SensorEventListener? = null
    private var sensorManager: SensorManager? = null
    private var oximetrySensor: Sensor? = null

    private fun initSensor(context: Context) {
        // Re-run on every support check and registration, so the manager and sensor always come
        // from the current context; the nullable cast leaves both null when no sensor service is
        // returned.
        sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

        val resultList = sensorManager?.getSensorList(Sensor.TYPE_ALL)
        LogUtil.debug("HeartRateBloodOxygen#initSensor resultList:$resultList")

        // Vendor-specific oximetry sensor type
        val sensor = sensorManager?.getDefaultSensor(65628)
        // Kept in a field because registration reads it afterwards; null here is what
        // isSupportHeartRateBloodOxygenSensor reports as unsupported.
        oximetrySensor = sensor
        LogUtil.debug("HeartRateBloodOxygen#initSensor mOximetrySensor:${sensor}")
    }

    /**
     * 是否支持手机测心率血氧传感器
     */
    fun isSupportHeartRateBloodOxygenSensor(context: Context): Boolean {
        // Refreshes the shared sensor fields first, so the answer reflects the device rather than
        // an earlier lookup.
        initSensor(context)
        LogUtil.debug("HeartRateBloodOxygen#isSupportHeartRateBloodOxygenSensor mOximetrySensor is ${if (oximetrySensor == null) "null,Not Support" else "not null,Support"}")
        val isShow = oximetrySensor != null
        LogUtil.debug("HeartRateBloodOxygen#isShowPhoneMeasureHeartRateBloodOxygenGate isSupportHeartRateBloodOxygenSensor:$isShow, isHealthApp:true")
        return isShow
    }


    /**
     * 注册手机血氧传感器监听
     */
    fun registerHeartRateBloodOxygenSensorListener( context: Context,result: MethodChannel.Result
    ) {
        // Dropping any earlier listener first leaves at most one listener registered. It also sets
        // sensorListener to null, so the null check below always passes.
        unregisterHeartRateBloodOxygenSensorListener()
        initSensor(context)
        // The property string, "0" when unset, is captured once here and then passed unchanged
        // with every reading this listener forwards.
        val countDownTime =
            TranSystemProperties.get("ro.vendor.tran.hr_spo2.test_time", "0")
        LogUtil.debug("HeartRateBloodOxygen#registerHeartRateBloodOxygenSensorListener countDownTime:${countDownTime}")
        if (sensorListener == null) {
            sensorListener = object : SensorEventListener {
                override fun onSensorChanged(sensorEvent: SensorEvent) {
                    val values = sensorEvent.values
                    LogUtil.debug("HeartRateBloodOxygen#onSensorChanged values[0]:${values[0]}, " +
                            " values[1]${values[1]}, " +
                            " values[2]${values[2]}, " +
                            " values[3]${values[3]}, " +
                            " values[4]${values[4]}, " +
                            " values[5]${values[5]}")
                    // Each reading goes straight to the Flutter side; nothing is buffered or
                    // filtered here.
                    FlutterUtil.sendHeartRateBloodOxygenData(sensorEvent.values, countDownTime)
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                    LogUtil.debug("HeartRateBloodOxygen#onAccuracyChanged:${sensor}, accuracy:${accuracy}")
                }
            }
            var isSuccess = false
            if (oximetrySensor == null) {
                isSuccess = false
                LogUtil.debug("HeartRateBloodOxygen#registerHeartRateBloodOxygenSensorListener mOximetrySensor is null,register failed")
            } else {
                isSuccess = true
                LogUtil.debug("HeartRateBloodOxygen#registerHeartRateBloodOxygenSensorListener mOximetrySensor is not null,register success")
                sensorManager?.registerListener(sensorListener, oximetrySensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
            // The Flutter caller gets exactly one answer per registration: true only when the
            // sensor existed and registerListener was called.
            result.success(isSuccess)
        }
    }

    suspend fun saveWeightList(list: List<WeightEntity>) {
        // Rows are inserted one at a time; the person-info sync below runs once, after the last
        // insert.
        list.forEach { HealthDataBase.getInstance().getWeightDao().insert(it) }

        KolunDataChanelUtil.setPersonInfo2Kolun()
    }

    /**
     * 解除手机血氧传感器监听
     */
    fun unregisterHeartRateBloodOxygenSensorListener() {
        LogUtil.debug("HeartRateBloodOxygen#unregisterHeartRateBloodOxygenSensorListener")
        LogUtil.debug("HeartRateBloodOxygen#unregisterHeartRateBloodOxygenSensorListener mSensorManager is ${if (sensorManager == null) "null,unRegister failed" else "not null,unRegister success" }")
        // Uses whichever manager initSensor stored last; clearing the listener afterwards lets the
        // next registration build a fresh one.
        sensorManager?.unregisterListener(sensorListener)
        sensorListener = null
    }

    fun getDayStepList(dayTime: Long): ArrayList<Int> {
        // Only the current hour is used, and only when dayTime falls on today.
        val (calendar, hour) = getCalendarAndHour(System.currentTimeMillis())
        val isToday = StringFormatter.isSameDay(dayTime, calendar.timeInMillis)
        // The phone range covers dayTime to dayTime + 23 h, which is the start of the last hourly
        // slot, so each phone record maps to an index from 0 to 23.
        val phoneStepList = HealthDataBase.getInstance().getStepDao()
            .findBetween(dayTime, dayTime + 82800000)
        val watchStepOfDay = HealthDataBase.getInstance().getWatchStepListDao().findByTime(dayTime)
        // A day stored with no hourly steps yet gets 24 empty slots too.
        val watchStepList = watchStepOfDay?.stepList?.takeIf { it.isNotEmpty() } ?: (0 until 24).map { 0 }
        // The copy keeps the stored watch list unchanged; the later writes only touch this copy.
        val mutableList = watchStepList.toMutableList()
        return (mutableList as ArrayList<Int>).also {
            if (isToday) {
                // Today's current hour is reset to 0, so the watch value for that hour is dropped
                // and only phone steps can fill it.
                it[hour] = 0
            }
            LogUtil.info("FlutterDataUtil#getDayStepList, dayTime = $dayTime, phoneStepList = $phoneStepList, watchStepList = $it")
            // Each slot keeps the larger of the watch and phone counts rather than their sum. For
            // example, a phone record at dayTime + 2 h 30 min has index 9000000 / 3600000 = 2, and
            // with watch 300 and phone 450 slot 2 becomes 450.
            phoneStepList?.forEach { step ->
                val index = ((step.time - dayTime) / 3600000).toInt()
                it.set(index, if (it[index] > step.step) it[index] else step.step)
            }
        }
    }

    suspend fun getRecommendStep(context: Context): Int {
        // Works through the application context, because HealthCalculator's recommendation is an
        // extension on Application.
        return with(HealthCalculator) { (context.applicationContext as Application).getRecommendStep() }
    }

    suspend fun getThreeCircleGoal(dateTime: Long, notifyNotExists: (suspend (ThreeCircleGoalEntity)->Unit)? = null): ThreeCircleGoalEntity {
        // The callback is forwarded only through this wrapper, which invokes it just when the
        // caller supplied one; a null argument turns it into a no-op.
        val threeCircleGoal = GoalUtil.getThreeCircleGoal(dateTime) { notifyNotExists?.invoke(it) }
        LogUtil.info("FlutterDataUtil, getThreeCircleGoal(), threeCircleGoal: $threeCircleGoal")
        return threeCircleGoal
    }

    /**
     * Months whose phone and watch steps are both known to be stored; it is checked once before
     * the lock and again inside it.
     */
    private val stepCache = mutableListOf<String>()
    private val mutex = Mutex()
    suspend fun monthHasStep(
        month: String,
        running: suspend () -> Unit,
        finished: suspend () -> Unit
    ): Boolean {
        // With SeltaLio disabled nothing is downloaded and every month is reported as present.
        if (SeltaLioUtil.isLogin().not()) return true
        // A cache hit skips the database as well as the network.
        if (stepCache.contains(month)) return true
        // These are read before the lock and reused inside it, so they describe the state when
        // this call started.
        val hasPhoneStep: Boolean?
        val hasWatchStep: Boolean?
        HealthDataBase.getInstance().getDataDao().let { dao ->
            hasPhoneStep = dao.isDataFlagOne(month)
            hasWatchStep = dao.isDataFlagFour(month)
            LogUtil.info("chart#hasPhoneStep:$hasPhoneStep")
            // Both sources already stored: the month is cached and no callbacks run.
            if (hasPhoneStep == true && hasWatchStep == true) {
                if (month !in stepCache) stepCache.add(month)
                return true
            } else if (hasPhoneStep == null) {
                dao.insert(
                    DataEntity.getDefault(month)
                )
            }
        }
        // Called before the lock is taken, so a caller waiting on another month's download is
        // already in its running state.
        running()
        mutex.withLock {
            // A second coroutine for the same month waits here; if the first one succeeded, it
            // finds the month cached and returns true without downloading again.
            if (month !in stepCache) {
                // Each missing data source counts -1 until it has been downloaded and stored
                var success = 0
                if (hasPhoneStep != true) {
                    // The counter ends at 0 only if every missing source downloaded. For example,
                    // with both missing, a phone success and a null watch result, it ends at -1:
                    // the month is not cached and false is returned.
                    success--
                    UserRepository.getStep("$month-01")?.let { result ->
                        LogUtil.info("chart#phoneStepList:$result")
                        val stepList = mutableListOf<StepEntity>().also { list ->
                            val todayDay = Contants.dateFormat.format(Date())
                            for (entity in result) {
                                // Server records dated today are skipped, so only past days of the
                                // month are written from the download.
                                if (entity.recordDay != todayDay) {
                                    list.add(
                                        StepEntity(
                                            entity.recordDay,
                                            entity.recordTime,
                                            entity.step.toInt()
                                        )
                                    )
                                }
                            }
                        }
                        stepList.forEach { HealthDataBase.getInstance().getStepDao().insert(it) }
                        HealthDataBase.getInstance().getDataDao()
                            .setDataFlagThree(month)
                        // Reached only when getStep returned non-null; a null result leaves the
                        // decrement in place.
                        success++
                    }
                }
                if (hasWatchStep != true) {
                    success--
                    UserRepository.getWatchStep("$month-01")?.let { result ->
                        LogUtil.info("chart#watchStepList:$result")
                        for (entity in result) {
                            // One row per server record, keyed by the parsed record date and
                            // stored with complete = true.
                            HealthDataBase.getInstance().getWatchStepListDao().insert(
                                WatchStepListEntity(
                                    Contants.dateFormat.parse(entity.recordDate)?.time ?: 0L,
                                    "",
                                    entity.recordInfo.toMutableList(),
                                    true,
                                    entity.deviceName
                                )
                            )
                        }
                        HealthDataBase.getInstance().getDataDao()
                            .setDataFlagSix(month)
                        success++
                    }
                }
                finished()
                // A failed month is not cached, so the next call tries the missing sources again.
                if (success == 0) stepCache.add(month)
                return success == 0
            }
            return true
        }
    }

    /**
     * Months whose weight is known to be stored; it is filled either from the stored flag or after
     * a successful download.
     */
    private val weightMonthCache = mutableListOf<String>()
    private val weightMutex = Mutex()
    suspend fun monthHasWeight(
        month: String,
        running: suspend () -> Unit,
        finished: suspend () -> Unit,
    ): Boolean {
        if (SeltaLioUtil.isLogin().not()) return true
        LogUtil.info("chart#monthStr:$month")
        if (weightMonthCache.contains(month)) return true
        // A true flag caches the month without downloading, and a null flag means no row exists
        // yet, so a default row is inserted.
        val hasWeight = HealthDataBase.getInstance().getDataDao().isDataFlagFive(month)
        LogUtil.info("chart#hasWeight:$hasWeight")
        if (hasWeight == true) {
            weightMonthCache.add(month)
            return true
        } else if (hasWeight == null) {
            HealthDataBase.getInstance().getDataDao().insert(
                DataEntity.getDefault(month)
            )
        }
        // Unlike monthHasStep, the cache is not rechecked inside the lock, so concurrent callers
        // for one month each download in turn.
        running()
        weightMutex.withLock {
            UserRepository.getWeight("$month-01")?.let { result ->
                LogUtil.info("chart#weightList:$result")
                val weightEntityList =
                    mutableListOf<WeightEntity>().also { list ->
                        result.forEach { weightItem: WeightItem ->
                            val recordDate = Contants.dateTimeFormat.parse(weightItem.weightDate)?.time ?: 0L
                            list.add(
                                WeightEntity(
                                    time = recordDate,
                                    weight = weightItem.weight.toFloat(),
                                )
                            )
                        }
                    }
                LogUtil.info("DataUtil#save weight:${weightEntityList}")
                // Goes through saveWeightList so the person-info sync follows the inserts.
                saveWeightList(weightEntityList)
                HealthDataBase.getInstance().getDataDao().setDataFlagSeven(month)
                weightMonthCache.add(month)
                finished()
                // Any non-null response counts as success, even an empty one; finished runs on
                // both the success and failure paths.
                return true
            }
            finished()
            // A null response leaves the month uncached and unflagged, so the next call downloads
            // it again.
            return false
        }
    }
    private val heartRateMonthCache = mutableListOf<String>()
    private val heartRateMutex = Mutex()
    suspend fun monthHasHeartRate(
        month: String,
        running: suspend () -> Unit,
        finished: suspend () -> Unit,
    ): Boolean {
        if (SeltaLioUtil.isLogin().not()) return true
        LogUtil.info("chart#monthStr:$month")
        if (heartRateMonthCache.contains(month)) return true
        // Same pattern as monthHasWeight: a true flag caches the month, a null flag creates its
        // default row, and a false flag leads to a download.
        val hasHeartRate = HealthDataBase.getInstance().getDataDao().isDataFlagTwo(month)
        LogUtil.info("chart#hasHeartRate:$hasHeartRate")
        if (hasHeartRate == true) {
            heartRateMonthCache.add(month)
            return true
        } else if (hasHeartRate == null) {
            HealthDataBase.getInstance().getDataDao().insert(
                DataEntity.getDefault(month)
            )
        }
        running()
        heartRateMutex.withLock {
            // The request takes the first day of the month, so the month key must be in the same
            // form as the one queryThreeCircleData builds.
            UserRepository.getHeartRate("$month-01")?.let { result ->
                LogUtil.info("chart#heartRateList:$result")
                // Records whose heart-rate list is null are dropped, so they produce no rows.
                val list =
                    result.filter { it.heartRateList != null }.map { heartRate ->
                        WatchHeartRateListEntity(
                            Contants.dateFormat.parse(heartRate.heartRateDate)?.time ?: 0L,
                            heartRate.heartRateList?.toMutableList() ?: mutableListOf(),
                            "",
                            true,
                            heartRate.interval
                        )
                    }
                list.forEach { HealthDataBase.getInstance().getWatchHeartRateDao().insert(it) }
                HealthDataBase.getInstance().getDataDao().setDataFlagFour(month)
                heartRateMonthCache.add(month)
                finished()
                return true
            }
            finished()
            return false
        }
    }
    private val sleepMonthCache = mutableListOf<String>()
    private val sleepMutex = Mutex()
    /**
     * Unlike the other month checks, this one downloads regardless of SeltaLio.
     */
    suspend fun monthHasSleep(
        month: String,
        running: suspend () -> Unit,
        finished: suspend () -> Unit,
    ): Boolean {

        LogUtil.info("chart#monthStr:$month")
        // There is no login check before this point, so the cache and flag are the only ways to
        // skip a download.
        if (sleepMonthCache.contains(month)) return true
        val hasSleep = HealthDataBase.getInstance().getDataDao().isDataFlagThree(month)
        LogUtil.info("chart#hasSleep:$hasSleep")
        if (hasSleep == true) {
            sleepMonthCache.add(month)
            return true
        } else if (hasSleep == null) {
            HealthDataBase.getInstance().getDataDao().insert(
                DataEntity.getDefault(month)
            )
        }
        running()
        sleepMutex.withLock {
            // A null response is treated as failure; an empty list still sets the flag and caches
            // the month.
            UserRepository.getSleep("$month-01", 1, 30)?.let { sleepList ->
                LogUtil.info("chart#sleepList:$sleepList")

                if (sleepList.isNotEmpty()) {
                    // Group consecutive items by sleep date and store one entity per date
                    var current = sleepList.first().sleepDate
                    val dateSleeps = mutableListOf<SleepBean>()
                    // Grouping works only on adjacent items. Dates A, A, B give one row for A with
                    // two beans and one row for B, while A, B, A gives two separate inserts for A.
                    sleepList.forEachIndexed { _, item ->
                        if (item.sleepDate == current) {
                            dateSleeps.add(
                                SleepBean(
                                    item.startTime,
                                    item.endTime,
                                    item.totalTime,
                                    item.type,
                                )
                            )
                        } else {
                            // A date change flushes the collected beans for the previous date
                            // before the new date's first bean is added.
                            HealthDataBase.getInstance().getWatchSleepDao()
                                .insert(
                                    WatchSleepListEntity(
                                        time = Contants.dateFormat.parse(current)?.time ?: 0L,
                                        sleepList = dateSleeps,
                                        mac = "",
                                        complete = true
                                    )
                                )
                            current = item.sleepDate
                            dateSleeps.clear()
                            dateSleeps.add(
                                SleepBean(
                                    item.startTime,
                                    item.endTime,
                                    item.totalTime,
                                    item.type,
                                )
                            )
                        }
                    }
                    // The final group is never flushed inside the loop, so it is written here
                    // after the loop.
                    HealthDataBase.getInstance().getWatchSleepDao()
                        .insert(
                            WatchSleepListEntity(
                                time = Contants.dateFormat.parse(current)?.time ?: 0L,
                                sleepList = dateSleeps,
                                mac = "",
                                complete = true
                            )
                        )
                }
                HealthDataBase.getInstance().getDataDao().setDataFlagFive(month)
                sleepMonthCache.add(month)
                finished()
                return true
            }
            finished()
            return false
        }
    }

    fun writeLog(content: String) {
        // Each line is prefixed with the current date and time. XLog is initialised before every
        // write.
        val log = Contants.dateTimeFormat.format(Date()) + "  " + content
        // Logs through XLog directly rather than LogUtil, so these lines follow XLog's own output
        // setup.
        XLog.log(3, log)
    }

    suspend fun queryThreeCircleData(dateTime: Long): ThreeCircleEntity {
        // Only the midnight values are used: the requested day's and today's, for the complete
        // flag below.
        val (calendar, _) = getCalendarAndHour(dateTime)
        val (currentCalendar, _) = getCalendarAndHour(System.currentTimeMillis())
        val threeCircleGoal =
            getThreeCircleGoal(calendar.timeInMillis)
        LogUtil.info("FlutterDataUtil#queryThreeCircleData, the three-circle-goal's data: $threeCircleGoal")

        // When no row is stored for the day, a new entity starts with three zeroed 24-slot arrays
        // and the goal's targets.
        var threeCircleEntity = HealthDataBase.getInstance().getThreeCircleDao()
            .getByTime(calendar.timeInMillis) ?: run {
            ThreeCircleEntity(
                calendar.timeInMillis,
                IntArray(24) { 0 },
                IntArray(24) { 0 },
                IntArray(24) { 0 },
                threeCircleGoal.stepNumberOfCompliance,
                threeCircleGoal.caloriesGoal,
                threeCircleGoal.sportDurationGoal,
                false
            )
        }
        // Builds the yyyy-MM key that the month checks expect; the no-op callbacks make this a
        // silent download. It must run before getDayStepList so the month's stored steps are up to
        // date.
        val day = SimpleDateFormat("yyyy-MM", Locale.US).format(calendar.timeInMillis)
        val hasStep = monthHasStep(day, {}, {})
        val list = getDayStepList(calendar.timeInMillis).toIntArray()
        // Copies slots 0 to 23 of the merged step list into the entity, replacing any stored
        // steps.
        threeCircleEntity.steps = (0 until 24).let { nums ->
            if (nums.isEmpty()) intArrayOf()
            else list.copyOfRange(nums.first, nums.last + 1)
        }
        val instance = Calendar.getInstance()
        // Weight comes from the current date, not the requested day, so past days are also
        // computed with the latest weight.
        val weight = UserInfoUtil.getWeightEntityByDate(instance).weight
        LogUtil.info("FlutterDataUtil#queryThreeCircleData, hasStep: $hasStep, todayLastWeight: $weight, steps: ${Arrays.toString(threeCircleEntity.steps)}")

        // First pass: each hour's calories come only from its steps. The sport data below may
        // override single hours.
        threeCircleEntity.steps.forEachIndexed { index, step ->
            if (index < threeCircleEntity.calories.size)
                threeCircleEntity.calories[index] =
                    HealthCalculator.calculateCalories(
                        weight, step
                    )
        }
        sportTodaySpi?.getDaySportTimeAndCaloriesAndSteps(calendar.timeInMillis)?.let {
            LogUtil.info("FlutterDataUtil#queryThreeCircleData() sportResultBean: $it")
            // Only hours with positive sport calories, present in all three arrays, are changed;
            // the others keep their step-based calories.
            it.calories.forEachIndexed { index, calories ->
                if (calories > 0 && threeCircleEntity.steps.size > index
                    && it.steps.size > index
                    && threeCircleEntity.calories.size > index
                ) {
                    val originalStep = threeCircleEntity.steps[index]
                    val sportStep = it.steps[index]
                    var sportCalories = calories
                    val msg =
                        "FlutterDataUtil, originalStep: $originalStep, sportStep: $sportStep, sportCalories: $calories"
                    writeLog(msg)
                    // Extra steps beyond the sport session add calories on top. For example, 1000
                    // hourly steps with 600 sport steps adds the calories for 400 steps; with
                    // fewer steps than the sport count, only the sport calories are kept.
                    if (originalStep >= sportStep) {
                        // Steps outside of sport sessions add their own calories
                        val caloriesFor = HealthCalculator.calculateCalories(
                            UserInfoUtil.getWeightEntityByDate(Calendar.getInstance()).weight,
                            originalStep - sportStep
                        )
                        sportCalories += caloriesFor
                    }
                    threeCircleEntity.calories[index] = sportCalories
                    val times = it.time
                    // Durations are set only when the time list is at least as long as the
                    // durations array. The value is divided by 60 and truncated, so 150 becomes 2.
                    if (index < times.size && times.size >= threeCircleEntity.durations.size) {
                        threeCircleEntity.durations[index] = (times[index] / 60f).toInt()
                    }
                }
            }
        }
        // Only days strictly before today are marked complete, so today's row stays open to later
        // updates.
        threeCircleEntity.complete =
            calendar.timeInMillis < currentCalendar.timeInMillis
        threeCircleEntity.setThreeCircleGoal(threeCircleGoal)
        // The merged entity is saved on every query, so the stored row follows the latest merge.
        HealthDataBase.getInstance().getThreeCircleDao().save(threeCircleEntity)
        LogUtil.info("FlutterDataUtil#queryThreeCircleData() formatTime: ${calendar.timeInMillis} todayPair: ${currentCalendar.timeInMillis}\n threeCircleEntity: $threeCircleEntity")
        return threeCircleEntity
    }

    suspend fun setHeight(context: Context?, height: Int) {
        // The cast needs the Application instance itself; any other context, or null, throws here.
        val application = context as Application
        DataStoreUtil.input(application, "key_height", height)

        // The local store is written before the remote save, so the local value is set even if the
        // remote call fails.
        LoadDataUtil.saveHeightToRemote(application, height, true)
    }
}
