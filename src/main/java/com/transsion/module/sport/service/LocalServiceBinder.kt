/*
 * Runs one sport session for LocationUpdateService: startRecord, pauseRecord, resumeRecord and
 * stopRecord move state between -1 idle, 1 stopped, 2 paused and 3 running, and start or tear down
 * a GPS recorder, a step recorder, a pace tracker polled every 3 seconds and a session timer. GPS
 * and step callbacks both feed updateDistance, which keeps totalDistance, the record's distance
 * and its calories in step; addOneKmRecords then appends per-kilometre splits. calculateType
 * chooses the source: GPS while a signal is reported, step distance otherwise, and step distance
 * never counts under GPS_ONLY. startRecord must come first, since it resets state, builds the
 * record and MotionTrack and creates every recorder that pause, resume and stop later act on.
 */
package com.transsion.module.sport.service

import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Binder
import android.os.Message
import android.text.format.DateFormat
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.MotionTrack
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.OneKmRecord
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.maps.lcoation.StepRecorder
import com.transsion.module.sport.utils.GpsRecorder
import com.transsion.module.sport.utils.PaceTracker
import com.transsion.module.sport.utils.SportTimerCounter
import com.transsion.module.sport.utils.SportWackLockUtil
import app.debug.ByteConverter
import coordinate.convertLocation
import app.maps.api.LatLngPoint
import location.log.LocationLogWriter
import location.log.LogFileWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The service is passed twice: once kept as a plain Context for file paths and receivers, and once
 * as locationUpdateService for notifications.
 */
