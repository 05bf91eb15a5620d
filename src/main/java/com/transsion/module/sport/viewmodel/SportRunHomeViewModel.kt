/*
 * Backs a sport home screen for walking, cycling or running. It works out a cumulative distance,
 * shows it with two decimals, and tracks whether the goal and assistant tips should show. It also
 * picks a label, background and animation for each sport type. setSportType should run before
 * refreshTotalDistance, because loadTotalDistance reads sportType. Distance loading runs on the IO
 * dispatcher and posts to LiveData. If a total is already stored, local records after its stored
 * time are added to it. If not, a remote total is fetched once and stored, then local records
 * after its begin time are added.
 */
package com.transsion.module.sport.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getString
import com.transsion.common.utils.isFoldScreen
import com.transsion.common.utils.isTablet
import com.transsion.module.sport.R
import com.transsion.module.sport.repository.SportRunningRecordRepo
import com.transsion.module.sport.service.AiServiceConnManager
import com.transsion.module.sport.utils.intToKilometers
import com.transsion.module.sport.utils.outSafely
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SportRunHomeViewModel(application: android.app.Application) :
    AndroidViewModel(application) {

    val totalDistance = MutableLiveData<Float>()

    /**
     * Uses the default locale, so 3.456f becomes "3.46" in an English locale but may use a comma
     * in others.
     */
    val formattedTotalDistance: LiveData<String?> = totalDistance.map(TwoDecimalFormatter()::apply)

    class TwoDecimalFormatter : Function<Float?, String> {
        override fun apply(input: Float?): String? {
            // A null input is formatted as the text "null" rather than throwing.
            return String.format("%.2f", input)
        }
    }

    val goalTipsVisible = MutableLiveData<Boolean>()

    /**
     * With no replay, an event emitted while nothing collects is dropped. The single buffer slot
     * lets tryEmit succeed without suspending while a collector is busy.
     */
    val refreshEvent =
        MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)

    /**
     * Eagerly sharing keeps value current, which the showEllaTips mapping reads directly.
     */
    val aiConnected = AiServiceConnManager.connectionState
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val ellaTipsClicked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * merge only triggers recomputation. The map reads both current values and is true only while
     * connected and the tip has not been clicked.
     */
    val showEllaTips = merge(ellaTipsClicked, aiConnected)
        .map { aiConnected.value && !ellaTipsClicked.value }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private suspend fun loadTotalDistance() {
        val sportType = sportType
        // When logged out, every local record from time 0 counts and no stored total is used.
        if(!SeltaLioUtil.isLogin()) {
            totalDistance.postValue(intToKilometers(SportRunningRecordRepo.getLocalDistMerged(sportType, 0L)))
            return
        }
        // Type 0 maps to walk keys, 2 to cycling keys, and any other value to running keys. The
        // same mapping is used for timeKey.
        val distanceKey = when(sportType) {
            0 -> "key_total_walk_distance"
            2 -> "key_total_cycling_distance"
            else -> "key_total_run_distance"
        }
        val timeKey = when(sportType) {
            0 -> "key_total_walk_distance_time"
            2 -> "key_total_cycling_distance_time"
            else -> "key_total_run_distance_time"
        }
        val localDistance = outSafely(DataStoreUtil, getApplication() , distanceKey ,"")
        val localDistanceTime = outSafely(DataStoreUtil, getApplication() , timeKey , "")
        LogUtil.debug("localstore $localDistanceTime ,${localDistance}")
        if (localDistance.isEmpty()) {
            totalDistance.postValue(intToKilometers(SportRunningRecordRepo.getLocalDistMerged(sportType, 0L)))
        } else {
            // The stored time is used only when the stored distance parses to a positive number.
            // Any parse failure gives 0L, so all local records are added.
            val distanceTime : Long = runCatching {
                if(localDistance.toFloat() > 0) {
                    localDistanceTime.toLong()
                }else {
                    0L
                }
            }.getOrDefault(0L)
            val dist = intToKilometers(SportRunningRecordRepo.getLocalDistMerged(sportType, distanceTime))
            LogUtil.debug("getLocalDist $localDistance,$dist,$localDistanceTime")
            // For example, a stored "12.5" plus local records converting to 3.2 posts 15.7.
            totalDistance.postValue(dist + (localDistance.toFloatOrNull() ?: 0f))
            // A stored total exists: only local records after its time are added, no remote query
            return
        }
        // Reached only when no distance is stored for this type.
        val remoteDist = if (!SeltaLioUtil.isLogin()) null else UserRepository.getRemoteTotalDist(sportType)
        LogUtil.debug("getRemoteTotalDist $remoteDist")
        // A missing remote total leaves totalDistance unchanged.
        if (remoteDist == null) return
        remoteDist.distance?.let {
            DataStoreUtil.input(getApplication(), distanceKey, it)
        }
        // If begin is absent or fails to parse, this stays 0 and all local records are added. A
        // present but unparseable begin is still stored as "0".
        var sportTime = 0L
        remoteDist.begin?.let {
            runCatching {
                sportTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it)!!.time
            }
            LogUtil.debug("getRemoteTotalDist $sportTime")
            DataStoreUtil.input(getApplication(), timeKey, sportTime.toString())
        }
        val measure = intToKilometers(SportRunningRecordRepo.getLocalDistMerged(sportType, sportTime))
        LogUtil.debug("getRemoteTotalDist $measure,${remoteDist.distance}")
        totalDistance.postValue(measure + (remoteDist.distance?.toFloatOrNull() ?: 0f))
    }

    /**
     * Fire-and-forget; postValue makes the background result safe to deliver to observers.
     */
    fun refreshTotalDistance() {
        viewModelScope.launch(Dispatchers.IO) {
            loadTotalDistance()
        }
    }

    /**
     * Read by loadTotalDistance at the start of each load; set via setSportType.
     */
    @JvmField
    var sportType:Int = 0

    fun triggerRefresh() {
        refreshEvent.tryEmit(true)
    }
    
    @JvmField
    var totalDistanceLabel:String = ""

    @JvmField
    var backgroundResId:Int = 0

    @JvmField
    var animationFile:String = ""

    /**
     * Both stored flags default to true, so the goal tip shows and the assistant tip counts as
     * unclicked until a click writes false.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            goalTipsVisible.postValue(
                DataStoreUtil.output(getApplication(), "key_set_goal_click", true))
            // The stored value means "still show", so it is inverted into the clicked flag.
            ellaTipsClicked.emit(! DataStoreUtil.output(getApplication(),"key_set_ella_show",true))
        }
    }

    fun onEllaTipsClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            DataStoreUtil.input(getApplication(), "key_set_ella_show",false)
            // Updating the state flow alone makes showEllaTips recompute to false.
            ellaTipsClicked.value = true
        }
    }

    fun onGoalTipsClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            DataStoreUtil.input(getApplication(), "key_set_goal_click", false)
            goalTipsVisible.postValue(false)
        }
    }

    fun setSportType(sportType: Int) {
        this.sportType = sportType
        // Only the cycling label uses the Portuguese-specific format string.
        val isPortuguese = Locale.getDefault().language == "pt"
        val context = getApplication<android.app.Application>()
        val hasIllustrations = context.isTablet() || context.isFoldScreen()
        // Devices that are neither tablet nor foldable get R.drawable backgrounds. Tablets and
        // foldables get R.mipmap ones.
        val useMipMap = !hasIllustrations
        when(sportType){
            0 ->{
                backgroundResId =
                    if (useMipMap) R.drawable.sport_bg_walk else R.mipmap.sport_bg_walk
                totalDistanceLabel = String.format(getString(R.string.sport_total_dist_format),
                    getString(R.string.sport_Walk))
                animationFile = "start_walk.json"
            } 
            2->{
                backgroundResId =
                    if (useMipMap) R.drawable.sport_bg_cycling else R.mipmap.sport_bg_cycling
                totalDistanceLabel = if(isPortuguese) String.format(getString(R.string.sport_total_dist_format_pt),
                    getString(R.string.sport_outdoor_cycling)) else String.format(getString(R.string.sport_total_dist_format),
                    getString(R.string.sport_outdoor_cycling))
                animationFile = "start_cycling.json"
            }    
            else -> {
                backgroundResId =
                    if (useMipMap) R.drawable.sport_bg_running else R.mipmap.sport_bg_running
                totalDistanceLabel = String.format(getString(R.string.sport_total_dist_format),
                    getString(R.string.sport_outdoor_running))
                animationFile = "start_run.json"
            }
        }
    }
}
