/*
 * Defers one of four actions until run, chosen by kind. Kind 0 throws. Kind 1 queues a runnable
 * with a future completer on an executor. Kind 5 fills a TextView with P2P info. Any other kind
 * reports sport head data and an item list to a sync listener. The three fields after kind hold
 * that branch's arguments untyped and are cast at run time.
 */
package androidx.room

import android.widget.TextView
import androidx.lifecycle.ValueDispatchRunnable
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.RemoteP2pInfoHandler
import app.ble.message.P2pInfo
import app.device5.SportOriginSync
import executor.TaskExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class TwoPayloadDispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload1: Any?,
    val payload2: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                val taskExecutor = target as TaskExecutor
                val runnable = payload1 as Runnable
                val callback = payload2 as CallbackToFutureAdapter.Completer<*>
                // The runnable and completer are wrapped together and handed to the TaskExecutor's
                // executor.
                val task = ValueDispatchRunnable(runnable, callback)
                taskExecutor.executor.execute(task)
            }
            5 -> {
                val textView = target as TextView
                val info = payload1 as P2pInfo
                val activity = payload2 as ObrevoMainActivity
                RemoteP2pInfoHandler.setP2pInfoText(textView, info, activity)
            }
            else -> {
                val sync = target as SportOriginSync
                val headData = payload1 as SportModelOriginHeadData
                // Generic types are erased, so only the List type is checked here, not its
                // elements.
                @Suppress("UNCHECKED_CAST")
                val items = payload2 as List<Nothing>
                // Head data is reported before the item list.
                sync.listener.onHeadChangeListListener(headData)
                sync.listener.onItemChangeListListener(items)
            }
        }
    }
}
