/*
 * Packs a target, a value and an integer kind into one object that can act as any of several
 * callback interfaces. Each interface method casts target and value to the types its branch needs.
 * a(), onPost() and run() choose a branch by kind, while c(), e() and n() ignore it. A kind that
 * does not match the types the called method expects ends in ClassCastException. The object's own
 * fields never change, though a() with kind 8 changes the Calendar it was given.
 */
package app.health.core

import timber.log.Timber
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.model.device.AlarmListInfo
import com.jieli.jl_rcsp.model.device.MusicStatusInfo
import com.jieli.jl_rcsp.model.device.health.HealthSettingInfo
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager
import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper
import com.transsion.hubsdk.api.trancare.TranTrancareCallback
import com.transsion.hubsdk.api.view.inputmethod.ITranGlobalWritingListener
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.appm.TranThubAppmServiceManager
import com.transsion.hubsdk.core.media.TranThubAudioManager
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareNative
import com.transsion.hubsdk.core.view.inputmethod.TranThubInputMethodManager
import app.operation.model.PrioritizedTask
import operationqueue.CancelOperation
import operationqueue.OperationQueue
import operationqueue.QueueEntry
import `as`.m_2
import `as`.n_2
import java.util.Calendar
import java.util.Date

/**
 * Callback holder shared by several call sites: [kind] selects which call an
 * interface method makes, [target] and [value] are the captured arguments.
 */
class CallbackTask(
    private val target: Any?,
    private val kind: Int,
    private val value: Any?,
)

: x8.a_2.a_3<Any?>, vc.a_2.a_3<Any?>, ha.a_2<Any?, Any?>, BaseCallbackManager.CallbackImpl<Any?>
, n_2<Any>, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable<Any?>
{
    /**
     * Kind 8 emits dates and then completes. Any other kind enqueues a task and leaves the emitter
     * open inside the queue entry.
     */
    override fun a(emitter: m_2<Any>)
    {
        when (kind) {
            8 -> {
                // Emits the six days before the given date, each at 00:00:00.000
                val callback = target as Calendar;
                val currentDate = value as Date;
                // d runs from -6 to -1, so the d != 0 test always passes, dates come out oldest
                // first, and the given day itself is never emitted.
                for (dayOffset in 6 downTo 1) {
                    val d = -dayOffset
                    // Resetting from currentDate on each pass stops the offsets from piling up;
                    // for example, 10 March 15:30 yields 4 to 9 March at midnight.
                    callback.time = currentDate
                    callback[Calendar.HOUR_OF_DAY] = 0
                    callback[Calendar.MINUTE] = 0
                    callback[Calendar.SECOND] = 0
                    callback[Calendar.MILLISECOND] = 0
                    if (d != 0) {
                        // With the default lenient Calendar, 3 March plus -6 gives DATE -3, which
                        // is read as 25 February in a non-leap year.
                        callback[Calendar.DATE] = callback[Calendar.DATE] + d
                    }
                    emitter.onNext(callback.time)
                }
                emitter.onComplete()
            }
            else -> {
                val operation = target as PrioritizedTask;
                val currentDate = value as OperationQueue;
                val compositeArq = QueueEntry(operation, emitter)

                // 设置Observable取消时的操作
                emitter.setCancellable(CancelOperation(currentDate, compositeArq, operation))

                val forest = Timber.Forest
                // Timber's tag applies only to the next log call, which is the v line below; the
                // identity hash tells apart queued tasks of the same class.
                forest.tag("Fc#Operation")
                forest.v("QUEUED  %s(%d)", operation.javaClass.simpleName, System.identityHashCode(operation))
                // The cancellable is set before the entry joins queue.entries, so disposal is
                // already wired up by the time the entry is in the queue.
                val queue = currentDate.queue

                // 将任务添加到队列
                queue.entries.add(compositeArq)

            }
        }
    }

    // Stores the fetch outcome (and the time on success) in the metadata preferences
    override fun c(task: ha.g_2<Any?>): Any? {
        val fetcher = target as ConfigFetchHandler;
        val fetchTime = value as Date;
        // When task.m() is true, status -1 and fetchTime in milliseconds are stored together.
        // Otherwise only the status changes, and nothing is written at all if task.h() is null.
        if (task.m()) {
            val metadata = fetcher.g
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.h()
            if (exception != null) {
                val metadata = fetcher.g
                // A throttled-fetch exception records status 2 and any other exception records 1,
                // each under the metadata.b lock.
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    /**
     * Forwards provider to target first and then to value; if the first call throws, the second
     * never runs.
     */
    override fun e(provider: vc.b_2<Any?>)
    {
        @Suppress("UNCHECKED_CAST")
        val operation = target as vc.a_2.a_3<Any?>;
        @Suppress("UNCHECKED_CAST")
        val currentDate = value as vc.a_2.a_3<Any?>;
        operation.e(provider)
        currentDate.e(provider)
    }

    @Suppress("UNCHECKED_CAST")
    override fun n(): Any?
    {
        // Makes one owner.i.e call per map entry, with the count widened to Long and the key
        // passed through. An empty map makes no call, and the method always returns null.
        val owner = target as v8.k_2
        for ((key, count) in value as Map<String, Int>) {
            owner.i.e(count.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key)
        }
        return null

    }

    @Suppress("UNCHECKED_CAST")
    override fun onPost(listener: Any?) {
        // Kinds 3 to 6 each pick a specific call, and every other kind falls to
        // RcspEventListenerManager.C. Only kind 3 takes an OnRcspCallback listener; the rest need
        // an OnRcspEventListener.
        when(kind) {
            3 -> RcspCallbackManager.f(target as BluetoothDevice, value as CommandBase, listener as OnRcspCallback)
            4 -> RcspEventListenerManager.g(target as BluetoothDevice, value as List<Nothing>, listener as OnRcspEventListener)
            5 -> RcspEventListenerManager.n(target as BluetoothDevice, value as MusicStatusInfo, listener as OnRcspEventListener)
            6 -> RcspEventListenerManager.y(target as BluetoothDevice, value as AlarmListInfo, listener as OnRcspEventListener)
            else -> RcspEventListenerManager.C(target as BluetoothDevice, value as HealthSettingInfo, listener as OnRcspEventListener)
        }
    }

    override fun run(): Any?
    {
        // Kinds 10 to 14 each map to one static call whose result is returned as is; any other
        // kind takes the input method branch.
        return when(kind) {
            10 -> TranThubAppmServiceManager.d(target as TranThubAppmServiceManager, value as ITranAppmCallbackWrapper)
            11 -> TranThubAudioManager.N(target as TranThubAudioManager, value as IntArray)
            12 -> TranThubResMonitorManager.b(target as Bundle, value as Array<Bundle>)
            13 -> TranThubTrancareManager.C(target as TranThubTrancareManager, value as TranTrancareCallback)
            14 -> TranThubTrancareNative.f(target as String, value as String)
            else -> TranThubInputMethodManager.c(target as TranThubInputMethodManager, value as ITranGlobalWritingListener)
        }
    }
}
