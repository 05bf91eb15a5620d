/*
 * Tracks when the process goes to the foreground or background and counts distinct days the app is
 * opened, storing its counters through DataStoreUtil. init registers a process lifecycle observer
 * that updates the foreground flag and flow, drives AthenaActiveUtil timing, and calls markAppUsed
 * while no login has been recorded; it also collects login state and stores that a login happened.
 * checkLoginDialog reads these stored values to decide whether to prompt for login. Callers record
 * the prompt's outcome through updateDialogShowTime and updateRejectCount.
 */
package com.transsion.common.utils

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dateutil.StringFormatter
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

object LoginDetectUtil {

    private const val TAG = "LoginDetectUtil"
    private const val hasLoginKey = "login_detect_has_login"

    private const val openHealthTimeKey = "open_health_time"
    private const val openHealthDayCountKey = "open_health_day_count"

    private const val dialogShowTimeKey = "dialog_show_time"

    private const val rejectCountKey = "key_reject_count"

    val foreground = AtomicBoolean(false)

    /**
     * With no replay and one extra buffer slot, tryEmit does not suspend, but late collectors get
     * no past value, so read foreground for the current state.
     */
    val foregroundFlow = MutableSharedFlow<Boolean>(0, 1)


    private val mContext: Application
        get() = ApplicationHolder.sApplication

    /**
     * Adds at most one to the day count per calendar day, as judged by isSameDay against the last
     * stored time. Example: opening on Mon, Mon again, then Tue moves the count 1, 1, 2.
     */
    suspend fun markAppUsed() {
        // With the default of true, nothing is counted until "first_use" is stored as false.
        if (DataStoreUtil.output(mContext, "first_use", true)) {
            return
        }
        val last = DataStoreUtil.output(mContext, openHealthTimeKey, 0L)
        if (StringFormatter.isSameDay(last, System.currentTimeMillis())) {
            LogUtil.debug("$TAG markAppUsed is same day")
            return
        }
        val count = DataStoreUtil.output(mContext, openHealthDayCountKey, 0)
        DataStoreUtil.input(mContext, openHealthTimeKey, System.currentTimeMillis())
        DataStoreUtil.input(mContext, openHealthDayCountKey, count + 1)
        val lastDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(last))
        LogUtil.debug("$TAG markAppUsed last day is $lastDate, count = $count")
    }

    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                foreground.set(true)
                foregroundFlow.tryEmit(true)
                AthenaActiveUtil.activeStartTime = SystemClock.elapsedRealtime()
                if (AthenaActiveUtil.activeStartTime > 0) {
                    AthenaActiveUtil.activeTime = SystemClock.elapsedRealtime() - AthenaActiveUtil.activeStartTime
                }
                AthenaActiveUtil.sendAthena()
                // The job is kept so onStop can cancel it when the app leaves the foreground.
                AthenaActiveUtil.activeJob = CoroutineScope(Dispatchers.IO).launch {
                    AthenaActiveUtil.activeTimeCheck()
                }
                LogUtil.debug("$TAG,切到前台")
                AthenaActiveUtil.sendAthena()
                // Days are counted only while logged out and no login has ever been stored.
                if (!SeltaLioUtil.isLogin()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        if (!DataStoreUtil.output(mContext, hasLoginKey, false)) {
                            markAppUsed()
                        }
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                foreground.set(false)
                foregroundFlow.tryEmit(false)
                LogUtil.debug("$TAG,切到后台")
                AthenaActiveUtil.lastAthenaTime = SystemClock.elapsedRealtime()
                // The active-time report is sent only if the timing job was still running when
                // cancelled.
                if (AthenaActiveUtil.activeJob?.isActive == true) {
                    AthenaActiveUtil.activeJob?.cancel(null)
                    AthenaActiveUtil.sendActiveIfEligible()
                }
                if (!SeltaLioUtil.isLogin()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        if (!DataStoreUtil.output(mContext, hasLoginKey, false)) {
                            markAppUsed()
                        }
                    }
                }
            }
        })

        CoroutineScope(Dispatchers.IO).launch {
            // Only true values act. The stored flag is never reset here, so day counting and the
            // dialog stay off for good.
            SeltaLioUtil.loginStateFlow.collectLatest {
                LogUtil.debug("$TAG,login")
                if (it) {
                    DataStoreUtil.input(mContext, hasLoginKey, true)
                    CloudUploadManager.checkAndUpload(false)
                }
            }
        }
    }

    /**
     * Emits exactly one value per collection, checked in order: logged in, ever logged in, fewer
     * than 7 counted days, never shown (true), 5 or more rejections, fewer than 7 days since the
     * last show. Example: 9 days counted, last shown 10 days ago, 2 rejections gives true.
     */
    fun checkLoginDialog(): Flow<Boolean> = flow {
        markAppUsed()
        if (SeltaLioUtil.isLogin()) {
            emit(false)
            return@flow
        }

        if (DataStoreUtil.output(mContext, hasLoginKey, false)) {
            emit(false)
            return@flow
        }
        val dayCount = DataStoreUtil.output(mContext, openHealthDayCountKey, 0)
        if (dayCount < 7) {
            emit(false)
            return@flow
        }

        val lastShow = DataStoreUtil.output(mContext, dialogShowTimeKey, 0L)
        // A zero time means updateDialogShowTime was never called, so the first showing skips the
        // reject check.
        if (lastShow == 0L) {
            //首次 展示
            emit(true)
            return@flow
        }

        val rejectCount = DataStoreUtil.output(mContext, rejectCountKey, 0)
        if (rejectCount >= 5) {
            LogUtil.debug("$TAG checkLoginDialog reject count>=5")
            emit(false)
            return@flow
        }
        val day = StringFormatter.daysBetween(lastShow, System.currentTimeMillis())
        LogUtil.debug("$TAG,checkLoginDialog day pass $day")

        if (day < 7) {
            emit(false)
            return@flow
        }

        LogUtil.debug("$TAG checkLoginDialog day>=7")
        emit(true)
    }


    /**
     * Must be called when the dialog is shown; otherwise the stored time stays zero and every
     * check after day 7 returns true.
     */
    suspend fun updateDialogShowTime() {
        DataStoreUtil.input(mContext, dialogShowTimeKey, System.currentTimeMillis())
    }

    /**
     * Read and write are separate steps. After five calls, checkLoginDialog returns false whenever
     * a show time is stored.
     */
    suspend fun updateRejectCount() {
        val lastCount = DataStoreUtil.output(mContext, rejectCountKey, 0)
        LogUtil.debug("$TAG updateRejectCount last=$lastCount")
        DataStoreUtil.input(mContext, rejectCountKey, lastCount + 1)
    }
}
