/*
 * Sends the app's health data to the KolunLiving service. Each public method other than
 * isSupportKolun first passes that support check, then reads local data and pushes it tagged with
 * the app's package name; the local data is the watch step table, three-circle totals or DataStore
 * profile keys. Support is cached in memory in isNativeKolun, and it is saved under
 * "kolun_saved_state" only once it is true, so a negative answer is asked again on later calls.
 * The suspend methods need a coroutine, while isSupportKolun blocks the caller through
 * runBlocking.
 */
package com.transsion.common.utils

import android.app.Application
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.global.Contants
import com.transsion.hubsdk.api.os.TranSystemProperties
import com.transsion.kolun.living.HealthPersonInfo
import com.transsion.kolun.living.KolunLiving
import java.util.Calendar
import kotlinx.coroutines.runBlocking

object KolunDataChanelUtil {
    /**
     * Once true, later calls to isSupportKolun return right after the OS check, skipping DataStore
     * and the service.
     */
    private var isNativeKolun = false
    /**
     * Holds the last value produced by getKolunFeatures, whether it came from the service or from
     * DataStore.
     */
    private var kolunFeatures = 0

    private val mApplication: Application
        get() = ApplicationHolder.sApplication

    @JvmStatic
    fun isSupportKolun(): Boolean {
        var isUpper86 = false
        // Keeps only digits, '.' and '|' (the '|' is literal inside the class), so "abc8.6.1"
        // becomes "8.6.1".
        val version = TranSystemProperties.get("ro.tranos.version", "").replace("[^0-9|.]".toRegex(), "")
        LogUtil.debug("ToolsUtil, isUpper86() version: $version")
        // Kolun needs OS version 8.6 or later
        if (version.isNotEmpty() && version.contains(".")) {
            version.split(".").apply {
                if (size >= 2) {
                    // Compares the major and minor parts: "8.6" and "9.0" pass, "8.5" fails.
                    isUpper86 = (get(0).toInt() > 8 || (get(0).toInt() == 8 && get(1).toInt() >= 6))
                }
            }
        }
        // The OS check runs before the cache, so a cached true never bypasses it.
        if (!isUpper86) {
            LogUtil.info("KolunDataChanelUtil, OS is not upper 8.6!!!")
            return false
        }

        if (isNativeKolun) {
            LogUtil.info("KolunDataChanelUtil, support kolun from cache!!!")
            return true
        }

        // Read the support state saved by an earlier check
        runBlocking {
            isNativeKolun = DataStoreUtil.output(mApplication, "kolun_saved_state", false) as Boolean
            LogUtil.info("KolunDataChanelUtil, isNativeKolun from native: $isNativeKolun")
        }
        if (isNativeKolun) {
            LogUtil.debug("KolunDataChanelUtil, support kolun from native")
            return true
        }

        // The service is queried only when neither memory nor DataStore reports support.
        isNativeKolun = KolunLiving.getInstance(mApplication).isSupportKolun()
        runBlocking {
            if (isNativeKolun) {
                // Only a positive result is persisted, so an unsupported device queries the
                // service on every call.
                DataStoreUtil.input(mApplication, "kolun_saved_state", true)
            }
        }

        LogUtil.info("KolunDataChanelUtil, support kolun from remote, isSupportKolun: $isNativeKolun")
        return isNativeKolun
    }

    @JvmStatic
    fun pushDeviceSteps(from: String) {
        if (!isSupportKolun()) {
            LogUtil.warn("KolunDataChanelUtil, pushDeviceSteps() no support kolun")
            return
        }
        LogUtil.info("KolunDataChanelUtil, pushDeviceSteps(), from: $from")
        val calendar: Calendar = Calendar.getInstance()
        val currentHour: Int = calendar.get(Calendar.HOUR_OF_DAY)

        // Truncates to local midnight, which is the key passed to findByTime for today's row.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val todayDateTime: Long = calendar.getTimeInMillis()

        val todayDeviceData = HealthDataBase.getInstance().getWatchStepListDao().findByTime(todayDateTime)
        // With no row for today, 24 zero hours are pushed.
        var stepsList = IntArray(24)
        if (todayDeviceData != null) {
            // Clear the hours that have not passed yet
            for (i in currentHour until 24) {
                todayDeviceData.stepList[i] = 0
            }
            LogUtil.debug("KolunDataChanelUtil, pushDeviceSteps() device's data is not empty, stepsList: ${todayDeviceData.stepList}")
            stepsList = todayDeviceData.stepList.toIntArray()
        }

        LogUtil.info("KolunDataChanelUtil, pushDeviceSteps() stepsList: $stepsList")
        KolunLiving.getInstance(mApplication).pushDeviceSteps(mApplication.packageName, stepsList)
    }

