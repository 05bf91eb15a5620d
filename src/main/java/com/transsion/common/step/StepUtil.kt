/*
 * Keeps one step data source for the process, choosing KolunStep when Kolun is supported and
 * LocalStep otherwise, and keeps it in step with the clock. init creates the source once under a
 * mutex and registers a time-change listener. The listener and hourChange compare the source's
 * stored date and hour with the current ones to fetch steps, zero listeners on a new day, send the
 * 21:00 summary and upload the previous day. Most public methods do nothing, or return 0, until
 * init has finished. Realtime registration is counted with caller bit flags.
 */
package com.transsion.common.step

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.PermissionChecker
import androidx.lifecycle.MutableLiveData
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.kolun.living.KolunLiving
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timechange.TimeChangeListener
import timechange.TimeChangeRegistry

object StepUtil {
    /**
     * Set only inside the locked block of init, after mStepObj is assigned, so a true value means
     * the source exists.
     */
    var mHasInit = false
    /**
     * Bitmask of callers that asked for realtime steps; the Kolun callback is dropped only once
     * every bit is cleared.
     */
    private var mRegisterFlag = 0

    private lateinit var mStepObj: StepDataSource
    /**
     * Returns null before init instead of throwing on the unassigned lateinit property.
     */
    val stepObj: StepDataSource?
        get() = if (::mStepObj.isInitialized) mStepObj else null

    /**
     * Shared by init and hourChange; Mutex is not reentrant, so hourChange uses tryLock and skips
     * its run while init or another hourChange holds it.
     */
    private val mMutex = Mutex()
    val mStepEnabled = MutableLiveData(true)

    suspend fun init(application: Application) {
        // Checking mHasInit under the lock means concurrent init calls create one source and
        // register the listener once.
        mMutex.withLock {
            if (!mHasInit) {
                val isSupport = KolunDataChanelUtil.isSupportKolun()
                LogUtil.info("StepUtil#isSupport:$isSupport")
                mStepObj = if (isSupport) {
                    LogUtil.info("StepUtil#use kolunStep")
                    KolunStep(application)
                } else {
                    LogUtil.info("StepUtil#use healthStep")
                    LocalStep(application)
                }
                mHasInit = true
                // The new source starts disabled and stopped; a date rollover in hourChange or
                // ACTION_TIME_CHANGED enables it again.
                mStepObj.setEnabled(false)
                mStepObj.stop()
                // Registered after mStepObj is assigned, so the listener's direct mStepObj reads
                // find it set.
                TimeChangeRegistry.register(mTimeChangeListener)
            }
        }
        // Runs outside the lock on every init call, including repeated ones, so each call passes
        // the current permission state to the source.
        val hasPermission = checkActivityRecognitionPermission(application)
        onPermissionChange(hasPermission)
    }

