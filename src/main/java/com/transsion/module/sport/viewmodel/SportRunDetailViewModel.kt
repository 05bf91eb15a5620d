/*
 * Loads one motion record by id, publishes it, then fills in its per-kilometre records and track
 * locations. getRecord either reads the record from HealthDataProvider.getSleepDao() or builds a
 * MotionRecordEntity from the getHeartRateDao() row. It posts the record to recordLiveData and the
 * base's record, then runs both detail loads in parallel under one time limit. showMapState merges
 * trackLocations and showMap through a single MapVisibilityObserver, and showMapFlow exposes it as
 * a StateFlow. isLoading is cleared only after both loads finish.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.MotionTrackerPart
import com.transsion.common.db.entity.OneKmRecord
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.repository.SportRunningRecordRepo
import app.health.HealthDataProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class SportRunDetailViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : BaseSportMobileViewModel(application) {

    val recordLiveData = MutableLiveData<MotionRecordEntity?>()
    val oneKmRecords = MutableLiveData<List<OneKmRecord>>()
    val trackLocations = MutableLiveData<List<List<Location>>>()
    val showMap = MutableLiveData<Boolean>()

    val showMapState = MediatorLiveData<Boolean>()
    /**
     * Collection starts eagerly, and the flow holds false until showMapState emits its first
     * value.
     */
    val showMapFlow = showMapState.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Starts as true and is set to false only at the end of getRecord.
     */
    val isLoading = MutableStateFlow(true)

    init {
        // The same observer is registered for both sources, so a change to either one reaches it.
        val observer = MapVisibilityObserver(this, showMapState)
        showMapState.addSource(trackLocations, observer)
        showMapState.addSource(showMap, observer)
    }


    fun getRecord(device: Boolean?, id: Long?) {
        viewModelScope.launch {
            // Both arguments must be non-null, because !! throws on null.
            val recordId: Long = id!!
            val isDevice: Boolean = device!!
            val record = if (!isDevice) {
                HealthDataProvider.getSleepDao().findById(recordId)
            } else {
                // If there is no row for this id, the coroutine ends without posting anything.
                val watchRecord = HealthDataProvider.getHeartRateDao().getByTime(recordId) ?: return@launch
                // Builds the entity with one tracker part that runs from the watch start time to
                // its end time and carries the heart rates, if any.
                MotionRecordEntity(watchRecord.type).apply {
                    mDurationInSecond = watchRecord.validTime
                    mCalories = watchRecord.calories
                    mTotalDistance = watchRecord.distance
                    mGpsTrackers.add(MotionTrackerPart(watchRecord.startTime).apply {
                        watchRecord.heartRateList?.let { mHeartBeat.addAll(it) }

                        mEndTime = watchRecord.endTime
                    })
                }
            }

            // A null record from the dao also ends the coroutine with nothing posted.
            record ?: return@launch
            recordLiveData.postValue(record)
            // The stats fields (distance, duration, pace…) are derived from the base's record.
            this@SportRunDetailViewModel.record.postValue(record)
            // The limit of 1000 * 15 is 15 000 ms, and it covers both async loads together.
            withTimeout(1000 * 15) {
                awaitAll(
                    async {
                        // The remote fetch runs only when the local list is null, a URL exists and
                        // the distance is above 1000, so a distance of exactly 1000 skips it.
                        if (record.oneKmRecords == null && record.mRemotePerRecordsUrl != null && record.mTotalDistance > 1000) {
                            LogUtil.debug("mRemotePerRecordsUrl")
                            // Per-kilometre records are missing locally, so load them from the remote URL
                            SportRunningRecordRepo.getRemoteOneKmRecords(record)

                        }
                        // This is read after any fetch returns, and it may still be null.
                        oneKmRecords.postValue(record.oneKmRecords)

                    },
                    async {
                        LogUtil.debug("getRecordDetail")

                        val loc = SportRunningRecordRepo.getRecordDetail(
                            getApplication(), record, viewModelScope
                        )
                        // Posting here also feeds showMapState through the observer.
                        trackLocations.postValue(loc)

                    }

                )

            }
            LogUtil.debug("getRecordDetail over")
            isLoading.value = false
        }


    }


    fun getMotionType(): Int {
        // Returns 0 when the key is absent from the saved state.
        return savedStateHandle.get<Int>("save_state_motion_type") ?: 0
    }
}
