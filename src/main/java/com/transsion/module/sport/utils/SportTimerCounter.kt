/*
 * Counts sport time in whole seconds by measuring elapsed real time between ticks of a
 * single-thread scheduler that fires every second. It reports each positive count through
 * secondCallback, launched in the supplied scope. Time is counted only while screenOnSupplier
 * returns true; otherwise the interval is dropped. Rounding each interval to seconds leaves an
 * error that is summed and added back once it reaches a full second. A screen-on broadcast can
 * trigger an extra sync on the same executor thread, and onDestroy removes both the executor and
 * the receiver.
 */
package com.transsion.module.sport.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import com.transsion.common.utils.LogUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class SportTimerCounter(
    private val context: Context,
    private val screenOnSupplier: () -> Boolean,
    private val secondCallback: (second: Int) -> Unit,
    private val scope: CoroutineScope
) {

    private var executor: ScheduledExecutorService? = null
    private var screenReceiver: BroadcastReceiver? = null
    /**
     * Zero means no sync has run yet; sync then takes the current time as its base, so the first
     * interval is about zero and reports nothing.
     */
    private var lastElapsedTime = 0L
    // 用于记录时间偏差
    private var accumulatedDelta = 0L

    fun onDestroy() {
        LogUtil.debug("sport timer onDestroy")
        screenReceiver?.let {
            context.unregisterReceiver(it)
            screenReceiver = null
        }
        // Clearing both values makes a later startCounter begin a fresh count with no carried
        // error.
        lastElapsedTime = 0
        accumulatedDelta = 0
        executor?.shutdown()
        executor = null
    }

    fun startCounter() {
        // The null check keeps repeated startCounter calls from creating a second ticker.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor()
            executor?.scheduleAtFixedRate({
                sync()
            }, 0, 1000, TimeUnit.MILLISECONDS)
            LogUtil.debug("startCounter")
        }
        if (screenReceiver == null) {
            screenReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    LogUtil.debug("screen onReceive")
                    val executor = executor ?: return
                    if (executor.isShutdown) {
                        return
                    }
                    // Running on the executor's own dispatcher puts this sync on the same single
                    // thread as the scheduled ticks, so the two never run at once.
                    CoroutineScope(executor.asCoroutineDispatcher()).launch {
                        if (Intent.ACTION_SCREEN_ON == intent.action) {
                            LogUtil.debug("screen on")
                            if (screenOnSupplier()) {
                                val now = SystemClock.elapsedRealtime()
                                // A sync less than a second after the previous one is skipped, and
                                // the next scheduled tick picks up that time.
                                if (now - lastElapsedTime >= 1000) {
                                    sync()
                                }
                            }
                        }
                    }
                }
            }
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
            }
            LogUtil.debug("registerScreenLockReceiver")
            context.registerReceiver(screenReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        }
    }

    fun sync() {
        if (lastElapsedTime == 0L) {
            lastElapsedTime = SystemClock.elapsedRealtime()
        }
        val value = SystemClock.elapsedRealtime() - lastElapsedTime
        // The base moves forward even when the supplier returns false, so that time is never
        // counted later.
        lastElapsedTime = SystemClock.elapsedRealtime()
        if (screenOnSupplier()) {
            var second = (value / 1000f).roundToInt()
            LogUtil.debug("recording time value=$value delta= $accumulatedDelta,second= $second")
            // 矫正偏差
            val offset = value % 1000
            // Offsets of 500 or more were rounded up, so their error is negative: 1600 ms gives 2
            // seconds and adds -400, while 1400 ms gives 1 second and adds 400.
            accumulatedDelta += if (offset >= 500) (offset - 1000) else offset
            if (abs(accumulatedDelta) >= 1000) {
                // E.g. delta 800 plus 400 becomes 1200: the lost second is added and 200 is kept.
                second += (accumulatedDelta / 1000).toInt()
                accumulatedDelta %= 1000
                LogUtil.debug("Correct roundToInt=$second, mLastDelta=$accumulatedDelta")
            }
            // An interval that rounds to zero launches no callback.
            if (second > 0) {
                scope.launch {
                    secondCallback(second)
                }
            }
        }
    }


}