    private val mTimeChangeListener = object : TimeChangeListener {
        override fun onStateChanged(action: String) {
            // Each broadcast starts its own IO coroutine, so handlers can overlap; only the
            // hourChange path takes the mutex.
            CoroutineScope(Dispatchers.IO).launch {
                when (action) {
                    Intent.ACTION_TIME_TICK -> {
                        LogUtil.info("StepUtil#ACTION_TIME_TICK")
                        hourChange()
                    }
                    Intent.ACTION_TIME_CHANGED -> {
                        val pair = StepTool.getTodayDateHour()
                        LogUtil.info("StepUtil#ACTION_TIME_CHANGED, mTodayDate: ${mStepObj.lastDate.get()}, pair: $pair")
                        // Nothing changed, e.g. stored hour 14 and current hour 14 on the same
                        // date, so the source is left as is.
                        if (pair.first == mStepObj.lastDate.get() && pair.second == mStepObj.lastHour.get()) {
                            return@launch
                        }
                        // A manual clock change onto another day behaves like a rollover: enable
                        // the source and push zero counts to listeners before release.
                        if (pair.first != mStepObj.lastDate.get()) {
                            mStepObj.setEnabled(true)
                            StepTool.distributeStepChange(0, 0)
                        }
                        mStepObj.release()
                    }
                    Intent.ACTION_DATE_CHANGED -> {
                        LogUtil.info("StepUtil#ACTION_DATE_CHANGED")
                        hourChange()
                    }
                    Intent.ACTION_SHUTDOWN -> {
                        LogUtil.info("StepUtil#ACTION_SHUTDOWN")
                        // Only LocalStep records the shutdown time, stored under
                        // key_shutdown_time.
                        if (mStepObj is LocalStep) {
                            DataStoreUtil.input(
                                (mStepObj as LocalStep).mApplication,
                                "key_shutdown_time",
                                System.currentTimeMillis()
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Example: stored date D at hour 23, now D+1 at hour 0, so mCurrentDate becomes D, listeners
     * get zeros, fetchSteps(true) runs and D is uploaded. On the same date with a new hour, only
     * fetchSteps(false) runs and nothing is uploaded.
     */
    suspend fun hourChange() {
        if (!mMutex.tryLock()) {
            LogUtil.info("StepUtil# hourChange, lock is already held by another coroutine")
            return
        }
        try {
            LogUtil.info("StepUtil# hourChange")
            if (!this::mStepObj.isInitialized) {
                LogUtil.info("StepUtil# hourChange, mStepObj is not initialized")
                return
            }

            val pair = StepTool.getTodayDateHour()
            LogUtil.info("StepUtil# hourChange(), mTodayDate:${mStepObj.lastDate.get()}, mCurrentHour: ${mStepObj.lastHour.get()}, pair:$pair")
            // Stays empty unless the day rolled over, so only a finished previous date is ever
            // uploaded.
            var mCurrentDate = ""
            var isNeedUpLoad = false
            if (mStepObj.lastDate.get() == pair.first) {
                if (mStepObj.lastHour.get() != pair.second) {
                    mStepObj.fetchSteps(false)
                    isNeedUpLoad = true
                }
            } else {
                isNeedUpLoad = true
                mCurrentDate = mStepObj.lastDate.get()
                StepTool.distributeStepChange(0, 0)
                mStepObj.fetchSteps(true)
                mStepObj.setEnabled(true)
            }

            if (isNeedUpLoad) {
                // The daily step summary is sent at 21:00
                if (mStepObj is KolunStep && mStepObj.lastHour.get() == 21) {
                    if (isTodayStepNotifyOpen((mStepObj as KolunStep).mApplication)) {
                        LogUtil.debug("StepUtil#hourChanged, sendTodayTotalNotify()")
                        HealthNotifyManager.sendTodayTotalNotify((mStepObj as KolunStep).mApplication, mStepObj.getStepCounts().second)
                    }
                }
                if (!TextUtils.isEmpty(mCurrentDate)) {
                    StepTool.uploadStep(mCurrentDate, mStepObj.mApplication)
                }
            }
            // Runs on every call that passes the lock and initialization checks, even when neither
            // date nor hour changed.
            ServiceLoader.load(IDeviceManagerSpi::class.java, javaClass.classLoader).forEach { spi ->
                spi.getConnectedDevice()?.checkSyncDataTimeout()
            }
        } finally {
            // Unlocking in finally also releases the lock on the early return for an unassigned
            // source.
            mMutex.unlock()
        }

    }

    /**
     * Only creates the source; it does not run the hour rollover itself.
     */
    suspend fun hourChangeBeforeInit(application: Application) {
        // Initializes lazily when an hour change arrives before init
        if (!this::mStepObj.isInitialized) {
            LogUtil.info("StepUtil# hourChange, mStepObj is not initialized")
            init(application)
        }
    }


    fun checkActivityRecognitionPermission(context: Context): Boolean {
        // Activity recognition became a runtime permission in Android 10 (Q), so older versions
        // always report granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    suspend fun onPermissionChange(curPermissionEnabled: Boolean) {
        ApiLogUtil.logWithFlag("StepUtil# permissionChange:", curPermissionEnabled, LogUtil)
        if (!mHasInit) {
            return
        }
        // Passes the current grant state so the source can refresh its counts to match.
        mStepObj.refreshSteps(curPermissionEnabled)
    }

    fun reloadBeforeStep() {
        ApiLogUtil.logWithFlag("StepUtil# reloadBeforeStep, mHasInit:", mHasInit, LogUtil)
        if (mHasInit) {
            mStepObj.initialize()
        }
    }

    /**
     * Returns the second value of getStepCounts as today's total, or 0 before init.
     */
    fun getTodayStepCount(): Int {
        if (!mHasInit) {
            return 0
        }
        return mStepObj.getStepCounts().second
    }

    fun startRealtimeStep(registerFlag: Int) {
        if (!mHasInit) {
            LogUtil.debug("mHasInit false,startRealtimeStep return false")
            return
        }
        if (mStepObj is KolunStep) {
            (mStepObj as KolunStep).startRegister()
            // startRegister is called on every start, even when other bits already hold the
            // registration.
            mRegisterFlag = mRegisterFlag or registerFlag
            LogUtil.info("startRealtimeStep mRegisterFlag:" + mRegisterFlag)
        }
    }

    fun stopRealtimeStep(registerFlag: Int) {
        if (!mHasInit) {
            LogUtil.debug("mHasInit false,stopRealtimeStep return false")
            return
        }
        if (mStepObj is KolunStep) {
            // Example: flags 0b011, stop(0b001) leaves 0b010 and stays registered; stop(0b010)
            // reaches 0, unregisters the Kolun callback and cancels stepJob.
            mRegisterFlag = mRegisterFlag and registerFlag.inv()
            LogUtil.info("stopRealtimeStep mRegisterFlag:" + mRegisterFlag)
            if (mRegisterFlag == 0) {
                val step = mStepObj as KolunStep
                LogUtil.info("kolun#stopRegister")
                val application = step.mApplication
                KolunLiving.getInstance(application).unregisterKolunCallback(application)
                step.stepJob?.cancel()
            }
        }
    }

    fun addStepCallBack(stepCallBack: StepListener) {
        val callBacks = StepTool.callbackList
        // Locks on the shared list itself; the contains check keeps each listener in the list at
        // most once.
        synchronized(callBacks) {
            if (!callBacks.contains(stepCallBack)) {
                callBacks.add(stepCallBack)
            }
        }
    }

    fun removeStepCallBack(stepCallBack: StepListener) {
        val callBacks = StepTool.callbackList
        synchronized(callBacks) {
            if (callBacks.contains(stepCallBack)) {
                callBacks.remove(stepCallBack)
            }
        }
    }

    suspend fun isTodayStepNotifyOpen(application: Application): Boolean {
        // Defaults to true when the user has never stored the switch.
        val open = DataStoreUtil.output(application, "key_step_today_remind_switch", true)
        LogUtil.debug("isTodayStepNotifyOpen $open")
        return open
    }

    fun isReachTimeOfPostNotification(context: Context): Boolean {
        var refuseTimes = 0L
        var lastTime = 0L
        // Blocks the calling thread while both DataStore values are read.
        runBlocking {
            refuseTimes = DataStoreUtil.output(context, "post_notification_refuse_times", 0L)
            lastTime = DataStoreUtil.output(context, "post_notification_refuse_time", 0L)
        }
        val currentTime = System.currentTimeMillis()
        // More than 3 refusals widens the wait from 7 days (604,800,000 ms) to 30 days
        // (2,592,000,000 ms); the 1000L keeps the product in Long.
        val interval = (if (refuseTimes > 3L) 30 else 7) * 24 * 60 * 60 * 1000L
        // True when never refused (lastTime 0) or when more than the interval has passed; a
        // lastTime later than now gives a negative gap, which counts as not reached.
        val isReach = !(currentTime - lastTime <= interval && lastTime != 0L)
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append("HealthFragment#isReachTimeOfPostNotification")
            .append(" ")
            .append("refuseTimes=")
            .append(refuseTimes)
            .append(", ")
            .append("lastTime=")
            .append(lastTime)
            .append(", ")
            .append("reachTime=")
            .append(isReach)
        LogUtil.info(stringBuilder.toString())
        return isReach
    }
}
