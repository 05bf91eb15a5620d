/*
 * Holds one motion record and turns it into display strings for a sport detail screen. Setting
 * record drives everything else. When paceText is observed, its mapping posts the start time,
 * steps, calories, distance, heart-rate figures, duration and watch-connection status into the
 * other LiveData fields. It also clears loading and yields the formatted average pace.
 * distanceValue then parses the posted distance text back into a number.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getString
import com.transsion.module.sport.R
import com.transsion.module.sport.repository.SportWatchRepo
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.formatInteger
import com.transsion.module.sport.utils.formatPaceDefault
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.ServiceLoader

abstract class BaseSportMobileViewModel(application: Application) :
    ActivityScopeShareViewModel(application) {
    val record = MutableLiveData<MotionRecordEntity>()

    val startTime = MutableLiveData<String>()
    val maxHeartRate = MutableLiveData<String>()
    val avgHeartRate = MutableLiveData<String>()
    val steps = MutableLiveData<String>()
    val distance = MutableLiveData<String>()

    /**
     * Distance text that does not parse as a float gives 0f.
     */
    val distanceValue = distance.map {
        it.toFloatOrNull() ?: 0f
    }
    val calories = MutableLiveData<String>()
    val loading = MutableLiveData(true)
    val duration = MutableLiveData<String>()
    val deviceConnected = MutableLiveData(false)

    /**
     * LiveData.map runs this block only while paceText has an active observer, so the other fields
     * stay unset until paceText is observed. A null record returns the none placeholder and posts
     * nothing else, so loading stays true.
     */
    val paceText = record.map {
        it ?: return@map getString(R.string.sport_heart_rate_none)
        val datePattern = "${ByteConverter.dateFormatPattern(false, 3)}  HH:mm:ss"
        //特殊语言都用美语
        val locale = if (Contants.isSpecialLanguage()) Locale.US else Locale.getDefault()
        startTime.postValue(
            SimpleDateFormat(datePattern, Locale.US).format(it.mStartTime)
        )

        steps.postValue(formatInteger(it.mStepCount))
        calories.postValue(formatInteger(it.mCalories))
        distance.postValue(String.format(locale, "%.2f", it.totalDistanceKM))
        loading.postValue(false)

        // Only trackers with a non-empty heart-beat list count, and every sample in those lists is
        // used.
        val heartRateList = arrayListOf<List<Int>>()
        it.mGpsTrackers.forEach { tracker ->
            if (!tracker.mHeartBeat.isNullOrEmpty()) {
                heartRateList.add(tracker.mHeartBeat!!)
            }
        }

        // first = max heart rate, second = average heart rate
        val heartRateIndex: Pair<Int, Int> = let {
            if (heartRateList.isEmpty()) return@let Pair(0, 0)
            var sum = 0
            var max = 0
            var count = 0
            heartRateList.forEach {
                it.forEach {
                    count++
                    sum += it
                    max = maxOf(it, max)
                }
            }
            var avg = 0
            // The average is truncated over all samples. Lists [70, 80] and [90] give count 3, sum
            // 240, max 90 and avg 80. [70, 71] gives 70.5, shown as 70.
            avg = if (count > 0) (sum.toFloat() / count).toInt() else 0
            Pair(max, avg)
        }
        // A zero value, as when there are no samples, shows the none placeholder instead of 0.
        avgHeartRate.postValue(
            if (heartRateIndex.second > 0) {
                heartRateIndex.second.toString()
            } else {
                getString(R.string.sport_heart_rate_none)
            }
        )
        maxHeartRate.postValue(
            if (heartRateIndex.first > 0) {
                heartRateIndex.first.toString()
            } else {
                getString(R.string.sport_heart_rate_none)
            }
        )
        duration.postValue(formatDuration(it.mDurationInSecond))
        // stops at the first service without a connected device
        var isLoginWatch = false
        val services =
            ServiceLoader.load(IDeviceManagerSpi::class.java, SportWatchRepo::class.java.classLoader)
        for (service in services) {
            val iHealthDevice = (service as IDeviceManagerSpi).connectedDevice ?: break
            // A watch counts as connected only when the lowest bit of deviceSportFunctions is set.
            if ((iHealthDevice.deviceSportFunctions and 1) > 0) {
                isLoginWatch = true
                break
            }
        }
        deviceConnected.postValue(isLoginWatch)
        LogUtil.debug("BaseSportMobileViewModel Data")
        formatPaceDefault(getApplication(), it.mAvgPace.toInt(), it.type)
    }
}
