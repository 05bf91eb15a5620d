/*
 * Turns a finished workout record into display strings and resource ids for a share screen,
 * exposed as LiveData. Either getWatchData (from a watch sport list entry, inside a coroutine) or
 * loadMotionRecord (from a motion record, synchronously) fills the fields. Setting sportType then
 * drives the derived background image, the walk/run/cycle flag and the distance label through
 * LiveData map.
 */
package com.transsion.module.sport.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.DrawableRes
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.getString
import com.transsion.common.utils.getStringByName
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.formatFloat
import com.transsion.module.sport.utils.formatInt
import com.transsion.module.sport.utils.formatPaceDefault
import com.transsion.module.sport.utils.getHeartRateStrings
import com.transsion.module.sport.utils.getPace
import com.transsion.module.sport.utils.intToKilometers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import com.transsion.common.R as CommonR

class SportActivityShareViewModel(application: Application) : AndroidViewModel(application) {

    val sportType = MutableLiveData<Int>()

    /**
     * Derived by LiveData map, so it is recomputed each time sportType changes while observed.
     */
    val sportBgRes = sportType.map(SportBgResMapper()::apply)

    private class SportBgResMapper : Function<Int?, Int?> {
        @DrawableRes
        override fun apply(type: Int?): Int {
            return when (type) {
                0 -> R.mipmap.sport_bg_walk_share
                1 -> R.mipmap.sport_bg_run_share
                2 -> R.mipmap.sport_bg_cycling_share
                3 -> R.mipmap.sport_bg_rope_share
                4 -> R.mipmap.sport_bg_badminton_share
                5 -> R.mipmap.sport_bg_bask_share
                6 -> R.mipmap.sport_bg_football_share
                7 -> R.mipmap.sport_bg_swim_share
                8 -> R.mipmap.sport_bg_mountain_share
                10 -> R.mipmap.sport_indoor_cycling_share
                11 -> R.mipmap.sport_bg_elliptical_share
                12 -> R.mipmap.sport_bg_yoga_share
                13 -> R.mipmap.sport_bg_cricket_share
                14 -> R.mipmap.sport_bg_dance_share
                15 -> R.mipmap.sport_bg_strength_share
                16 -> R.mipmap.sport_bg_indoor_run_share
                else -> R.mipmap.share_bg_one
            }
        }
    }

    val dateText = MutableLiveData<String>()
    val distanceText = MutableLiveData<String>()
    val caloriesText = MutableLiveData<String>()
    val paceText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()
    val stepsText = MutableLiveData<String>()
    val sportIconRes = MutableLiveData<Int>()
    val titleText = MutableLiveData<String?>()
    val subtitleText = MutableLiveData<String?>()
    val deviceName = MutableLiveData<String?>()
    val stepTitle = MutableLiveData<String>()
    val isWatchData = MutableLiveData<Boolean>()

    val isBasicSport = sportType.map(BasicSportMapper()::apply)
    /**
     * True for types 0, 1 and 2, which get the common_cal string; every other type gets the string
     * resource named health_distance.
     */
    val distanceLabel = isBasicSport.map {
        if (it) getString(CommonR.string.common_cal)
        else getStringByName("health_distance")
    }

    // walking, running and cycling
    private class BasicSportMapper : Function<Int?, Boolean> {
        override fun apply(type: Int?): Boolean {
            // A null type is not in the array, so it yields false.
            return type in arrayOf(0, 1, 2)
        }
    }

    /**
     * Does nothing for null; otherwise the fields are set inside a viewModelScope coroutine, so
     * they change after this method returns, and the work is cancelled if the view model is
     * cleared.
     */
    fun getWatchData(entity: WatchSportListEntity?) {
        entity ?: return
        val viewModelScope = viewModelScope
        viewModelScope.launch {
            val (title, subtitle) = entity.getHeartRateStrings(getApplication())
            titleText.setValue(title)
            subtitleText.setValue(subtitle)
            entity?.run {
                stepTitle.setValue(getStringByName("health_step_title"))
                sportIconRes.setValue(SportResUtil.getShareIconRes(type))
                // Posted rather than set, so sportType and its mapped values update on a later
                // main-thread pass than the fields set directly here.
                sportType.postValue(type)
                @SuppressLint("SimpleDateFormat")
                val dateFormat = SimpleDateFormat(ByteConverter.dateFormatPattern(false, 3), Locale.US)
                dateText.setValue(dateFormat.format(startTime))
                // Pace is computed from distance and validTime rather than read from the entry,
                // then formatted for the sport type.
                paceText.setValue(formatPaceDefault(getApplication(), getPace(distance.toFloat(), validTime), type))
                caloriesText.setValue(formatInt(calories))
                distanceText.setValue(formatFloat(intToKilometers(distance)))
                durationText.setValue(formatDuration(validTime))
                // Qualified with the view model so the entry's deviceName property is read and the
                // LiveData field is written.
                this@SportActivityShareViewModel.deviceName.setValue(deviceName)
                stepsText.setValue(String.format("%d", steps))
            }
        }
    }


    /**
     * Runs synchronously, and setValue must be called on the main thread. Title, subtitle, device
     * name, step title and watch flag keep their earlier values.
     */
    fun loadMotionRecord(entity: MotionRecordEntity?) {
        entity ?: return
        entity.run {
            sportIconRes.setValue(SportResUtil.getShareIconRes(type))
            sportType.postValue(type)
            val dateFormat = SimpleDateFormat(ByteConverter.dateFormatPattern(false, 3), Locale.US)
            dateText.setValue(dateFormat.format(mStartTime))
            // The stored average pace is truncated to an Int before formatting, so 5.9 becomes 5.
            paceText.setValue(formatPaceDefault(getApplication(), mAvgPace.toInt(), type))
            caloriesText.setValue(String.format("%d", mCalories))
            // Two decimals in the default locale: 3.456 km gives 3.46, or 3,46 where the locale
            // uses a decimal comma.
            distanceText.setValue(String.format("%.2f", totalDistanceKM))
            durationText.setValue(formatDuration(mDurationInSecond))
            stepsText.setValue(String.format("%d", mStepCount))
        }
    }

}
