/*
 * Supplies the app's step counts from the Kolun living service and keeps hourly step records and
 * three-circle goals in line with it. Live readings arrive through a binder callback that only
 * queues them on a channel. One IO coroutine drains that queue through distributeStep, which
 * converts each reading with stepToPair and hands the result to StepTool and the shared
 * three-circle flow. stepToPair also detects day and hour changes, recomputes the baseline fields
 * through initialize and writes per-hour steps. When the service dies, a watcher coroutine polls
 * until it is valid again, then re-registers the callback and pushes steps and goals back. The
 * day's start step is kept in a field and mirrored to DataStore under start_step for the new-day
 * estimate.
 */
package com.transsion.common.step

import android.app.Application
import android.text.TextUtils
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.HealthCalculator
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.SharedFlowHolder
import com.transsion.kolun.living.IKolunStepChangeCallback
import com.transsion.kolun.living.KolunLiving.KolunDiedListener
import com.transsion.kolun.living.KolunLiving
import com.transsion.kolun.living.StepCountInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import dateutil.StringFormatter.isSameDay
import java.util.Calendar

/**
 * 步数获取工具类
 */
class KolunStep(
    mApplication: Application,
) : StepDataSource(mApplication) {
    // 今日步数（当天数字步数-传感器基础步数）
    private var todayStep = 0

    // 前一天00:00时的传感器的步数
    private var mBeforePhoneStep = 0

    // 传感器底层步数的差值
    private var dayStepOffset = 0

    // 当天起始步数
    private var startStep = 0

    // kolun 死亡后检查状态的任务
    private var deathJob: Job? = null

    // 注册计步回调的任务
    var stepJob: Job? = null


    /**
     * kolun进程死亡监听
     */
    private val mKolunDeathListener = KolunDiedListener {
        // Stepping is disabled at once and recovery runs in the background; only checkKolunState
        // sets the flag back to true, after the service is valid again.
        LogUtil.error("kolunDied() kolun is died!!!")
        StepUtil.mStepEnabled.value = false
        deathJob = CoroutineScope(Dispatchers.Default).launch {
            checkKolunState()
        }
    }

    // 计步回调的步数信息按到达顺序排队，由单个协程依次处理
    private val stepInfoChannel = Channel<StepCountInfo?>(Channel.UNLIMITED)

    /**
     * 计步变化广播
     */

    private val mCallBack: IKolunStepChangeCallback? =
        object : IKolunStepChangeCallback.Stub() {
            // Runs on a binder thread; trySend on an unlimited channel does not suspend, so the
            // callback returns without waiting for database or flow work.
            override fun onStepChange(info: StepCountInfo?) {
                LogUtil.info("KolunStep#mCallBack, stepCount: ${info?.stepCount ?: 0L}")
                // The callback arrives off any coroutine, while distributeStep suspends, so the
                // work is queued and handled in arrival order by one IO coroutine.
                stepInfoChannel.trySend(info)
            }
        }

    init {
        CoroutineScope(Dispatchers.IO).launch {
            // Readings are handled one at a time, so this loop never runs two stepToPair calls,
            // with their writes to lastDate, lastHour and the step fields, at once.
            for (info in stepInfoChannel) {
                distributeStep(info)
            }
        }
        CoroutineScope(Dispatchers.Default).launch {
            // collectLatest cancels an unfinished activeUpdateStep when a newer goal type arrives,
            // so only the latest goal change is processed to the end.
            GoalUtil.flutterGoalFlow.collectLatest { goalType ->
                LogUtil.warn("KolunStep#init, goalType: $goalType")
                activeUpdateStep(goalType)
            }
        }
        // Registered here once and again by checkKolunState after each reconnect.
        KolunLiving.getInstance(mApplication).setKolunDeathListener(mKolunDeathListener)
    }

    /**
     * 激活更新步数并检查目标达成
     * @param goalType  目标key
     */
    private suspend fun activeUpdateStep(goalType: String?) {
        // Reads today's count from the service directly instead of waiting for a callback, and
        // sends it down the same path as callback readings.
        val todayStepCount  = KolunLiving.getInstance(mApplication).getTodayStepCount(mApplication)
        distributeStep(todayStepCount)
        // The goal notification only fires when a goal key is given; startRegister passes none, so
        // its call only refreshes the steps.
        if (!TextUtils.isEmpty(goalType)) {
            LocalGoalDetector.notifyAchieveGoal(
                goalType!!, "KolunStep#activeUpdateStep"
            )
        }
    }

    /**
     * Kolun 服务死亡时，需要执行本方法
     */
    private suspend fun checkKolunState() {
        // Waits 5 seconds before the first reset, then retries every 5 seconds with no limit; the
        // loop only ends once isValid turns true.
        if (!KolunLiving.getInstance(mApplication).isValid) {
            delay(5000)
            while (true) {
                LogUtil.error("checkKolunState() kolun(${KolunLiving.getInstance(mApplication)}) is dead and reset!!!")
                KolunLiving.getInstance(mApplication).resetIKolunLiving()
                if (KolunLiving.getInstance(mApplication).isValid) break
                delay(5000)
            }
        }
        // After reconnecting, the death listener is attached again and the step callback
        // re-registered before steps and goals are pushed and stepping is re-enabled.
        KolunLiving.getInstance(mApplication).setKolunDeathListener(mKolunDeathListener)
        startRegister()
        deathJob?.cancel()
        deathJob = null
        LogUtil.info("checkKolunState() kolun is activated!!!")
        KolunDataChanelUtil.pushDeviceSteps("KolunStep#checkKolunState()")
        setThreeCircleGoal("checkKolunState()")
        StepUtil.mStepEnabled.value = true
    }

    /**
     * 根据当天日期刷新基础步数与差值，并清理当前小时之后的步数
     */
    override fun initialize() {
        // mBeforePhoneStep is the step baseline for lastDate, and dayStepOffset is the gap between
        // the two StepTool sums; stepToPair subtracts the first and adds the second.
        mBeforePhoneStep = StepTool.getBeforeSummation(lastDate.get())
        dayStepOffset = StepTool.getBeforeMultipleStep(lastDate.get()) - mBeforePhoneStep
        StepTool.clearAfterStep(lastHour.get(), lastDate.get())
    }

    override fun getStepCounts(): Pair<Int, Int> {
        val todayStepCount  = KolunLiving.getInstance(mApplication).getTodayStepCount(mApplication)

        val step: Int = (todayStepCount?.stepCount ?: 0L).toInt()
        // A startStep of 0 means the day's start has not been loaded; it is fetched on an IO
        // coroutine so this non-suspending call does not wait, and the returned pair does not use
        // it.
        if (startStep == 0) {
            CoroutineScope(Dispatchers.IO).launch {
                refreshStartStep()
            }
        }

        LogUtil.debug("KolunStep, getTodayStep() step: $step")
        // stepToPair gets the service's today count, but the first value of the pair is always
        // derived from all-time minus start-of-day counts.
        return stepToPair(step)
    }


    override suspend fun refreshSteps(hasPermission: Boolean) {
        LogUtil.info("kolun#hasPermission:$hasPermission")
        // The last permission value seen is stored under kolun_has_permission; the service is told
        // every time, but the reset below only runs when the new value differs.
        val kolunHasPermission= DataStoreUtil.outputNullable(mApplication, "kolun_has_permission", false)
        LogUtil.info("kolun#DataStoreUtil permission:$kolunHasPermission")
        KolunLiving.getInstance(mApplication)
            .setStepCountPermissionAgree(mApplication, hasPermission)
        if (hasPermission != kolunHasPermission) {
            DataStoreUtil.input(mApplication, "kolun_has_permission", hasPermission)
            LogUtil.info("kolun#notify kolun permission:$hasPermission")

            // A changed permission recomputes the baseline fields and reloads the day's start
            // step.
            initialize()
            refreshStartStep()
        }
        if (hasPermission) {
            KolunDataChanelUtil.pushDeviceSteps("KolunStep#hasPermission")
        }
    }

    override suspend fun fetchSteps(isNewDay: Boolean) {
        LogUtil.info(
            "kolun#hourChanged:$isNewDay" +
                    " mTodayDate:${lastDate.get()}"
        )

        // allStep counts from the service's start-of-day point, with either missing read as 0:
        // all-time 15000 minus start 12000 gives 3000.
        var allStep: Int = KolunLiving.getInstance(mApplication).getAllStepCount(mApplication)?.stepCount?.toInt() ?: 0
        allStep -= KolunLiving.getInstance(mApplication).getTodayStartStepCount(mApplication)?.stepCount?.toInt() ?: 0
        if (!isNewDay) {
            initialize()
            // The returned pair is discarded; the call is made for its side effects of tracking
            // date and hour and saving hourly steps.
            stepToPair(allStep)
        } else {
            LogUtil.info("kolun# isNewDay todayStep:$allStep"
                    + " mBeforePhoneStep:$mBeforePhoneStep")
            // allStep was read before this 10-second wait, so handleNewDay works on that earlier
            // reading.
            delay(10000)
            handleNewDay(allStep)
        }

        // Runs on both branches, so start_step holds the new start only after handleNewDay has
        // used the previous stored one.
        refreshStartStep()
        setThreeCircleGoal("KolunStep#hourChanged")
        LocalGoalDetector.checkAchieveGoal()
    }


    /**
     * 处理新的一天步数
     */
    private suspend fun handleNewDay(todaySteps: Int) {
        // 创建昨天的00:00时刻的时间对象
        val dayTime = HealthCalculator.getTimeOfHour(0, lastDate.get())

        // Midnight of lastDate in milliseconds, which the service takes as the day whose hourly
        // steps to return.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = dayTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val yesterdaySteps = KolunLiving.getInstance(mApplication).getYesterdaySteps(mApplication.packageName, calendar.timeInMillis)
        LogUtil.info(
            "kolun# isNewDay yesterdaySteps:${yesterdaySteps.contentToString()}"
                    + ", todayKolunStep: $todaySteps" + ", mBeforePhoneStep:" + mBeforePhoneStep
        )

        // The service's own hourly array is preferred; with at least 24 entries its hour 23 value
        // is saved directly.
        if (yesterdaySteps != null && yesterdaySteps.size >= 24) {
            StepTool.saveStep(23, yesterdaySteps[23], lastDate.get())
            return
        }

        // Otherwise hour 23 is derived; while allStep still exceeds the baseline it is the
        // remainder after hours 0 to 22, so 8000 total with 7600 recorded through hour 22 saves
        // 400.
        if (todaySteps > mBeforePhoneStep) {
            val hour22Steps = StepTool.getStepTotal(0, 22, lastDate.get())
            val remainingSteps = todaySteps - hour22Steps
            StepTool.saveStep(23, remainingSteps, lastDate.get())
            return
        } else {
            // 用新的起始步数与记录的起始步数推算最后一小时的步数
            val startStep = KolunLiving.getInstance(mApplication).getTodayStartStepCount(mApplication)?.stepCount?.toInt() ?: 0
            val lastStartStep: Int = DataStoreUtil.output(mApplication, "start_step", -1)
            LogUtil.info(
                "kolun#newStartStep:$startStep  mStartStep:$lastStartStep" +
                        "  mBeforePhoneStep:$mBeforePhoneStep"
            )
            // Otherwise the stored start step is compared with the new one: new start 12000,
            // stored 4000 and baseline 7500 give 500 for hour 23; only a positive result is saved.
            val lastHourStep = startStep - lastStartStep - mBeforePhoneStep
            LogUtil.info("kolun#lastHourStep:$lastHourStep")
            if (lastHourStep > 0) {
                StepTool.saveStep(23, lastHourStep, lastDate.get())
            }
            return
        }
    }

    override fun stop() {
        LogUtil.info("kolun#init")
        // Blocks the calling thread until goals and steps are pushed and, if start_step was never
        // stored (default -1), the start step is loaded; initialize then runs on the updated
        // state.
        runBlocking {
            setThreeCircleGoal("init()")
            KolunDataChanelUtil.pushDeviceSteps("KolunStep#init()")
            if (DataStoreUtil.output(mApplication, "start_step", -1) == -1) {
                refreshStartStep()
            }

        }
        initialize()
    }

    override fun setEnabled(isFirstHour: Boolean) {
        LogUtil.info("KolunStep#initStepCount, isFirstHour: $isFirstHour")
        // Only in the first hour: if the stored date is stale, the new day's records are cleared
        // and date and hour advanced, then a zero step change is distributed.
        if (isFirstHour) {
            // 实例化当前日期
            val (currentDateKey, currentHour) = StepTool.getTodayDateHour()

            // 判断今天是否有新的时间日期
            if (currentDateKey != lastDate.get()) {
                cleanDayStep(currentDateKey)
                lastDate.set(currentDateKey)
                lastHour.set(currentHour)
            }
            StepTool.distributeStepChange(0, 0)
        }
        // Runs again with the new lastDate, since cleanDayStep's own initialize still saw the old
        // one.
        initialize()
    }

    override fun release() {
        // On a detached IO coroutine, so release returns at once: goals go out after 1.5 seconds
        // and today's three-circle data 100 ms later.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1500)
            val data: ThreeCircleGoalEntity = GoalUtil.getThreeCircleGoal()
            KolunDataChanelUtil.setThreeCircleGoal(
                data.stepNumberOfCompliance,
                data.caloriesGoal,
                data.sportDurationGoal
            )
            delay(100)
            val entity = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
            KolunDataChanelUtil.pushSportData2Kolun(entity, "timeChange()")
        }
    }

    fun cleanDayStep(date:String) {
        LogUtil.warn("KolunStep#cleanDayStep, date = $date")
        // 起始时间（当天 0 点）
        val start = HealthCalculator.getTimeOfHour(0, date)
        // 结束时间（当天 23 点）
        val end = HealthCalculator.getTimeOfHour(23, date)

        // Rows between the 0:00 and 23:00 timestamps of the given date are deleted.
        val motionRecordDao = HealthDataBase.getInstance().getStepDao()

        motionRecordDao.deleteByTimeRange(start, end);
        // Recomputes the baseline fields, since the day's stored records changed.
        initialize()
    }

    suspend fun distributeStep(info: StepCountInfo?) {
        val newStep = info?.stepCount?.toInt() ?: 0
        // A reading stamped on another day, or with no info, counts as 0, so a previous day's
        // total is not shown as today's.
        val stepCount = if (isSameDay(info?.time ?: 0L, System.currentTimeMillis())) {
            newStep
        } else {
            LogUtil.info("KolunStep#distributeStep, newStepCount is not today's steps")
            0
        }

        // Both values come from stepToPair and are passed to StepTool in that order.
        val (stepString, calorieString) = stepToPair(stepCount)
        StepTool.distributeStepChange(stepString, calorieString)

        // 推送最新的三环数据
        SharedFlowHolder.sharedFlow.emit(FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis()))
    }

    suspend fun refreshStartStep(): Unit {
        // 记录当天起始步数
        startStep = (KolunLiving.getInstance(mApplication).getTodayStartStepCount(mApplication)?.stepCount ?: 0L).toInt()
        LogUtil.info("kolun#refreshStartStep() startStep:$startStep")
        DataStoreUtil.input(mApplication, "start_step", startStep)
    }

    suspend fun setThreeCircleGoal(from: String) {
        LogUtil.warn("KolunStep#setThreeCircleGoal() from: $from")
        val data: ThreeCircleGoalEntity = GoalUtil.getThreeCircleGoal()
        KolunDataChanelUtil.setThreeCircleGoal(
            data.stepNumberOfCompliance,
            data.caloriesGoal,
            data.sportDurationGoal
        )
    }

    fun startRegister() {
        LogUtil.info("kolun#startRegister")
        stepJob = CoroutineScope(Dispatchers.Default).launch {
            var timeoutCount = 0
            // Up to 10 checks 500 ms apart, about 5 seconds; if the service never turns valid the
            // callback is not registered, yet activeUpdateStep still runs.
            while (timeoutCount < 10) {
                if (KolunLiving.getInstance(mApplication).isValid) {
                    KolunLiving.getInstance(mApplication).registerKolunStepCountChangeCallback(mApplication, mCallBack)
                    break
                }
                delay(500)
                timeoutCount++
                LogUtil.info("kolun#startRegister, kolun binder is died, count: $timeoutCount")
            }
            // 激活更新步数并检查目标达成
            activeUpdateStep("")
        }
    }

    /**
     * 转换不同时间的步数
     */
    fun stepToPair(step: Int): Pair<Int, Int> {
        // Steps since the service's start of day, computed as in fetchSteps.
        var allStep = KolunLiving.getInstance(mApplication).getAllStepCount(mApplication)?.stepCount?.toInt() ?: 0
        allStep -= KolunLiving.getInstance(mApplication).getTodayStartStepCount(mApplication)?.stepCount?.toInt() ?: 0

        val (currentDateKey, currentHour) = StepTool.getTodayDateHour()
        var oldDate: String = ""
        // 判断当前时间有没有变化，天/小时
        if (lastDate.get() != currentDateKey) {
            // Set only on a day rollover; a non-empty oldDate later triggers an upload of that
            // day's steps.
            oldDate = lastDate.get()
            lastDate.set(currentDateKey)
        }

        if (lastHour.get() != currentHour) {
            lastHour.set(currentHour)
            // A new hour recomputes the baseline and offset before they are used below.
            initialize()
        }

        val todaySteps = KolunLiving.getInstance(mApplication).getTodayStepsArray(mApplication.packageName)
        LogUtil.verbose(
            "KolunStep, stepToPair(), todaySensorStep: $allStep" +
                    ", mBeforePhoneStep: $mBeforePhoneStep, mCurrentHour: $lastHour"
        )

        // allStep below the baseline means the underlying counter restarted; the day's records are
        // wiped and allStep is taken as today's total.
        if (allStep >= mBeforePhoneStep) {
            // 正常的情况下
            todayStep = allStep - mBeforePhoneStep
        } else {
            // 2.出现底层步数初始化为0的情况
            cleanDayStep(lastDate.get())
            todayStep = allStep
        }

        // With an hourly array from the service, hours 0 to the current clock hour are overwritten
        // with its values, so it must hold at least current+1 entries; without one, todayStep goes
        // into lastHour.
        if (todaySteps?.isNotEmpty() == true) {
            // 重新获取每小时步数并保存到当前小时
            val todayStepsArray = KolunLiving.getInstance(mApplication).getTodayStepsArray(mApplication.packageName)
            if (todayStepsArray?.isNotEmpty() == true) {
                val current = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                LogUtil.debug("KolunStep，saveStepArray(), current: $current, todaySteps: ${todayStepsArray.contentToString()}")
                if (current >= 0) {
                    // 初始化今天的步数
                    for (index in 0..current) {
                        StepTool.saveStep(index, todayStepsArray[index], lastDate.get())
                    }
                }
            }
        } else {
            //无法获取当前步数时
            StepTool.saveStep(lastHour.get(), todayStep, lastDate.get())
        }

        // 1.存在跨日或跨小时步数上送
        if (!TextUtils.isEmpty(oldDate)) {
            // Uploads the finished day only after lastDate has moved to the new day.
            StepTool.uploadStep(oldDate, mApplication)
        }

        // 小时变化步数更新
        return if (todaySteps?.isNotEmpty() == true) {
            allStep to step
        } else {
            allStep to (allStep + dayStepOffset)
        }
    }

}
