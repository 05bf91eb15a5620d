/*
 * Drives the live sport-recording screen by binding to LocationUpdateService and turning the
 * binder's record and callbacks into LiveData the activity observes. The flow is
 * bindLocationService, then onServiceConnected, which stores the binder, takes the state, goal,
 * sport type and record, and registers the listener. After that, startRecord builds a speech
 * handler and asks the binder to start. Each timer callback refreshes duration and may trigger
 * voice or vibration prompts by goal type. When the service reports state 1, handleRecordFinish
 * runs on IO: a short record is dropped, otherwise it is rounded, stored and uploaded to a
 * per-type endpoint.
 */
package com.transsion.module.sport.viewmodel

import athena.sendAthenaData
import athena.motionTypeTag
import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.PerKiloRecord
import com.transsion.common.bean.Track
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.global.Contants
import com.transsion.common.utils.AthenaActiveUtil
import com.transsion.common.utils.CloudUploadManager
import com.transsion.common.utils.CloudUploadRequest
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermission
import com.transsion.module.sport.R
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.data.remote.CyclingRemoteEntity
import com.transsion.module.sport.data.remote.MotionRecordUploadEntity
import com.transsion.module.sport.data.remote.WalkRemoteEntity
import com.transsion.module.sport.global.OutputSportState
import com.transsion.module.sport.repository.BaseSportSpeechHandler
import com.transsion.module.sport.repository.CyclingSpeechHandler
import com.transsion.module.sport.repository.RunSpeechHandler
import com.transsion.module.sport.repository.WalkSpeechHandler
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.service.LocationUpdateService
import com.transsion.module.sport.service.SportServiceListener
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.utils.TextSpeechManager
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.formatInteger
import com.transsion.module.sport.utils.formatPace
import com.transsion.module.sport.utils.intToKilometers
import com.transsion.module.sport.view.SportRunningRecordActivity
import athena.AthenaConfig
import ext.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.health.HealthDataProvider
import app.health.dao.WeightDao
import app.sport.SportRangeTable
import app.text.TextLogHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Holds one screen's connection to the location service. The record it shows belongs to the bound
 * binder, so the values shown are only as fresh as the last callback.
 */
class SportRunningRecordActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the return value of bindService, so a failed bind leaves it false and the next
     * bindLocationService call tries again; onCleared reads it to decide whether to unbind.
     */
    var serviceBound = false
        private set

    /**
     * Set in onServiceConnected and cleared on disconnect. While it is null, startRecord starts
     * nothing and finishSport binds instead of stopping.
     */
    @JvmField
    var serviceBinder: LocalServiceBinder? = null

    /**
     * Points at the binder's current record; it is refreshed on connect and on every
     * onRecordResumed, and the short-record check, the timer callback and the finish path all read
     * it.
     */
    private var motionRecord:MotionRecordEntity? = null
    /**
     * Stays null until the first GPS-availability report, so that first report sets a baseline
     * without opening the dialog.
     */
    private var lastLocationAvailable:Boolean? = null
    /**
     * Body weight in kg read from the weight table in startRecord; it is passed to the service and
     * used to derive the calorie tolerance.
     */
    private var mWeight = 0f

    var mPendingFlag: Boolean? = null

    /**
     * Its enum name is sent as the source field of the success analytics event in uploadRecord.
     */
    var mSource = SportRunningRecordActivity.Companion.Source.OTHER

    /**
     * Becomes true only when the service reports GPS available and fine-location permission is
     * granted.
     */
    @JvmField
    val gpsPermissionLiveData = MutableLiveData<Boolean>(false)


    /**
     * A rendezvous channel, so each send suspends in viewModelScope until the screen collects it;
     * a value with no collector waits rather than being buffered.
     */
    val mGpsDialogEvent by lazy { Channel<Boolean>(Channel.RENDEZVOUS) }

    /**
     * Goal type 0 is distance in km, 1 is duration and 2 is calories; it is filled from the
     * binder's goal setting when the service connects.
     */
    @JvmField
    val goalLiveData = MutableLiveData<GoalSettingEntity>()
    /**
     * Posted once, when the sport type is first learned from the record.
     */
    @JvmField
    val titleLiveData = MutableLiveData<String>()
    /**
     * Stays -1 until set from outside or from the record on connect; 0 picks the walking handler,
     * 2 the cycling handler and any other value the running handler.
     */
    @JvmField
    var sportType = -1

    /**
     * Builds the goal label as the goal prefix, the formatted value and the unit label for the
     * goal type, and gives an empty string for a null goal.
     */
    @JvmField
    val goalDescription =
        map(goalLiveData) { goalSetting: GoalSettingEntity? ->
            if (goalSetting == null) {
                ""
            } else {
                // Whole-number goals print without decimals: 5.0 gives rounded 5 and a difference
                // below 0.01, so it shows "5", while 5.3 gives a difference of 0.3 and shows
                // "5.30".
                val value = goalSetting.value
                //半程、全程马拉松保留更多小数位
                val valueText = when {
                    // Exact float equality is used, so a goal gets four or three decimals only
                    // when its stored value is exactly one of these two constants.
                    value == 21.0975f -> String.format(Locale.getDefault(), "%.4f", value)
                    value == 42.195f -> String.format(Locale.getDefault(), "%.3f", value)
                    else -> {
                        // Adding 0.5 before truncating rounds a non-negative value to the nearest
                        // whole number, so 4.996 becomes 5 and is shown as "5".
                        val rounded = (value + 0.5).toInt().toFloat()
                        if (abs(value - rounded) < 0.01) {
                            formatInteger(rounded.toInt())
                        } else {
                            String.format("%.2f", value)
                        }
                    }
                }
                String.format(
                    "%s%s%s", getApplication<Application>().getString(R.string.sport_goal),
                    valueText,
                    SportRangeTable.getUnitLabel(application, goalSetting.type)
                )
            }
        }

    /**
     * Changed only through updateState, which sets this field before posting, so refreshGroupPause
     * reads the latest state even when a posted value is still pending.
     */
    var state:Int = -1
        private set

    /**
     * Posted only when the state really changes; posts made in quick succession can reach
     * observers as just the last value.
     */
    val mStateLiveData = MutableLiveData<Int>()

    /**
     * Setting it true hides both the button group and the pause button, whatever the state.
     */
    @JvmField
    val isLockLiveData = MutableLiveData<Boolean>()


    /**
     * Kept as the opposite of the group visibility while unlocked, and false while locked.
     */
    @JvmField
    val pauseBtnLiveData = MutableLiveData<Boolean>()

    /**
     * Exposes whether the button group shows; its sources only deliver while it has an active
     * observer.
     */
    @JvmField
    val groupPauseBtnShow: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    /**
     * Both sources feed refreshGroupPause, which sets the group and pause values together. The
     * first value is posted as true so the group shows before any state arrives.
     */
    init {
        groupPauseBtnShow.addSource(mStateLiveData) {
            LogUtil.debug("ui change mStateLiveData " + it)

            // Changes to state 0 or -1 do not refresh the buttons, so the previous layout stays
            // until the next lock change or a state from 1 to 4.
            if (it == 2 || it == 1 || it == 3 || it == 4) {
                refreshGroupPause()
            }
        }
        groupPauseBtnShow.addSource(isLockLiveData) {
            LogUtil.debug("ui change isLockLiveData " + it)
            refreshGroupPause()
        }
        LogUtil.debug("ui change observer" )
        groupPauseBtnShow.postValue(true)
    }

    /**
     * 锁屏时隐藏所有按钮，否则按状态切换按钮组与暂停按钮
     */
    private fun refreshGroupPause() {
        // States 1, 2 and 4 show the pause button and hide the group; any other state, such as 3
        // or -1, does the opposite.
        val showGroupBtn =
            state != 2 && state != 1 && state != 4
        LogUtil.debug(" ui change $showGroupBtn," + isLockLiveData.value.toString())
        if (isLockLiveData.value==true) {
            // Uses setValue, so it must run on the main thread, which is where LiveData delivers
            // both sources' callbacks.
            groupPauseBtnShow.value = false
            pauseBtnLiveData.value = false
        } else {
            groupPauseBtnShow.value = showGroupBtn
            pauseBtnLiveData.value = !showGroupBtn
        }


    }

    /**
     * 用于控制当前页面书页展示的三个View
     */
    @JvmField
    val uiType = MutableLiveData<UiType>()

    /**
     * True for MAIN or MAP and false for ANIMATOR; nothing is emitted until uiType has a value.
     */
    @JvmField
    val uiTypeState = map(uiType) { it != UiType.ANIMATOR }
    /**
     * 提供给地图页面，更新导航定位
     */
    @JvmField
    val locationLiveData = MutableLiveData<Location>()



    /**
     * 服务回调，数据会存入motionRecord，
     */

    private val listener = object : SportServiceListener{
        // The int passed by the service is forwarded unchanged to gpsSignalLevel.
        override fun onStateChanged(state: Int) {
            gpsSignalLevel.postValue(state)
        }

        // Renders the record's totals; refreshFromRecord also calls it to redraw after connecting.
        // Distance is shown in km after rounding to 10 m, so 1234 becomes 1230 and shows "1.23",
        // while 1235 becomes 1240.
        override fun onStopped() {

            motionRecord?.run {
                //按10米四舍五入
                distanceText.postValue(
                    String.format(
                        "%.2f",
                        intToKilometers(if (mTotalDistance % 10 < 5) mTotalDistance - mTotalDistance % 10 else mTotalDistance - mTotalDistance % 10 + 10)
                    )
                )
                val calories = mCalories
                caloriesText.postValue(formatInteger(calories))
                motionRecord?.mCalories = calories
            }
        }

        /**
         * 接收服务的计时回调，刷新时长并处理语音播报
         */
        override fun onRecordStarted(binder: LocalServiceBinder, record_start_time: Int) {
            // A zero start time means no valid timer tick, so nothing is refreshed.
            if (record_start_time == 0) {
                LogUtil.debug("time error cost 0")
                return
            }
            // Duration updates on every valid tick; the prompt logic below runs only when a
            // handler and a record both exist.
            serviceBinder?.run {
                durationLiveData.postValue(record.mDurationInSecond)

                val handler = repository ?: return
                val currentRecord = this@SportRunningRecordActivityViewModel.motionRecord ?: return
                handler.lastRecord = currentRecord
                // The announcement checks run only when voice or vibration is on.
                if (handler.voiceEnabled || handler.vibrationEnabled) {
                    val goalTarget = handler.goalValue
                    val goalSetting = handler.goalSetting
                    val goalEnabled = handler.goalEnabled
                    // Duration goal: goalTarget and remain are in seconds, and remain is how much
                    // of the goal is left.
                    if (goalEnabled && goalSetting?.type == 1) {
                        //时长
                        val remain = goalTarget - currentRecord.mDurationInSecond
                        if (handler.isGoalReached()) {
                            handler.speakGoalReached(currentRecord)
                        }
                        //每到达新的10分钟阶段播报一次
                        val lastRecord = handler.lastRecord
                        // Inside this run block motionRecord is the binder's record, which was
                        // also posted at 212. handler.lastRecord was set to the current record at
                        // 216, so this check always uses the current duration. Stages are 600 s.
                        // With lastStage 1 and 1260 s elapsed, 1260 / 600 = 2 > 1, so lastStage
                        // becomes 2. Once the goal is reached, goalTarget is subtracted from the duration and
                        // goalTarget / 600 from the stage before comparing.
                        if (lastRecord != null &&
                            handler.lastStage - (if (handler.goalReached) goalTarget / 600 else 0) <
                            (lastRecord.mDurationInSecond - (if (handler.goalReached) goalTarget else 0)) / 600
                        ) {
                            // Stage updates to the whole 600 s count. If the new stage boundary
                            // equals the goal, for example a 1800 s goal at stage 3, the interval
                            // prompt is skipped because the goal-reached prompt covers that
                            // moment.
                            handler.lastStage = lastRecord.mDurationInSecond / 600
                            if (goalTarget != handler.lastStage * 600) {
                                handler.speakIntervalUpdate(currentRecord)
                            }
                        }
                        // Progress is reported except while remain is still within timeTolerance
                        // of the full goal, that is, near the start; with a 1800 s goal and a 60 s
                        // tolerance, the first 60 s stay silent.
                        if (!(goalTarget - handler.timeTolerance <= remain && remain <= goalTarget)) {
                            handler.onTimeProgress(remain, currentRecord)
                        }
                    } else if (handler.voiceEnabled || handler.vibrationEnabled) {
                        handler.lastRecord = currentRecord
                        if (goalEnabled) {
                            // With the goal enabled and a type other than duration, goalSetting is
                            // required here; a null value would throw.
                            val goal = goalSetting!!
                            when (goal.type) {
                                //距离
                                0 -> {
                                    // The distance goal is in km and the record is in metres, so
                                    // 5.0 km becomes 5000.
                                    val target = (goal.value * 1000).toInt()
                                    if (handler.isGoalReached()) {
                                        handler.speakGoalReached(currentRecord)
                                    }
                                    if (handler.isIntervalReached()) {
                                        handler.speakIntervalUpdate(currentRecord)
                                    }
                                    val remain = target - currentRecord.mTotalDistance
                                    // With a 5000 m target and, say, a 100 m tolerance, remain
                                    // from 4900 to 5000 only logs, so the first stretch produces
                                    // no progress prompt.
                                    if (target - handler.distanceTolerance <= remain && remain <= target) {
                                        LogUtil.debug("remainEqualToGoal")
                                    } else {
                                        handler.onDistanceProgress(remain, currentRecord)
                                    }
                                }
                                //热量
                                2 -> {
                                    // Calories are compared as whole units, so the fractional part
                                    // of the goal value is dropped.
                                    val target = goal.value.toInt()
                                    val remain = target - currentRecord.mCalories
                                    LogUtil.debug("handleCalGoalSpeech  remain $remain,goal $target")

                                    if (handler.isGoalReached()) {
                                        handler.speakGoalReached(currentRecord)
                                    }
                                    var isInterval = false
                                    //每到达新的100卡阶段播报一次
                                    val lastRecord = handler.lastRecord
                                    // Calorie stages are 100 kcal wide. At 250 kcal with lastStage
                                    // 1, 250 / 100 = 2 > 1, so lastStage becomes 2. The goal-reached
                                    // adjustment mirrors the duration branch at 229.
                                    if (lastRecord != null &&
                                        handler.lastStage - (if (handler.goalReached) goalTarget / 100 else 0) <
                                        (lastRecord.mCalories - (if (handler.goalReached) goalTarget else 0)) / 100
                                    ) {
                                        handler.lastStage = lastRecord.mCalories / 100
                                        // The interval is skipped when the calories rounded down
                                        // to 100 equal goalTarget; for example 305 against a goal
                                        // of 300 gives 300, so only the goal-reached prompt
                                        // applies.
                                        if (lastRecord.mCalories - lastRecord.mCalories % 100 != goalTarget) {
                                            isInterval = true
                                        }
                                    }
                                    if (isInterval) {
                                        handler.speakIntervalUpdate(currentRecord)
                                    }
                                    // As with distance, progress is reported unless remain is
                                    // still within calorieTolerance of the full target.
                                    if (!(target - handler.calorieTolerance <= remain && remain <= target)) {
                                        handler.onCalorieProgress(remain, currentRecord)
                                    }
                                }
                            }
                        } else {
                            // Without a goal, every qualifying tick goes to speakNonGoalUpdate,
                            // and the handler decides whether anything is said.
                            handler.speakNonGoalUpdate(currentRecord)
                        }
                    }
                }
            }
        }

        // The state is updated first, so finishSport sees the new value when state 4 calls it; the
        // record reference is then re-read from the binder.
        override fun onRecordResumed(serviceBinder: LocalServiceBinder, state: Int) {
            LogUtil.debug("onStateChange $state")
            updateState(state)
            this@SportRunningRecordActivityViewModel.serviceBinder?.let { binder ->
                val record = binder.record
                motionRecord = record
                when (state) {
                    1 -> {
                        //完成记录

                        CoroutineScope(Dispatchers.IO).launch {
                            handleRecordFinish(record)
                        }
                        // The service is stopped right after the save is launched, without waiting
                        // for it to finish.
                        getApplication<Application>().run {
                            stopService(Intent(this, LocationUpdateService::class.java))
                            LogUtil.debug("handleRecordFinish stopService")

                        }
                    }
                    4 -> {
                        //准备结束记录
                        finishSport()
                    }
                }
            }
        }

        // The permission LiveData updates on every report; the dialog event is sent only when
        // availability flips. For reports true, true, false, only the final false opens the
        // dialog.
        override fun onAutoPauseChanged(isGpsEnable: Boolean) {
            gpsPermissionLiveData.postValue(
                isGpsEnable && getApplication<Application>().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            )
            val pre = lastLocationAvailable
            if(pre == null){
                lastLocationAvailable = isGpsEnable
                return
            }

            if(pre == isGpsEnable){
                return
            }
            lastLocationAvailable = isGpsEnable
            viewModelScope.launch {
                mGpsDialogEvent.send(isGpsEnable)
            }

        }





        // speed is formatted as pace or speed according to sportType.
        override fun onProgress(speed: Int) {
            speedText.postValue(formatPace(getApplication<Application>(), speed, sportType, true))
        }

        // Null locations are dropped so the map never receives null.
        override fun onLocationUpdate(location: Location?) {
            if (location == null) {
                return
            }
            locationLiveData.postValue(location)
        }
    }

    /**
     * Receives the raw int from onStateChanged.
     */
    @JvmField
    val gpsSignalLevel = MutableLiveData<Int>()
    /**
     * 用于展示时间目标流逝的时间数值，单位秒
     */
    val durationLiveData = MutableLiveData<Int>(0)

    /**
     * Starts as a zero distance formatted in the default locale; onStopped replaces it.
     */
    val distanceText = MutableLiveData<String>(String.format("%.2f", 0f))

    /**
     * TTS
     */
    val speechManager: TextSpeechManager = TextSpeechManager.instance ?: run {
        // Reuses the shared TextSpeechManager if one exists; otherwise it creates one and loads
        // its engines before use.
        TextSpeechManager(application.applicationContext)
            .also { TextSpeechManager.loadSpis(it) }
    }

    /**
     * 配速及最大配速
     */
    val speedText = MutableLiveData<String>()

    /**
     * 消耗卡路里
     */

    val caloriesText = MutableLiveData<String>(formatInteger(0))

    /**
     * Returns the unit label for display slot position. The order must match getValueLiveData for
     * the same goal type; a missing goal counts as type 0. For a calorie goal, slots 0 to 3 are
     * calories, pace, km and duration.
     */
    fun getUnitText(position:Int):String{
        return when (goalLiveData.value?.type ?: 0) {
            //距离
            0 -> when (position) {
                0 -> getApplication<Application>().getString(R.string.sport_unit_km)
                1 -> SportResUtil.formatSpeedOrPaceLabel(getApplication<Application>(), sportType)
                2 -> getApplication<Application>().getString(R.string.sport_duration)
                else -> getApplication<Application>().getString(R.string.sport_calories_unit)
            }
            //热量
            2 -> when (position) {
                0 -> getApplication<Application>().getString(R.string.sport_calories_unit)
                1 -> SportResUtil.formatSpeedOrPaceLabel(getApplication<Application>(), sportType)
                2 -> getApplication<Application>().getString(R.string.sport_unit_km)
                else -> getApplication<Application>().getString(R.string.sport_duration)
            }
            else -> when (position) {
                0 -> getApplication<Application>().getString(R.string.sport_duration)
                1 -> SportResUtil.formatSpeedOrPaceLabel(getApplication<Application>(), sportType)
                2 -> getApplication<Application>().getString(R.string.sport_unit_km)
                else -> getApplication<Application>().getString(R.string.sport_calories_unit)
            }
        }
    }

    /**
     * Picks the LiveData shown in slot position; the goal's metric always takes slot 0 and pace
     * always slot 1. For a duration goal (type 1), slot 0 is the elapsed-time text.
     */
    fun getValueLiveData(position: Int):MutableLiveData<String>{
        return when (goalLiveData.value?.type ?: 0) {
            //距离
            0 -> when (position) {
                0 -> distanceText
                1 -> speedText
                2 -> goalProgressLiveData
                else -> caloriesText
            }
            //热量
            2 -> when (position) {
                0 -> caloriesText
                1 -> speedText
                2 -> distanceText
                else -> goalProgressLiveData
            }
            else -> when (position) {
                0 -> goalProgressLiveData
                1 -> speedText
                2 -> distanceText
                else -> caloriesText
            }
        }
    }
    /**
     * repository
     */
    private var repository: BaseSportSpeechHandler? = null



    /**
     * Selects which of the three views the page shows; it is set to ANIMATOR or MAIN once, when
     * the service first connects.
     */
    enum class UiType{
        /*
        动画
         */
        ANIMATOR,
        /*
        图表
         */
        MAIN,
        /*
        地图
         */
        MAP,


    }

    enum class Action{
        NONE,
        RECORD,
        STOP,
        /**
         * 定位到当前位置
         */
        LOCATE,


    }


    /**
     * 用于控制正式展示的main的底部根据类型切换循环
     */
    val goalProgressLiveData = map(durationLiveData) { duration->
        formatDuration(duration)
    }

    /**
     * Rendezvous channel sent by finishSport when a record is too short to save, so the screen can
     * ask before stopping.
     */
    val mShowDistanceDialogEvent by lazy { Channel<Boolean>(Channel.RENDEZVOUS, BufferOverflow.SUSPEND) }



    /**
     * Receives the service binder and loads the screen from it. Any other binder type is logged
     * and ignored, and the ViewModel stays unbound in effect.
     */
    private val serviceConnection = object :ServiceConnection{
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            if(iBinder !is LocalServiceBinder){
                LogUtil.error("code error,need check! ")
                return
            }
            serviceBinder = iBinder

            // The state is taken before choosing uiType, so a session already in progress skips
            // the animator.
            updateState(iBinder.state)

            uiType.apply {
                // uiType is set only once; state -1 means the service has no recording yet, which
                // shows the animator, and any other state opens MAIN directly.
                if (value == null) {
                    postValue(
                        if (this@SportRunningRecordActivityViewModel.state == -1) {
                            UiType.ANIMATOR
                        } else {
                            UiType.MAIN
                        }
                    )
                }
            }
            iBinder.goalSetting?.let { goalLiveData.postValue(it)  }
            iBinder.record.let {
                this@SportRunningRecordActivityViewModel.motionRecord = it
                // The type from the record is used only when none was set beforehand, and the
                // title is posted with it.
                if (sportType == -1) {
                    sportType = it.type
                    titleLiveData.postValue(
                        getApplication<Application>().getString(SportResUtil.getNameRes(sportType))
                    )
                }
                this@SportRunningRecordActivityViewModel.refreshFromRecord()
            }

            // The listener is registered last, so callbacks start only after the initial values
            // are in place; onCleared removes it again.
            iBinder.listeners.add(listener)
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            LogUtil.debug("SportRunningRecordActivityViewModel onServiceDisconnected")
            // Once the binder is null, finishSport rebinds instead of stopping.
            serviceBinder = null
        }

    }

    /**
     * The listener is removed before unbinding, so the service stops calling into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        serviceBinder?.listeners?.remove(listener)
        if (serviceBound) {
            getApplication<Application>().unbindService(serviceConnection)
            serviceBound = false
        }
    }

    /**
     * Redraws distance and calories through onStopped, then duration, then pace from the first
     * tracker's first pace sample, falling back to 0 when there is none.
     */
    fun refreshFromRecord(){
        listener.onStopped()
        durationLiveData.postValue(motionRecord?.mDurationInSecond ?: 0)

        speedText.postValue(
            formatPace(
                getApplication<Application>(), motionRecord?.mGpsTrackers?.firstOrNull()
                    ?.mPace?.firstOrNull() ?: 0,
                sportType, true
            )
        )
    }

    /**
     * Rounds distance to the nearest 10 m the same way the save does, then compares it with 800 m
     * for type 2 and 200 m otherwise. For example, 196 m rounds to 200 and is not short, but 194 m
     * rounds to 190 and is. With no record it returns false.
     */
    fun isShortRecord():Boolean{
        motionRecord?.run {
            val totalDistance = mTotalDistance
            val mm = totalDistance % 10
            val roundedDistance = totalDistance + if (mm >= 5) 10 - mm else -mm
            if (roundedDistance < if (this.type == 2) 800 else 200) {
                return true
            }
        }
        return false
    }

    /**
     * Both binds and starts the service, so the service keeps running after this ViewModel
     * unbinds.
     */
    fun bindLocationService(){
        if (serviceBound) {
            return
        }
        getApplication<Application>().run {
            Intent(this, LocationUpdateService::class.java).apply {
                putExtra("LocationUpdateService", "")
                LogUtil.debug("bindService")
                serviceBound =
                    bindService(
                        this,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                this@run.startService(this)
            }

        }


    }



    /**
     * Signals the location flow on the main thread, reads the weight and builds the speech handler
     * on IO, then, back on Main, asks the binder to start with that weight and goal. With no
     * binder, nothing starts.
     */
    fun startRecord() {

        viewModelScope.launch(Dispatchers.Main) {
            OutputSportState.locationFlow.emit(true)
            withContext(Dispatchers.IO) {
                val application = getApplication<Application>()
                val weight = WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao())?.weight ?: 0f
                // A missing or zero weight falls back to 60 kg.
                mWeight = if (weight == 0f) 60f else weight

                repository = when (sportType) {
                    0 -> {
                        WalkSpeechHandler(goalLiveData.value,application,speechManager)
                    }
                    2 -> {
                        CyclingSpeechHandler(goalLiveData.value,application,speechManager)
                    }
                    else -> {
                        RunSpeechHandler(goalLiveData.value, application, speechManager)
                    }
                }
                val handler = repository ?: return@withContext
                // Voice and vibration prompts default to on when nothing is stored.
                val voiceEnabled = DataStoreUtil.output(
                    application,
                    "key_voice_notify", true
                )
                val vibrationEnabled = DataStoreUtil.output(
                    application,
                    "key_vibration_notify", true
                )
                handler.voiceEnabled = voiceEnabled
                handler.vibrationEnabled = vibrationEnabled
                // Converts the distance tolerance into kcal: with, say, a 100 m tolerance, 60 kg
                // and a factor of 1.0, it gives 0.1 × 60 × 1.0 = 6.
                handler.calorieTolerance =
                    (handler.distanceTolerance / 1000f * mWeight * handler.calorieFactor).toInt()


                LogUtil.debug("updateConfig $voiceEnabled $vibrationEnabled ${handler.calorieTolerance}")

            }
            serviceBinder?.startRecord(sportType, mWeight, goalLiveData.value)
        }
    }

    /**
     * Handles the record here when no service is bound to stop it.
     */
    fun finishRecord() {
        // Does nothing when no record has been received.
        val record = motionRecord ?: return
        CoroutineScope(Dispatchers.IO).launch {
            handleRecordFinish(record)
        }
    }

    /**
     * A missing goal counts as type 0, so this returns false.
     */
    fun isDurationGoal():Boolean{
        return (goalLiveData.value?.type ?: 0) == 1
    }

    /**
     * Once past state 1, a short record opens the confirmation dialog instead of stopping. Without
     * a binder it only starts binding, so the stop has to be requested again after connecting.
     */
    fun finishSport(){
        if (state > 1 && isShortRecord()) {
            viewModelScope.launch {
                mShowDistanceDialogEvent.send(true)
            }
            return
        }
        LogUtil.debug("click stop record")

        if (serviceBinder == null) {
            bindLocationService()
            return
        }

        serviceBinder?.stopRecord()

    }




    /**
     * Runs as an extension on the caller's scope, so the upload below is launched as a child of
     * that scope. A short record is only reported and reset; a longer one gets the end
     * announcement, is rounded, stored and uploaded.
     */
    private suspend fun CoroutineScope.handleRecordFinish(record: MotionRecordEntity){

        DataStoreUtil.input(
            getApplication<Application>(),
            "key_motion_interrupt", 1)


        DataStoreUtil.input(
            getApplication<Application>(),
            "key_motion_interrupt", state)

        // A short record is never stored: speech is released, a type-tagged event is sent and the
        // state returns to 0.
        if (isShortRecord()) {
            TextSpeechManager.release()
            val sportType = when (sportType) {
                0 -> {
                    "walking"
                }
                1 -> {
                    "jogging"
                }
                2 -> {
                    "riding"
                }
                else -> "others"
            }

            sendAthenaData("rp_click_end_no_cl", "type", sportType, null, null)
            updateState(0)
        } else {
            val handler = repository
            val current = motionRecord
            if (handler != null && current != null) {
                // With voice on, queued speech is released in waiting mode, then a summary is
                // spoken with distance in km, minutes, seconds and calories; 754 s is read as 12
                // min 34 s.
                if (handler.voiceEnabled) {

                    TextSpeechManager.releaseWait()
                    //结束播报
                    val endTips = handler.getEndTipsRes()
                    handler.voiceSpi.speak(
                        String.format(
                            handler.voiceSpi.getString(endTips),
                            intToKilometers(current.mTotalDistance),
                            current.mDurationInSecond / 60,
                            current.mDurationInSecond % 60,
                            current.mCalories
                        ), false
                    )


                } else {
                    TextSpeechManager.release()
                }
            }

            /**
             * 先更新数据库
             */
            val totalDistance = record.mTotalDistance
            // Rounds to the nearest 10 m in place before insert, so 1234 is stored as 1230 and
            // 1235 as 1240.
            val mm = totalDistance % 10
            record.mTotalDistance = totalDistance + if (mm >= 5) 10 - mm else -mm

            HealthDataProvider.getSleepDao().insert(record)
            // The state returns to 0 only after the insert.
            updateState(0)
            launch(Dispatchers.IO) {
                uploadRecord(record)
            }
        }

        // Emitted on both the short and the saved path.
        OutputSportState.paceFlow.emit(true)


    }

    /**
     * 埋点并上传运动记录
     */
    private suspend fun uploadRecord(record: MotionRecordEntity){
        // This event carries the source; the bundle below carries the record totals.
        sendAthenaData("health_sport_successfully_source", "source", mSource.name, null, null)


        val sportType = sportType
        // The totals bundle is built from the current motionRecord, and it is sent only when an
        // analytics app id is set.
        motionRecord?.run {
            val bundle = Bundle().apply {
                putString("type", (sportType).motionTypeTag())
                putString("distance", intToKilometers(mTotalDistance).toString())
                putString("calorie", mCalories.toString())
                putString("dur", mDurationInSecond.toString())
            }
            BaseLibConfig.logger.logInfo("rp_click_end_cl" + "sendAthenaData:")
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage("rp_click_end_cl",
                    it.toInt(), bundle)
            }

        }
        LogUtil.debug("updaloadRunningData:$record")
        CloudUploadManager.checkAndUpload(false)

        AthenaActiveUtil.sendSportMotionAthena(record.type, false, record.mStartTime)
        // The endpoint and body class depend on record type: 0 is walking, 2 is cycling and any
        // other type is running.
        when (record.type) {
            0 ->{
                CloudUploadRequest("sports/upload/user/fast/walking/data").apply {
                    val body = WalkRemoteEntity().apply {
                        distance = record.totalDistanceKM.toString()
                        calories = record.mCalories.toString()
                        indexDate = Contants.dateFormat.format(record.mStartTime)
                        beginTime = Contants.dateTimeFormat.format(record.mStartTime)
                        stepCount = record.mStepCount.toString()
                        // The end time is the start plus duration in ms, so 1800 s adds 1,800,000
                        // ms.
                        endTime = Contants.dateTimeFormat.format(record.mStartTime+record.mDurationInSecond*1000)
                        // A failure while building per-km splits is logged, and the upload goes
                        // ahead without them.
                        try {
                            record.oneKmRecords?.let {
                                perKiloRecords = it.map {
                                    PerKiloRecord(
                                        it.mTimeCost,
                                        it.lating?.let { lat->
                                            Track(
                                                lat,
                                                it.longtine ?: 0.0
                                            )
                                        }

                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            LogUtil.error("upload error $e,${record.oneKmRecords}")
                        }
                        fastWalkingRecordData = record.mGpsTrackers.map {
                            WalkRemoteEntity.RecordData().apply {
                                track = arrayListOf()
                                // If mapping a segment's locations fails, that segment's track
                                // stays empty instead of failing the upload.
                                runCatching {
                                    it.mLocations.map {
                                        linkedMapOf("lat" to "${it.latitude}", "lon" to "${it.longitude}")
                                    }
                                }.getOrNull()?.let { locations ->
                                    track!!.addAll(locations)
                                }
                                // Heart rate and its gap are sent only for segments that have
                                // samples.
                                if(it.mHeartBeat.isNotEmpty()){
                                    gap = it.mHeartGap
                                    heart = arrayListOf<Int>().apply {
                                        addAll(it.mHeartBeat)
                                    }
                                }
                                pace = arrayListOf<Int>().apply {
                                    addAll(it.mPace)
                                }
                                // Each segment's start is formatted with the US locale so the
                                // digits do not depend on the device language.
                                time =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                                        Date(it.mStartTime)
                                    )
                            }
                        }
                        sign = UserRepository.generateSign()
                    }
                    // The body is attached before the request is handed to insertAndRequest.
                    prepareBody(body)
                }.insertAndRequest()}
            2 -> {
                CloudUploadRequest("sports/upload/user/cycling/data").apply {
                    val body = CyclingRemoteEntity().apply {
                        distance = record.totalDistanceKM.toString()
                        calories = record.mCalories.toString()
                        cyclingDate = Contants.dateFormat.format(record.mStartTime)
                        cyclingBegin = Contants.dateTimeFormat.format(record.mStartTime)
                        cyclingEnd = Contants.dateTimeFormat.format(record.mStartTime+record.mDurationInSecond*1000)
                        // Unlike walking and running, cycling sends no per-km splits, and a
                        // location-mapping error is not caught here.
                        cyclingRecordData = record.mGpsTrackers.map {
                            CyclingRemoteEntity.RecordData().apply {
                                track = arrayListOf()
                                track!!.addAll(it.mLocations.map {
                                    linkedMapOf("lat" to "${it.latitude}", "lon" to "${it.longitude}")
                                })
                                if(it.mHeartBeat.isNotEmpty()){
                                    gap = it.mHeartGap
                                    heart = arrayListOf<Int>().apply {
                                        addAll(it.mHeartBeat)
                                    }
                                }
                                pace = arrayListOf<Int>().apply {
                                    addAll(it.mPace)
                                }
                                time =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                                        Date(it.mStartTime)
                                    )
                            }
                        }
                        sign = UserRepository.generateSign()
                    }
                    prepareBody(body)
                }.insertAndRequest()}
            else -> {
                CloudUploadRequest("sports/upload/user/running/data").apply {
                    val body = MotionRecordUploadEntity().apply {
                        distance = record.totalDistanceKM.toString()
                        calories = record.mCalories.toString()
                        runDate = Contants.dateFormat.format(record.mStartTime)
                        runBegin = Contants.dateTimeFormat.format(record.mStartTime)
                        runEnd = Contants.dateTimeFormat.format(record.mStartTime+record.mDurationInSecond*1000)
                        try {
                            record.oneKmRecords?.let {
                                perKiloRecords = it.map {
                                    PerKiloRecord(
                                        it.mTimeCost,
                                        it.lating?.let { lat->
                                            Track(
                                                lat,
                                                it.longtine ?: 0.0
                                            )
                                        }

                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            LogUtil.error("upload error $e,${record.oneKmRecords}")
                        }
                        runningRecordData = record.mGpsTrackers.map {
                            MotionRecordUploadEntity.RecordData().apply {
                                track = arrayListOf()
                                if(it.mHeartBeat.isNotEmpty()){
                                    gap = it.mHeartGap
                                    heart = arrayListOf<Int>().apply {
                                        addAll(it.mHeartBeat)
                                    }
                                }
                                track!!.addAll(it.mLocations.map {
                                    linkedMapOf("lat" to "${it.latitude}", "lon" to "${it.longitude}")
                                })
                                pace = arrayListOf<Int>().apply {
                                    addAll(it.mPace)
                                }
                                time =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                                        Date(it.mStartTime)
                                    )
                            }
                        }
                        sign = UserRepository.generateSign()
                    }
                    prepareBody(body)
                }.insertAndRequest()
            }
        }

    }

    /**
     * Ignores repeated values, and sets the field synchronously so other code can read it at once,
     * even though the LiveData post is delivered later.
     */
    private fun updateState(state: Int) {
        if (this.state != state) {
            this.state = state
            mStateLiveData.postValue(state)
        }
    }


}
