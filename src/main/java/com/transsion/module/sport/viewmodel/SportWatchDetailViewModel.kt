/*
 * Backs a sport detail screen for one sport type, exposing LiveData texts, labels, icons and the
 * latest workout record. setSportType must run first: it stores the type and posts the labels and
 * icon. refreshData then computes the total (distance for types 0 to 2, calories otherwise) and
 * collects record flows that keep latestRecord on the newest workout, while getRecord can post a
 * chosen record instead. latestRecord drives mergedTitle and heartRateSummary, and the latter also
 * posts the per-record detail texts. Calorie totals add local sums to a remote amount cached in
 * DataStore per sport type.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R as CommonR
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getStringByName
import com.transsion.module.sport.R
import com.transsion.module.sport.repository.SportRunningRecordRepo
import com.transsion.module.sport.repository.SportWatchRepo
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.formatFloat
import com.transsion.module.sport.utils.formatInt
import com.transsion.module.sport.utils.formatPace
import com.transsion.module.sport.utils.getHeartRateStrings
import com.transsion.module.sport.utils.getPace
import com.transsion.module.sport.utils.intToKilometers
import com.transsion.module.sport.utils.outSafely
import com.transsion.spi.sport.ISportTodayDistSpi
import app.health.HealthDataProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class SportWatchDetailViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Text placed into the recent-sport and total labels by setSportType, so it must be assigned
     * before that call; a null value is formatted as the text "null".
     */
    var recentSportValue: String? = null
    /**
     * Stays -1 until setSportType runs, and every query, label, icon and background choice reads
     * it, so refreshData and getDetailBgRes depend on that call having happened.
     */
    var sportType: Int = -1
        private set

    var selectedIndex = -1
    val recentSportText: MutableLiveData<String> = MutableLiveData()
    val totalLabelText: MutableLiveData<String> = MutableLiveData()
    val totalCalText: MutableLiveData<String> = MutableLiveData()
    val unitText: MutableLiveData<String> = MutableLiveData()
    val sportIconRes: MutableLiveData<Int> = MutableLiveData()
    val latestRecord: MutableLiveData<WatchSportListEntity> = MutableLiveData()
    val startTimeText: MutableLiveData<String> = MutableLiveData()
    val validTimeText: MutableLiveData<String> = MutableLiveData()
    val heartRateText: MutableLiveData<String> = MutableLiveData()
    val stepsText: MutableLiveData<String> = MutableLiveData()

    val isDistanceSport: MutableLiveData<Boolean> = MutableLiveData()
    val caloriesOrDistanceLabel: LiveData<String> = isDistanceSport.map {
        if (it) getApplication<Application>().getString(CommonR.string.common_cal)
        else getStringByName("health_distance")
    }
    val distanceText: MutableLiveData<String> = MutableLiveData()
    val caloriesText: MutableLiveData<String> = MutableLiveData()

    /**
     * Recomputes when either source changes. Only a distance sport with no record yet shows the
     * weekly summary; every other case, including a non-distance sport, shows the exercise suffix.
     */
    val mergedTitle: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        fun update() {
            val isDistance = isDistanceSport.value
            val record = latestRecord.value
            value = if (isDistance == true && record != null) {
                getApplication<Application>().getString(R.string.sport_exercise_suffix)
            } else if (isDistance == true) {
                getApplication<Application>().getString(R.string.sport_weekly_summary)
            } else {
                getApplication<Application>().getString(R.string.sport_exercise_suffix)
            }
        }
        addSource(isDistanceSport) { update() }
        addSource(latestRecord) { update() }
    }
    val detailBackground: MutableLiveData<Boolean> = MutableLiveData()

    val distanceDisplayText: MutableLiveData<String> = MutableLiveData()

    // Fills the detail texts from the latest record and yields its heart rate summary
    val heartRateSummary: LiveData<String> = latestRecord.map { entity ->
        if (entity == null) {
            heartRateText.postValue(getApplication<Application>().getString(R.string.sport_heart_rate_none))
            getApplication<Application>().getString(R.string.sport_heart_rate_none)
        } else {
            // The date part comes from the shared pattern helper and is followed by two spaces and
            // a 24-hour time, formatted with Locale.US.
            startTimeText.postValue(
                SimpleDateFormat(ByteConverter.dateFormatPattern(false, 3) + "  HH:mm", Locale.US)
                    .format(entity.startTime).toString()
            )
            caloriesText.postValue(formatInt(entity.calories))
            validTimeText.postValue(formatDuration(entity.validTime))
            stepsText.postValue("%d".format(entity.steps))
            // The pace comes from the record's distance and valid time, and the record's own type
            // is passed on for formatting.
            distanceDisplayText.postValue(
                formatPace(
                    getApplication<Application>(),
                    getPace(entity.distance.toFloat(), entity.validTime),
                    entity.type,
                    false
                )
            )
            // The stored distance is converted to kilometers before the float formatting.
            distanceText.postValue(formatFloat(intToKilometers(entity.distance)))
            val pair = entity.getHeartRateStrings(getApplication<Application>())
            heartRateText.postValue(pair.second)
            // The first string of the pair becomes this LiveData's value and the second goes to
            // heartRateText.
            pair.first
        }
    }

    /**
     * When logged out, posts the local total counted from 0L. When logged in, the posted total is
     * a local sum since a cached start time plus a cached remote calorie amount, and both are
     * stored under keys that carry the sport type.
     */
    private suspend fun getTotalCalMerged() {
        if (!SeltaLioUtil.isLogin()) {
            val totalCal = SportWatchRepo.getTotalCal(sportType, 0L)
            totalCalText.postValue("%d".format(totalCal))
            return
        }

        val totalCalKey = "key_total_kcal$sportType"
        val totalCalTimeKey = "key_total_kcal_time$sportType"
        val totalCal =
            outSafely(DataStoreUtil, getApplication<Application>(), totalCalKey, "")
        val totalCalTime =
            outSafely(DataStoreUtil, getApplication<Application>(), totalCalTimeKey, "")
        LogUtil.debug("getTotalCalMerged $totalCalTime ,$totalCal")

        // With nothing cached, the full local total is posted at once so the screen has a value,
        // and then it may be replaced by the merged total built below.
        if (totalCal.isEmpty()) {
            val totalCal = SportWatchRepo.getTotalCal(sportType, 0L)
            totalCalText.postValue("%d".format(totalCal))

            val sportCal = if (SeltaLioUtil.isLogin()) {
                UserRepository.getWatchSportTotalCal(sportType)
            } else {
                null
            }
            LogUtil.debug("getWatchRemoteTotalCal $sportCal")

            // The cache is written only when the remote result has both a begin time and a calorie
            // value; otherwise the local total posted above stays.
            if (sportCal?.begin != null && sportCal.calories != null) {
                sportCal.calories?.let {
                    DataStoreUtil.input(getApplication<Application>(), totalCalKey, it)
                }
                var r = System.currentTimeMillis()
                sportCal.begin?.let {
                    // A begin text that fails to parse yields 0, which is then stored as the
                    // cached time.
                    r = kotlin.runCatching {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            .parse(it).time
                    }.getOrDefault(0L)
                    DataStoreUtil.input(getApplication<Application>(), totalCalTimeKey, r.toString())
                    LogUtil.debug("getWatchRemoteTotalCal $r")
                }

                val rCal = SportWatchRepo.getTotalCal(sportType, r)
                LogUtil.debug("getWatchRemoteTotalCal $rCal,${sportCal.calories}")
               val adCal= sportCal.calories?.toIntOrNull()?:0
                // For example, remote calories "500" and a local sum of 120 since the begin time
                // post "620"; a non-numeric remote value counts as 0.
                totalCalText.postValue("%d".format(rCal + adCal))
            }

            return
        }

        // A cached time that is not a number falls back to the current time, so only records from
        // then on are summed locally.
        val byLong = SportWatchRepo.getTotalCal(sportType, totalCalTime.toLongOrNull() ?: System.currentTimeMillis())
        val adCal = totalCal.toIntOrNull() ?: 0
        LogUtil.debug("getTotalCalMerged $byLong,$totalCal")
        totalCalText.postValue("%d".format(byLong + adCal))
    }

    /**
     * Reads sportType when it is called, so setSportType must come first.
     */
    fun refreshData() {
        suspend fun updateCalFun() {
            // types 0, 1 and 2 show the total distance, the others the merged calories
            if (sportType == 0
                || sportType == 1
                || sportType == 2
            ) {
                val v = HealthDataProvider.getHeartRateDao()
                    .countByType(sportType)
                // The count is divided by 1000 and shown with two decimals, so 12345 becomes
                // "12.35".
                totalCalText.postValue("%.2f".format(v / 1000F))
            } else {
                getTotalCalMerged()
            }
        }
        // Gives the total an initial value without waiting for the first flow emission.
        viewModelScope.launch(Dispatchers.IO) {

            updateCalFun()
        }
        viewModelScope.launch {

            val pfFlow = SportRunningRecordRepo.getWatchRecordFlow(sportType)
            val watchFlow = HealthDataProvider.getHeartRateDao().getFlowByType(sportType)
            // Both flows feed one collector, and collectLatest cancels the previous block when a
            // new record arrives.
            merge(pfFlow, watchFlow).collectLatest {
                LogUtil.debug("getWatchRecordFlow $it")
                val current = latestRecord.value
                // A record replaces the current one only if it starts later. A null emission
                // compares as start time 0, so it leaves an existing record in place but can set
                // null while none is held.
                if (current == null || current.startTime < (it?.startTime ?: 0L)) {
                    latestRecord.value = it
                }

                // Every emission triggers a recalculation of the total in a separate coroutine. It
                // belongs to viewModelScope, so collectLatest does not cancel it.
                viewModelScope.launch(Dispatchers.IO) {
                    updateCalFun()
                }
            }
        }
    }

    /**
     * All values are posted, so observers receive them on a later main-thread pass, while
     * sportType itself changes at once.
     */
    fun setSportType(type: Int) {
        sportType = type
        recentSportText.postValue(
            getApplication<Application>().getString(R.string.sport_recent_sport_format).format(
                recentSportValue
            )
        )
        // Types 0, 1 and 2 get the total-distance format and the others the total-cost format,
        // both filled with recentSportValue.
        val v =
            if (type == 0
                || type == 1
                || type == 2
            ) {
                getApplication<Application>().getString(R.string.sport_total_dist_format).format(recentSportValue)
            } else {
                getApplication<Application>().getString(R.string.common_total_cost_format).format(
                    recentSportValue
                )
            }
        totalLabelText.postValue(
          v
        )
        isDistanceSport.postValue(
            sportType == 0
                || sportType == 1 || sportType == 2
        )
        unitText.postValue(
            getApplication<Application>().getString(if (type == 0
                || type == 1 || type == 2
            ) R.string.common_km
            else R.string.common_kcal
            )
        )
        // Type 1 and any type not listed, such as 9, fall to the running icon; 2 and 10 share the
        // cycling icon.
        sportIconRes.postValue(
            when (sportType) {
                0 -> R.mipmap.sport_ic_walkman
                2, 10 -> R.mipmap.sport_ic_cycleman
                3 -> R.mipmap.sport_ic_rope_man
                4 -> R.mipmap.sport_ic_bad_man
                5 -> R.mipmap.sport_ic_bask_man
                6 -> R.mipmap.sport_ic_ball_man
                7 -> R.mipmap.sport_ic_swim_man
                8 -> R.mipmap.sport_ic_montain_man
                11 -> R.mipmap.sport_ic_elliptical_man
                12 -> R.mipmap.sport_ic_yoga_man
                13 -> R.mipmap.sport_ic_cricket_man
                14 ->  R.mipmap.sport_ic_dance_man
                15 -> R.mipmap.sport_ic_strength_man
                16 -> R.mipmap.sport_ic_indoor_run_man

                else -> R.mipmap.sport_ic_runningman
            }
        )
        // The boolean comes from SportResUtil's location-sport check, not from the distance
        // grouping used above.
        detailBackground.postValue(SportResUtil.isLocationSport(sportType))


    }

    /**
     * Returns the background for the stored sportType; types without their own entry, such as 9,
     * get share_bg_one.
     */
    @DrawableRes
    fun getDetailBgRes(): Int {
        return when (sportType) {

            0 -> R.mipmap.sport_bg_walk_detail
            1 -> R.mipmap.sport_bg_run_detail

            2 -> R.mipmap.sport_bg_cycling_detail
            3 -> R.mipmap.sport_bg_rope_detail
            4 -> R.mipmap.sport_bg_badminton_detail
            5 -> R.mipmap.sport_bg_bask_detail
            6 -> R.mipmap.sport_bg_football_detail
            7 -> R.mipmap.sport_bg_swim_detail
            8 -> R.mipmap.sport_bg_montain_detail
            10 -> R.mipmap.sport_bg_indoor_cycling_detail
            11 -> R.mipmap.sport_bg_indoor_elliptical_detail
            12 -> R.mipmap.sport_bg_yoga_detail
            13 -> R.mipmap.sport_bg_cricket_detail
            14 ->  R.mipmap.sport_bg_dance_detail
            15 -> R.mipmap.sport_bg_strength_detail
            16 -> R.mipmap.sport_bg_indoor_run_detail
            else -> R.mipmap.share_bg_one
        }
    }

    /**
     * Fills latestRecord from the selected entry in the background, bypassing the newer-start-time
     * check that refreshData applies.
     */
    fun getRecord(commonEntity: ISportTodayDistSpi.SportCommonEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // Watch entries are looked up in the local database by their start time, and the
            // lookup result is posted as it is.
            if (commonEntity.source == ISportTodayDistSpi.SportSource.WATCH) {
                latestRecord.postValue(
                    HealthDataBase.getInstance()
                        .getWatchSportListDao()
                        .getByTime(commonEntity.startTime)
                )
            }


            // Other entries are turned into a record whose end time adds the duration as seconds;
            // for example, start 1000 and duration 60 give end 61000. Steps and distance are set
            // to 0 and the heart-rate fields are left empty. Sources other than WATCH and EXTRA
            // post nothing.
            if (commonEntity.source == ISportTodayDistSpi.SportSource.EXTRA) {
                latestRecord.postValue(
                    WatchSportListEntity(
                        commonEntity.startTime,
                        commonEntity.startTime + commonEntity.duration * 1000L,
                        commonEntity.duration,
                        commonEntity.type,
                        0,
                        0,
                        commonEntity.calories,
                        null,
                        "",
                        null,
                    )
                )
            }
        }
    }
}