    @JvmStatic
    fun pushSportData2Kolun(threeCircleEntity: ThreeCircleEntity, from: String?) {
        if (!isSupportKolun()) {
            LogUtil.warn("KolunDataChanelUtil, pushSportData2Kolun() no support kolun")
            return
        }
        // Converts each positive hourly step count to calories and sums them. For example, steps
        // [0, 500, 300] call calculateCalories twice, once for each nonzero hour.
        val stepsCalories = threeCircleEntity.steps.sumOf {
            if (it > 0) {
                val weightEntity = UserInfoUtil.getWeightEntityByDate(Calendar.getInstance()).weight
                return@sumOf HealthCalculator.calculateCalories(weightEntity, it)
            }
            return@sumOf 0
        }
        // The pushed calories are the circle total minus what its steps account for, for example
        // 300 - 120 = 180.
        val kolunBasedSportCalories: Int = threeCircleEntity.threeCircleCalories - stepsCalories
        val sportDuration: Int = threeCircleEntity.threeCircleDurations
        LogUtil.warn("KolunDataChanelUtil, $from#pushSportData2Kolun() calories: $kolunBasedSportCalories, durations: $sportDuration")
        // A negative result, such as step calories exceeding the circle total, sends nothing.
        if (kolunBasedSportCalories < 0 || sportDuration < 0) {
            LogUtil.warn("KolunDataChanelUtil, pushSportData2Kolun() calories or durations is not valid")
            return
        }
        KolunLiving.getInstance(mApplication).pushSportData(mApplication.packageName, kolunBasedSportCalories, sportDuration)
    }

    @JvmStatic
    fun setThreeCircleGoal(stepGoal: Int, caloriesGoal: Int, durationGoal: Int) {
        if (!isSupportKolun()) {
            LogUtil.warn("KolunDataChanelUtil, setThreeCircleGoal() no support kolun")
            return
        }
        LogUtil.warn("KolunDataChanelUtil, setThreeCircleGoal() stepGoal: $stepGoal, caloriesGoal: $caloriesGoal, durationGoal: $durationGoal")
        KolunLiving.getInstance(mApplication).setThreeCircleGoal(mApplication.packageName, stepGoal, caloriesGoal, durationGoal)
    }

    /**
     * Returns 0 without contacting the service when Kolun is unsupported.
     */
    suspend fun getKolunFeatures(): Int {
        if (!isSupportKolun()) {
            LogUtil.warn("KolunDataChanelUtil, getKolunFeatures() no support kolun")
            return 0
        }
        kolunFeatures = KolunLiving.getInstance(mApplication).getKolunFeatures(mApplication.packageName)
        LogUtil.info("KolunDataChanelUtil, getKolunFeatures() features from kolun: $kolunFeatures")
        // A zero from the service is treated as no answer and replaced by the last saved non-zero
        // value, or 0 if none was saved.
        if (kolunFeatures != 0) {
            DataStoreUtil.input(mApplication, "KOLUN_FEATURES", kolunFeatures)
        } else {
            // Fall back to the last saved features
            kolunFeatures = DataStoreUtil.output(mApplication, "KOLUN_FEATURES", 0) as Int
            LogUtil.info("KolunDataChanelUtil, getKolunFeatures() features from cache: $kolunFeatures")
        }
        return kolunFeatures
    }

    suspend fun setPersonInfo2Kolun() {
        if (!isSupportKolun()) {
            LogUtil.warn("KolunDataChanelUtil, setPersonInfo2Kolun() no support kolun")
            return
        }
        try {
            val gender = (DataStoreUtil.output(mApplication, "key_gender", 0) as Int)
            var weight = UserInfoUtil.getWeightEntityByDate(Calendar.getInstance()).weight
            // A weight of 0 is replaced by a default of 60.
            weight = if (weight == 0f) 60f else weight
            val birthdayValue = (DataStoreUtil.output(mApplication, "key_birthday", "") as String?)
            // An empty or missing birthday gives a default age of 18.
            val age = if (birthdayValue.isNullOrEmpty()) {
                18
            } else {
                val birthdayCalendar = Calendar.getInstance()
                // If parse yields null, the calendar keeps the current time, and the age is
                // computed from that.
                Contants.dateFormat.parse(birthdayValue)?.let { date ->
                    birthdayCalendar.time = date
                }
                HealthCalculator.getAge(birthdayCalendar)
            }
            // Height defaults to 170 when the key has no value.
            val height = (DataStoreUtil.output(mApplication, "key_height", 170) as Int)
            LogUtil.info("KolunDataChanelUtil, setPersonInfo2Kolun() gender: $gender, age: $age, height: $height, weight: $weight")
            KolunLiving.getInstance(mApplication).setPersonInfo(mApplication.packageName, HealthPersonInfo(gender, age, height, weight))
        } catch (e: Exception) {
            LogUtil.warn("KolunDataChanelUtil, ${e.message}")
        }
    }
}