class LocalServiceBinder(
    context: LocationUpdateService,
    val locationUpdateService: LocationUpdateService
) : Binder(), GpsRecordListener {

    val context: Context = context

    enum class CalculateType {
        STEP_SENSOR,
        GPS
    }

    /**
     * Chosen in startRecord: type 2 gets GPS_ONLY, every other type gets GPS_SENSOR_FUSED.
     */
    enum class DataStrategy {
        GPS_ONLY        // 纯 GPS 模式
        , GPS_SENSOR_FUSED
        // GPS 断开时由 GPS 切换至步数统计
        // GPS 恢复后由步数切换回 GPS
        // GPS 断开时以步幅和步数累计距离
    }

    companion object {
        // 保存上次的轨迹状态 <开始时间, 是否超时>
        var lastRecordInfo: Pair<Long, Boolean>? = null
        /**
         * One store shared by every binder instance.
         */
        val viewModelStoreOwner = ViewModelStoreHolder()
    }

    var tracker: MotionTrack? = null

    /**
     * Last split written and the session duration at that moment; addOneKmRecords measures the
     * next kilometre from both.
     */
    private var lastKmRecord: OneKmRecord? = null
    private var lastKmDurationSec: Int = 0

    private var paceTimer: PaceTracker? = null

    private var gpsRecorder: GpsRecorder? = null
    private var stepRecorder: StepRecorder? = null

    private var timerCounter: SportTimerCounter? = null

    /**
     * Kept as a float so fractional GPS and step increments accumulate; the record stores only the
     * truncated int.
     */
    private var totalDistance: Float = 0f
    private var caloriesPerKm = 0f
    var goalSetting: GoalSettingEntity? = null

    /**
     * Starts on step counting and switches to GPS only once a GPS callback reports a positive
     * signal.
     */
    private var calculateType: CalculateType = CalculateType.STEP_SENSOR
    private var dataStrategy: DataStrategy = DataStrategy.GPS_SENSOR_FUSED

    // Listeners
    val listeners: MutableSet<SportServiceListener> = LinkedHashSet()

    // Variables
    var record = MotionRecordEntity()
        private set

    var firstRun: Boolean = true

    // -1 空闲, 1 停止, 2 暂停, 3 进行中
    var state = -1

    /**
     * Calorie multiplier per sport type, replaced in initRecord; 1.036 is the value for any type
     * other than 0 and 2.
     */
    private var calCoefficient = 1.036f

    override fun onGpsSignalChange(signal: Int) {
        LogUtil.debug("onGpsSignalChange")

        // Any positive signal selects GPS; zero or negative falls back to step distance.
        calculateType =
          if (signal > 0) CalculateType.GPS else CalculateType.STEP_SENSOR

        listeners.forEach {
            it.onStateChanged(signal)
        }
    }

    override fun onGpsEnableChange(signal: Int, enable: Boolean, flag: Boolean) {
        calculateType = if (enable && signal > 0) {
            CalculateType.GPS
        } else {
            CalculateType.STEP_SENSOR
        }

        LogUtil.debug("onGpsEnableChange $enable,$flag\uFF0C$calculateType")

        // Location updates are restarted only while running, so re-enabling GPS during a pause
        // doesn't resume tracking before resumeRecord does.
        if (enable && state == 3) {
            gpsRecorder?.let {
                it.locationProvider.start()
                it.locationProvider.addListener(it.locationListener)
            }
        }

        listeners.forEach {
            it.onAutoPauseChanged(enable)
        }
    }

    override fun onLocationLost() {
        LogUtil.debug("onLocationLost mCalculateType last=$calculateType")
        // 信号丢失后使用步数统计
        calculateType = CalculateType.STEP_SENSOR
    }

    override fun onTrackerFileCreated(path: String?) {
        record.mTrackerFilePath = path
    }

    override fun onOriginLocationChange(location: Location) {
        LogUtil.debug("onOriginLocationChange")
    }

    override fun onFilteredLocationChange(
      location: Location,
      distanceAdd: Float,
      useGpsDistance: Boolean,
      startNewSegment: Boolean
    ) {
        // 校正后的定位轨迹缓存
        if (calculateType != CalculateType.GPS && !useGpsDistance) {
            LogUtil.debug("onFilteredLocationChange $calculateType ${ByteConverter.debugLevel}")
            return
        }

        val latitude = location.latitude
        val longitude = location.longitude

        val lastDist = totalDistance

        LogUtil.debug(
          "distancechange mCalculateType is $calculateType," +
            "location=$latitude,$longitude" +
            ",distanceAdd=$distanceAdd,lastDist=$lastDist" +
            ",count=${gpsRecorder?.visibleSatelliteCount}"
        )

        // Same endPart() then startPart() pair that pauseRecord and resumeRecord call separately.
        if (startNewSegment) {
            tracker?.endPart()
            tracker?.startPart()
        }

        tracker?.let {
            // Locks the tracker so the raw location and its converted point are added together,
            // before anything else synchronized on the same tracker reads parts or points.
            synchronized(it) {
                if (location.isFromMockProvider) {
                    // 模拟定位的时间统一改为系统时间
                    location.time = System.currentTimeMillis()
                }
                // Raw locations go into the last part, while points receive the coordinates after
                // convertLocation(false); both lists grow by one per accepted fix.
                it.parts.lastOrNull()?.let {
                    it.mLocations?.add(location)
                }
                it.points.lastOrNull()?.let {
                    val googleLocation = location.convertLocation(false)
                    it.add(LatLngPoint(googleLocation.latitude, googleLocation.longitude))
                }
            }
        }

        // 过滤后的数据则直接本地计算
        updateDistance(totalDistance + distanceAdd)

        addOneKmRecords()

        // Each listener gets the new location and then onStopped, the same call startStep makes
        // after step distance changes.
        listeners.forEach {
            it.onLocationUpdate(location)
            it.onStopped()
        }
    }

    // 每公里记录一条
    private fun addOneKmRecords() {
        // Rounds the distance to the nearest 10 m before checking for a whole kilometre: 1004.7
        // gives 1004, n = 4, so 1000; 2995 gives n = 5, so 3000.
        val distance: Int = totalDistance.toInt()
        val n = distance % 10

        val completedDistance: Float = (distance + if (n >= 5) 10 - n else -n).toFloat()
        if (completedDistance < 1000.0f) {
            return
        }

        // Splits are written only for types 0 and 1; type 2 sessions get none.
        if (record.type == 0 || record.type == 1) {
            // 无论是否GPS都添加经纬度
            val location = gpsRecorder?.takeIf { !it.timedOut }?.lastLocation
            val lastKmDistance = lastKmRecord?.index?.times(1000f) ?: 0f
            // 距上一公里记录的剩余距离
            var n0 = completedDistance - lastKmDistance
            // 本次完成时长
            val durationTemp = record.mDurationInSecond - lastKmDurationSec
            // Several kilometres can complete at once and their time is shared evenly: last split
            // index 1 (1000 m), completed 3000 and 600 s elapsed gives two splits of 1000 / 2000 *
            // 600 = 300 s each, indexed 2 and 3.
            val completeKm = (n0 / 1000f).toInt()
            repeat(completeKm) {
                if (record.oneKmRecords == null) {
                    record.oneKmRecords = mutableListOf()
                }
                val oneKmDurationTemp = (1000f / (completedDistance - lastKmDistance) * durationTemp).toInt()
                n0 -= 1000f
                (record.oneKmRecords as? MutableList<OneKmRecord>)?.let { records ->
                    val tempRecord = OneKmRecord(
                      oneKmDurationTemp,
                      (lastKmRecord?.index ?: 0) + 1,
                      location?.latitude,
                      location?.longitude
                    )
                    records.add(tempRecord)
                    // Updating lastKmRecord inside the loop is what makes each repeat take the
                    // next index; every split in one call shares the same location.
                    lastKmRecord = tempRecord
                    lastKmDurationSec = record.mDurationInSecond
                }
            }
        }
    }

    /**
     * Tears down everything startGps, startStep and startRecord set up; state is left to the
     * caller.
     */
    private fun releaseResources() {
        tracker?.endPart()

        timerCounter?.onDestroy()

        gpsRecorder?.let {
            it.distanceTracker.listener = null
            it.distanceTracker.reset()
            val status = it.gpsStatus
            it.locationProvider.setGpsStatus(status)
            it.locationProvider.destroy()
            it.locationProvider.removeListener(it.locationListener)
            it.locationProvider.stop()
            it.handler.removeMessages(it.timeoutWhat)
            it.handler.removeCallbacks(it.cleanupTask)
            it.trackRecorder?.close()
            it.segmentRecorder?.close()
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the failure is swallowed here.
            kotlin.runCatching {
                it.context.unregisterReceiver(it.receiver)
            }
            it.scope?.cancel()
        }

        stepRecorder?.let {
            it.writer?.let { logWriter ->
                logWriter.writer?.flush()
                logWriter.writer?.close()
                logWriter.writer = null
            }
            LogUtil.debug("step record stop")
            StepUtil.removeStepCallBack(it.stepListener)
            StepUtil.stopRealtimeStep(2)
        }

        paceTimer?.stop()

        LogUtil.debug("clearNotification")
        // Cancels notification 8195 on the service's notification manager.
        locationUpdateService.mNotificationManager.cancel(8195)
    }

    /**
     * 获取运动开始前的配置，写入到记录中
     * @param calorieRate Float
     */
    private fun initRecord(calorieRate: Float, type: Int) {
        record = MotionRecordEntity(type)
        // Truncates to a whole second: 12345678 ms becomes 12345000.
        record.mStartTime = System.currentTimeMillis().let { it - it % 1000 }

        // The tracker wraps the new record and opens its first part at once, so the first filtered
        // location has a part to join.
        tracker = MotionTrack(record)
        tracker?.startPart()

        caloriesPerKm = calorieRate

        calCoefficient = when (type) {
            0 -> 0.8214f
            2 -> 0.6142f
            else -> 1.036f
        }
        LogUtil.debug("mCalCoefficient set $calCoefficient")

    }

    @Synchronized
    fun pauseRecord() {
        // A second pause is rejected; any other state, including idle or stopped, is paused.
        if (state == 2) {
            LogUtil.error("pause error state call, state =$state}")
            return
        }

        state = 2

        gpsRecorder?.let {
            // Resetting the distance tracker keeps the gap between the pause location and the
            // resume location from being counted as distance.
            it.distanceTracker.reset()
            it.trackRecorder?.writer?.flush()
            it.segmentRecorder?.writer?.flush()
            it.locationProvider.removeListener(it.locationListener)
            it.locationProvider.stop()
        }
        stepRecorder?.let {
            LogUtil.debug("step record pause")
            StepUtil.removeStepCallBack(it.stepListener)
        }
        paceTimer?.stop()
        timerCounter?.onDestroy()
        // Closing the part here pairs with startPart in resumeRecord, so the track is drawn in
        // separate segments around the pause.
        tracker?.endPart()

        locationUpdateService.updateNotification()
        listeners.forEach {
            // Listeners learn of a pause through onRecordResumed and tell it apart by the state
            // argument, 2 here.
            it.onRecordResumed(this, state)
        }
    }

    /**
     * Called by startRecord before each session; it only drops references and clears track lists,
     * while releasing the recorders is left to stopRecord.
     */
    fun resetState() {
        state = -1

        // 状态重置
        lastKmRecord = null
        lastKmDurationSec = 0
        record = MotionRecordEntity()
        // Passing zero sets totalDistance but skips the record update, which the fresh
        // MotionRecordEntity above has already reset.
        updateDistance(0.0f)
        timerCounter = null
        gpsRecorder = null
        stepRecorder = null
        paceTimer = null

        tracker?.parts?.clear()
        tracker?.points?.clear()

        tracker = null
        firstRun = true
    }

    @Synchronized
    fun resumeRecord() {
        if (state == 3) {
            return
        }

        state = 3

        // 恢复计时
        timerCounter?.startCounter()

        stepRecorder?.let {
            LogUtil.debug("step record resume")
            // Re-reading the current step count keeps steps taken while paused out of the session.
            it.lastStep = StepRecorder.getCurrentStep()
            StepUtil.addStepCallBack(it.stepListener)
            StepUtil.startRealtimeStep(2)
        }

        // 恢复配速
        paceTimer?.let {
            LogUtil.debug("pace start")
            // A new single-thread executor runs the pace update immediately and then every 3000
            // ms, the same schedule startRecord sets up.
            val executor = Executors.newSingleThreadScheduledExecutor()
            it.executor = executor
            executor?.scheduleAtFixedRate(it.updateTask, 0L, 3000L, TimeUnit.MILLISECONDS)
        }

        gpsRecorder?.let {
            it.locationProvider.start()
            it.locationProvider.addListener(it.locationListener)
        }

        // 启动一段
        tracker?.startPart()

        locationUpdateService.updateNotification()

        listeners.forEach {
            it.onRecordResumed(this, state)
        }
    }

    private fun updateDistance(distance: Float) {
        totalDistance = distance

        // Zero or negative distance leaves the record untouched; calories are distance in km times
        // caloriesPerKm times the type's coefficient.
        if (distance > 0) {
            record.mTotalDistance = distance.toInt()
            record.mCalories = (record.totalDistanceKM * caloriesPerKm * calCoefficient).toInt()
        }
    }

    private fun startGps(sportMode: Int) {
        // 监听 gps
        GpsRecorder(this, context).apply {
            gpsRecorder = this
            // Any non-zero debug level shows a warning toast; level 2 also sets the distance
            // tracker's active flag to false.
            val isDebug = ByteConverter.debugLevel != 0

            distanceTracker.let {
                if (isDebug) {
                    ToastUtil.showForce(context, "warnning using debug mode")

                    if (ByteConverter.debugLevel == 2) {
                        it.active = false
                    }
                }

                // Speed limit of 30 for sport mode 2 and 10 for every other mode.
                it.speedLimit = if (sportMode == 2) {
                    30.0f
                } else {
                    10.0f
                }
            }

            scope = CoroutineScope(Dispatchers.IO)
            context.registerReceiver(receiver, IntentFilter(packageName), Context.RECEIVER_NOT_EXPORTED)
            locationProvider.start(gpsStatus, null)
            // Posts the timeout message after 60000 ms unless one is already queued, so repeated
            // starts don't stack timeouts.
            if (!handler.hasMessages(timeoutWhat)) {
                handler.sendMessageDelayed(Message.obtain(handler, timeoutWhat), 60000L)
            }
            LogUtil.debug("gps record")
            distanceTracker.reset()
            distanceTracker.listener = distanceCallback

            // Both log files share one timestamp: raw fixes under gpslog/origin, filtered fixes
            // under gpslog/filter, and the filtered path is stored on the record through
            // onTrackerFileCreated.
            val date = DateFormat.format("yyyy_MM_dd_HH_mm_ss", System.currentTimeMillis())
            trackRecorder = LocationLogWriter(
              "${context.filesDir?.absolutePath}/gpslog/origin/fused_$date.txt",
              "origin"
            )
            val filterPath = "${context.filesDir?.absolutePath}/gpslog/filter/system_$date.txt"
            segmentRecorder = LocationLogWriter(filterPath, "filter")
            localServiceBinder.onTrackerFileCreated(filterPath)

            locationProvider.start()
            locationProvider.addListener(locationListener)
        }
    }

    /**
     * start record location
     */
    @Synchronized
    fun startRecord(type: Int, calorieRate: Float, goals: GoalSettingEntity?) {
        LogUtil.debug("run startRecord")
        // Ignored while running; a paused or stopped session is replaced by a new one.
        if (state == 3) {
            return
        }

        // 开始前清理状态
        this.resetState()

        // Strategy and state are set before the recorders start, so their first callbacks already
        // see the running state and the right strategy.
        dataStrategy = if (type == 2) {
            DataStrategy.GPS_ONLY
        } else {
            DataStrategy.GPS_SENSOR_FUSED
        }

        state = 3

        this.goalSetting = goals

        initRecord(calorieRate, type)

        startGps(type)

        PaceTracker({ pace ->
            if (state != 1) {
                LogUtil.debug("add pace")
                tracker?.let {
                    it.parts.lastOrNull()?.let {
                        it.mPace?.add(pace)
                    }
                }
            }

            listeners.forEach {
                it.onProgress(pace)
            }
        }).also {
            paceTimer = it
            LogUtil.debug("pace start")
            val executor = Executors.newSingleThreadScheduledExecutor()
            it.executor = executor
            executor?.scheduleAtFixedRate(it.updateTask, 0L, 3000L, TimeUnit.MILLISECONDS)
        }

        startStep()

        // 通知计数器开始
        timerCounter?.onDestroy()
        timerCounter = SportTimerCounter(
          context,
          {
              // The counter is given a check that is true only while running.
              state == 3
          },
          { timeDiff ->
              LogUtil.debug("startCounter update $timeDiff")
              record.mDurationInSecond += timeDiff
              locationUpdateService.updateNotification()

              paceTimer?.let {
                      val distance = totalDistance
                      val durationSec = record.mDurationInSecond
                      val paceQueue = it.paceQueue

                      // 需要将间隔5秒以上的无效数据删除掉
                      val n = paceQueue.indexOfLast { (sec, _) ->
                          durationSec - sec > 5
                      }
                      LogUtil.debug("clean $n")

                      if (n >= 0) {
                          repeat(n + 1) {
                              paceQueue.remove()
                          }
                      }

                      // Only positive distances are queued as (seconds, metres) samples.
                      if (distance > 0) {
                          paceQueue.add(durationSec to distance)
                      }
              }

              listeners.forEach {
                  it.onRecordStarted(this, timeDiff)
              }
          },
          CoroutineScope(Dispatchers.Main)
        )
        timerCounter?.startCounter()

        SportWackLockUtil.start()

        listeners.forEach {
            it.onRecordResumed(this, state)
        }
    }

    private fun startStep() {
        StepRecorder { count, distance ->
            LogUtil.debug("StepRecorder mCalculateType $calculateType $dataStrategy")
            // Steps are always added to the record; only their distance depends on the source and
            // strategy.
            record.mStepCount += count

            if (calculateType == CalculateType.STEP_SENSOR && dataStrategy == DataStrategy.GPS_SENSOR_FUSED) {
                // 如果是 GPS 纯模式则不获取步数增加的距离计算
                LogUtil.debug("distancechange mCalculateType is step,,distanceAdd=$distance,lastDist=$totalDistance")
                updateDistance(totalDistance + distance)

                addOneKmRecords()

                listeners.forEach {
                    it.onStopped()
                }
            }
        }.apply {
            stepRecorder = this

            // Starting from the current sensor count means only steps taken after the start are
            // added.
            lastStep = StepRecorder.getCurrentStep()
            LogUtil.debug("step record start $lastStep")

            val date = DateFormat.format("yyyy_MM_dd_HH_mm_ss", System.currentTimeMillis())
            val path =
              "${this@LocalServiceBinder.context.filesDir?.absolutePath}/gpslog/filter" + "/step_${date}.txt"
            val writer = LogFileWriter(path)

            this.writer = writer

            StepUtil.addStepCallBack(stepListener)
            StepUtil.startRealtimeStep(2)
        }
    }

    @Synchronized
    fun stopRecord() {
        LogUtil.debug("run stopRecord")
        if (state == 1) {
            return
        }

        state = 1

        // The end time and lastRecordInfo are written before listeners hear of the stop, so they
        // can read the finished record.
        record.mEndTime = System.currentTimeMillis()

        lastRecordInfo = record.mStartTime to (gpsRecorder?.timedOut ?: false)

        listeners.forEach {
            it.onRecordResumed(this, state)
        }

        // 释放资源，不切换状态
        releaseResources()

        // Stopping the wake lock is wrapped so a failure there still returns normally; the lock
        // reference is dropped afterwards.
        kotlin.runCatching {
            SportWackLockUtil.stop()

            SportWackLockUtil.wakeLock = null
        }
    }

    /**
     * Gives code outside any activity a ViewModelStore; the companion keeps one instance.
     */
    class ViewModelStoreHolder : ViewModelStoreOwner {
        private val store: ViewModelStore = ViewModelStore()
        override val viewModelStore: ViewModelStore
            get() = store
    }

}
