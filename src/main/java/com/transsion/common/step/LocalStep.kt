/*
 * Turns the device's cumulative step-counter sensor into per-hour and per-day step totals. stop()
 * registers counterSensorListener, whose rising readings go through stepMutex to onStepChange. The
 * first call seeds baselines from the entity persisted under "key_last_count" via
 * initRelaunchBaseData, and later calls go to handleRealTimeStep. The current hour's steps are the
 * reading minus lastStepCount, and initialize reloads the earlier-hour sums for lastDate. The init
 * coroutine loads the cached entity, and sensor coroutines join initJob so that load finishes
 * before any reading is processed.
 */
package com.transsion.common.step

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextUtils
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.entity.StepEntity
import com.transsion.common.utils.LogUtil
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LocalStep(mApplication: Application) : StepDataSource(mApplication) {

    /**
     * Sensor reading taken as the start of the current hour, so the hour's steps are the reading
     * minus this value; after a reboot it can be negative (see handleSameDayRelaunchSteps).
     */
    private var lastStepCount = 0
    /**
     * Stays false until the first onStepChange, and while false saveLastCount writes nothing.
     */
    private var stepChangeStarted = false
    private var currentHourStep = 0
    /**
     * Set by initialize from the earlier hours of lastDate.
     */
    private var beforePhoneStep = 0
    /**
     * Difference between StepTool.getBeforeMultipleStep and beforePhoneStep, added on top of the
     * phone total.
     */
    private var beforeMultipleThanPhoneStep = 0
    /**
     * -1 means no listener is registered; stop() returns early on any other value.
     */
    private var registeredSensorType = -1

    private val gson = Gson()
    /**
     * In-memory copy of the entity persisted under "key_last_count"; getLastCount reads it before
     * DataStore.
     */
    private val cachedStepEntity = AtomicReference<StepEntity?>(null)

    private var stepSensor: Sensor? = null
    private val stepMutex = Mutex()
    private var initJob: Job? = null


    override fun initialize() {
        // Recomputes the prior-hour bases for lastDate, so callers must set lastDate and lastHour
        // first.
        beforePhoneStep = StepTool.getBeforeSummation(lastDate.get())
        val beforeMultipleStep = StepTool.getBeforeMultipleStep(lastDate.get())
        beforeMultipleThanPhoneStep = beforeMultipleStep - beforePhoneStep
        LogUtil.info("LocalStep# getBeforeStep, mBeforePhoneStep: $beforePhoneStep, beforeMultipleStep: $beforeMultipleStep, mBeforeMultipleThanPhoneStep:$beforeMultipleThanPhoneStep")

        // Called with the current hour and date after the bases are read.
        StepTool.clearAfterStep(lastHour.get(), lastDate.get())
    }

    override fun getStepCounts(): Pair<Int, Int> {
        // Example: currentHourStep 300, beforePhoneStep 2000 and beforeMultipleThanPhoneStep 500
        // give (2300, 2800).
        val todayStepCount = currentHourStep + beforePhoneStep
        val multiStepCount = todayStepCount + beforeMultipleThanPhoneStep
        return Pair(todayStepCount, multiStepCount)
    }


    override suspend fun refreshSteps(hasPermission: Boolean) {
        LogUtil.info("LocalStep#hasPermission:$hasPermission")
        // Acts only when the flag differs from the stored one. A change to true calls stop(),
        // which registers the listener if none is registered. A change to false only resets
        // registeredSensorType, so a later stop() registers again.
        val permission = DataStoreUtil.outputNullable(mApplication, "health_has_permission", false)
        LogUtil.info("LocalStep#DataStoreUtil permission:$permission")
        if (hasPermission != permission) {
            DataStoreUtil.input(mApplication, "health_has_permission", hasPermission)
            LogUtil.info("LocalStep#notify kolun permission:$hasPermission")
            if (hasPermission) {
                stop()
            } else {
                registeredSensorType = -1
            }
        }
    }


    override suspend fun fetchSteps(isNewDay: Boolean) {
        val dateHour = StepTool.getTodayDateHour()
        LogUtil.info("LocalStep#hourChanged, isNewDay: $isNewDay, mTodayDate:${lastDate.get()}, mCurrentHour: ${lastHour.get()}, pair = $dateHour")
        // Any change of date or hour rebases on the latest sensor reading, so the new hour starts
        // at zero.
        if (dateHour.first != lastDate.get() || dateHour.second != lastHour.get()) {
            // 同一天中小时点变化后，传入的dateHour和mCurrentHour不相等，将要更新的数据清空
            currentHourStep = 0
            lastStepCount = counterSensorListener.lastSensorStepCount.get()
            lastDate.set(dateHour.first)
            lastHour.set(dateHour.second)
            initialize()
            // Persists the new date, hour and latest reading, but saveLastCount ignores it until
            // the first sensor event has been handled.
            saveCurrentStep(this@LocalStep)
            LogUtil.info("LocalStep#hourChanged, reset base data, mTodayDate:${lastDate.get()}, mCurrentHour: ${lastHour.get()}, pair = $dateHour")
        }
        LogUtil.info("LocalStep#hourChanged, isWakeUpSensor:" + stepSensor?.isWakeUpSensor)
    }

    override fun stop() {
        LogUtil.info("LocalStep# local Step init")
        // The date and hour are refreshed even when a listener is already registered.
        val dateHour = StepTool.getTodayDateHour()
        lastDate.set(dateHour.first)
        lastHour.set(dateHour.second)
        if (registeredSensorType != -1) {
            LogUtil.info("LocalStep# has register Sensor listener:$registeredSensorType")
            return
        }
        val sensorManager = mApplication.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without a step counter no listener is registered and registeredSensorType stays -1, but
        // initialize still runs.
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val orientation = mApplication.resources?.configuration?.orientation
        LogUtil.info("LocalStep#: orientation = $orientation")
        if (stepSensor != null) {
            registeredSensorType = Sensor.TYPE_STEP_COUNTER
            sensorManager.registerListener(counterSensorListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
            LogUtil.info("LocalStep# registerListener countSensor")
        }

        initialize()
    }

    override fun setEnabled(enable: Boolean) {
        // true clears all counts; false reloads the bases and the stored step count of the current
        // hour.
        if (enable) {
            currentHourStep = 0
            beforePhoneStep = 0
            beforeMultipleThanPhoneStep = 0
        } else {
            LogUtil.info("LocalStep#initStepCount, mTodayDate: $lastDate, mCurrentHour: $lastHour")
            initialize()
            val stepEntity = StepTool.getStepEntity(lastHour.get(), lastDate.get())
            currentHourStep = stepEntity?.step ?: 0
        }
    }

    override fun release() {
        this.currentHourStep = 0
        // Blocks the caller while the latest sensor reading runs through onStepChange after the
        // hour count is cleared; this path does not take stepMutex.
        runBlocking {
            val stepCount = counterSensorListener.lastSensorStepCount.get()
            LogUtil.info("LocalStep#timeChange, stepCount = $stepCount")
            onStepChange(stepCount, this@LocalStep)
        }
    }

    /**
     * 1、应用重启后第一次获取最新的步数来用于计算初始的步数
     *      1.1、有关机重启，比较关机时间和上一次存储的数据的时间，判断当前获取的是否为关机后的数据
     *  2、循环处理手机自带的传感器发送的步数来计算步数
     */

    companion object {
        /**
         * The first call after creation seeds baselines, and every later call processes a reading;
         * goal checking follows either way.
         */
        private suspend fun onStepChange(stepCount: Int, step: LocalStep) {
            LogUtil.info("LocalStep#onStepChange start, onStepChange:$stepCount")
            // The flag is set before initRelaunchBaseData so that its saveLastCount calls are
            // stored.
            if (!step.stepChangeStarted) {
                step.stepChangeStarted = true
                step.initRelaunchBaseData(stepCount)
            } else {
                step.handleRealTimeStep(stepCount)
            }

            LocalGoalDetector.checkAchieveGoal()
            LogUtil.info("LocalStep#onStepChange end, onStepChange:$stepCount")
        }

        private suspend fun saveCurrentStep(step: LocalStep) {
            // Stores the current date, hour and last accepted sensor reading as the reference
            // entity.
            step.saveLastCount(
                StepEntity(
                    step.lastDate.get(),
                    step.lastHour.get(),
                    step.counterSensorListener.lastSensorStepCount.get()
                )
            )
        }
    }

    /**
     * 下面是手机的统计传感器来处理更新步数
     */


    private val counterSensorListener = object : SensorEventListener {

        // 重启后分量
        val lastSensorStepCount = AtomicInteger(0)

        override fun onSensorChanged(event: SensorEvent?) {
            LogUtil.info("LocalStep# onSensorChanged")
            // 获取当前传感器返回的临时步数

            val stepCount = event?.values?.get(0)?.toInt() ?: 0
            LogUtil.info("LocalStep# stepCount:$stepCount , mLastStepCount:${lastSensorStepCount.get()}")
            // Only readings above the last accepted one pass. The first positive reading passes
            // because the count starts at 0, and a counter that resets is ignored until it exceeds
            // the old value.
            val isAdd = stepCount > lastSensorStepCount.get()
            if (isAdd) {
                this.lastSensorStepCount.set(stepCount)

                // Each accepted reading gets its own coroutine. Joining initJob makes the
                // cached-entity load finish first, and the mutex keeps onStepChange calls from
                // overlapping.
                CoroutineScope(Dispatchers.Default).launch {
                    LogUtil.info("LocalStep# mStepFlow.emit($stepCount)")
                    initJob?.join()
                    stepMutex.withLock {
                        onStepChange(stepCount, this@LocalStep)
                    }
                }
            }

        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * Loads the persisted entity into cachedStepEntity and restores lastStepCount only when that
     * entity is dated today.
     */
    init {
        initJob = CoroutineScope(Dispatchers.Default).launch {
            cachedStepEntity.set(getLastCount())
            cachedStepEntity.get()?.let {
                val dateHour = StepTool.getTodayDateHour()
                if (it.date == dateHour.first) {
                    lastStepCount = it.step
                }
                LogUtil.info("LocalStep# init, lastCount = ${it.step}, date = ${it.date}")
            }
        }
    }


    /**
     * Returns the cached entity; otherwise it parses the JSON stored under "key_last_count" and
     * caches it. An empty stored string yields null.
     */
    private suspend fun getLastCount(): StepEntity? {
        val stepEntity = cachedStepEntity.get()
        if (stepEntity != null) {
            return stepEntity
        }
        val stepEntityJson = DataStoreUtil.output(mApplication, "key_last_count", "")
        return if ("" == stepEntityJson) {
            LogUtil.info("LocalStep#getLastCount, cacheStepEntity: null")
            null
        } else {
            val cacheStepEntity = gson.fromJson(stepEntityJson, StepEntity::class.java)
            cachedStepEntity.set(cacheStepEntity)
            LogUtil.info("LocalStep#getLastCount, cacheStepEntity: $cacheStepEntity")
            cacheStepEntity
        }
    }

    private suspend fun initRelaunchBaseData(stepCount: Int) {
        LogUtil.info("LocalStep#initRelaunchBaseData, First get mTempCount")
        // 2、用于给步数计算赋初始值
        val dateHour = StepTool.getTodayDateHour()
        lastDate.set(dateHour.first)
        lastHour.set(dateHour.second)
        // With no stored entity, the baseline becomes this reading and the hour starts at 0. If
        // the entity is from another date, the baseline resets and that date's steps are uploaded.
        // If it is from the same date, reboot detection decides how the baseline is restored.
        val countEntity: StepEntity? = getLastCount()
        if (countEntity == null) {
            lastStepCount = stepCount
            LogUtil.info("LocalStep#initRelaunchBaseData, countEntity is null, mLastCount: $lastStepCount")
            saveLastCount(StepEntity(lastDate.get(), lastHour.get(), lastStepCount))
            currentHourStep = 0
        } else {
            LogUtil.info("LocalStep#initRelaunchBaseData, countEntity:$countEntity  mTodayDate:${lastDate.get()}  mCurrentHour:${lastHour.get()}")
            val date = countEntity.date
            if (date != lastDate.get()) {
                // 30号重启手机，31号获取到的不为同一天的
                lastStepCount = stepCount
                saveLastCount(StepEntity(lastDate.get(), lastHour.get(), lastStepCount))
                StepTool.uploadStep(date, mApplication)
            } else {
                // 当前日期和上一次记录的日期相同，判断是不是有关机发生
                val shutDownTime = DataStoreUtil.output(mApplication, "key_shutdown_time", 0L)
                LogUtil.info("LocalStep#initRelaunchBaseData, shutDownTime:$shutDownTime  mReceiveBoot:false")
                // A reboot is assumed when the recorded shutdown time is in the past but after the
                // entity's time, or when the reading is below the stored reading, as a restarted
                // counter would give.
                val hasReboot = (shutDownTime < System.currentTimeMillis()
                        && shutDownTime > countEntity.time) || stepCount < countEntity.step
                // 更新基础分量
                handleSameDayRelaunchSteps(hasReboot, stepCount, countEntity)
            }
        }
        // Prior-hour bases are reloaded for the date just set.
        initialize()
    }

    /**
     * 相同日期下，计算小时步数逻辑：
     *      关机重启后：
     *      1、小时相同，获取当前关机前步数来还原(小时步数 = 关机时小时步数 + 当前计算小时步数)
     *      2、小时不同，重置基础分量，基础分量及小时步数直接更新
     *   未关机情况下：
     *      1、小时相同，直接更新小时步数
     *      2、小时不同，恢复基础分量，计算小时步数之和，更新基础分量及小时步数
     */

    private suspend fun handleSameDayRelaunchSteps(hasReboot: Boolean, stepCount: Int, countEntity: StepEntity) {
        val date = countEntity.date
        val countHour = countEntity.hour
        if (!hasReboot) {
            // 设备未重新启动
            if (lastHour.get() == countEntity.hour) {
                // Same hour, no reboot: the baseline is backed off by the steps stored for that
                // hour. Example: reading 5000 and stored 250 give lastStepCount 4750 and
                // currentHourStep 250.
                val entity = StepTool.getStepEntity(countHour, date)
                LogUtil.info("LocalStep#handleSameDayRelaunchSteps, countEntity.step: ${countEntity.step} shutDownStep: $entity")
                lastStepCount = stepCount - (entity?.step ?: 0)
                currentHourStep = stepCount - lastStepCount
                LogUtil.info("LocalStep#handleSameDayRelaunchSteps, mCurrentHourStep: $currentHourStep, mLastCount: $lastStepCount")
                StepTool.saveStep(lastHour.get(), currentHourStep, lastDate.get())
            } else {
                // Later hour, no reboot: the steps stored from countHour+1 through the current
                // hour are summed. Example: reading 5000 and sum 400 give lastStepCount 4600 and
                // currentHourStep 400. The entity is then rewritten with the reading.
                val saveStep = StepTool.getStepTotal(countHour + 1, lastHour.get(), date)
                lastStepCount = stepCount - saveStep
                LogUtil.info("LocalStep#handleSameDayRelaunchSteps, saveStep: $saveStep, mLastCount: $lastStepCount")
                val distanceStepCount = stepCount - lastStepCount
                currentHourStep = distanceStepCount
                if (distanceStepCount > 0) {
                    LogUtil.info("LocalStep#handleSameDayRelaunchSteps, mCurrentHourStep: $distanceStepCount, mCurrentHour: $lastHour, mLastCount: $lastStepCount")
                    StepTool.saveStep(lastHour.get(), currentHourStep, lastDate.get())
                }
                saveLastCount(StepEntity(lastDate.get(), lastHour.get(), stepCount))
            }
        } else {
            // 设备重新启动
            LogUtil.info("LocalStep#handleSameDayRelaunchSteps, has reboot")
            // After a reboot the stored reading is set to 0, matching a counter that restarted.
            saveLastCount(StepEntity(lastDate.get(), lastHour.get(), 0))
            if (lastHour.get() == countHour) {

                val entity = StepTool.getStepEntity(countHour, date)
                // The negative baseline carries the hour's pre-reboot steps. Example: stored 250
                // and reading 100 give lastStepCount -250 and currentHourStep 350.
                lastStepCount = 0 - (entity?.step ?: 0)
                LogUtil.info("LocalStep#handleSameDayRelaunchSteps, has reboot, stepCount: $stepCount, mLastCount: $lastStepCount")
                if (stepCount > lastStepCount) {
                    currentHourStep = stepCount - lastStepCount
                }
            } else {
                // New hour after a reboot: the whole reading since boot counts for this hour and
                // is saved.
                lastStepCount = 0
                currentHourStep = stepCount
                StepTool.saveStep(lastHour.get(), stepCount, lastDate.get())
            }
        }
    }

    private suspend fun saveLastCount(stepEntity: StepEntity?) {
        // Nothing is cached or written before the first onStepChange.
        if (!stepChangeStarted) return
        LogUtil.info("LocalStep#saveLastCount, stepEntity: $stepEntity")
        cachedStepEntity.set(stepEntity)
        val stepEntityJson = gson.toJson(stepEntity)
        DataStoreUtil.input(mApplication, "key_last_count", stepEntityJson)
    }


    private suspend fun handleRealTimeStep(stepCount: Int) {
        val dateHour = StepTool.getTodayDateHour()
        LogUtil.info("LocalStep# handleRealTimeStep, mTodayDate: ${lastDate.get()}, mCurrentHour: ${lastHour.get()}, pair: $dateHour, mLastCount: $lastStepCount")
        var lastSaveDate = ""
        // A date or hour change rebases at this reading, so this event adds no steps to the new
        // hour.
        val hourChanged = lastDate.get() != dateHour.first || lastHour.get() != dateHour.second
        if (hourChanged) {
            // 跨小时时处理一系列逻辑，分别为重置基础分量，跨天上传数据
            if (lastDate.get() != dateHour.first) {
                // 记录前一天日期，稍后上传前一天数据
                lastSaveDate = lastDate.get()
                // The previous date is kept in lastSaveDate so it can be uploaded after today's
                // totals are distributed.
                lastDate.set(dateHour.first)
            }
            lastHour.set(dateHour.second)
            lastStepCount = stepCount
            currentHourStep = 0
            initialize()
            saveCurrentStep(this)
        }
        LogUtil.info("LocalStep# handleRealTimeStep, stepCount: $stepCount, mLastCount: $lastStepCount")
        // Example: reading 1500 with lastStepCount 1200 gives 300. A reading not above the
        // baseline keeps the previous hour value.
        if (stepCount > lastStepCount) {
            currentHourStep = stepCount - lastStepCount
        }
        StepTool.saveStep(lastHour.get(), currentHourStep, lastDate.get())
        // 今日手机计算的总步数
        val todayPhoneStep = currentHourStep + beforePhoneStep
        LogUtil.info("LocalStep# handleRealTimeStep, mCurrentHour: $lastHour, todayPhoneStep: $todayPhoneStep, mBeforeMultipleThanPhoneStep: $beforeMultipleThanPhoneStep")
        // Publishes the phone total and the total with beforeMultipleThanPhoneStep added.
        StepTool.distributeStepChange(todayPhoneStep, todayPhoneStep + beforeMultipleThanPhoneStep)
        if (!TextUtils.isEmpty(lastSaveDate)) {
            StepTool.uploadStep(lastSaveDate, mApplication)
        }
    }


}
