package androidx.room

import android.bluetooth.BluetoothDevice
import android.widget.TextView
import androidx.lifecycle.e_2
import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.impl.RcspAuth
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.obrevo.protocol.ui.ObrevoMainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.ble.message.P2pInfo
import app.device5.SportOriginSync
import executor.TaskExecutor
import executor.ExecutorWrapper
import channel.MethodChannelHandler
import call.ChannelCall
import task.SwitchRunnable

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class o_2(
    val target: Any?,
    val kind: Int,
    val payload1: Any?,
    val payload2: Any?
) : Runnable {

    /**
     * Each kind fixes the types of target, payload1 and payload2, and a mismatch throws
     * ClassCastException when run() executes.
     */
    override fun run() {
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                val taskExecutor = target as TaskExecutor
                val runnable = payload1 as Runnable
                val callback = payload2 as ExecutorWrapper.ExecutionCallback
                // The runnable is not run on this thread. It is wrapped together with its callback
                // and handed to the executor.
                val task = e_2(runnable, callback)
                taskExecutor.executor.execute(task)
            }
            2 -> {
                val fileSystem = target as FatFileSystem
                val path = payload1 as String
                val listener = payload2 as OnFatFsOpResultListener
                FatFileSystem.i(fileSystem, path, listener)
            }
            3 -> {
                val auth = target as RcspAuth
                val device = payload1 as BluetoothDevice
                val authTask = payload2 as RcspAuth.AuthTask
                RcspAuth.a(auth, device, authTask)
            }
            4 -> {
                val call = target as MethodCall
                val result = payload1 as MethodChannel.Result
                val handler = payload2 as MethodChannelHandler
                // The call and its result are paired once. That same pair goes both to
                // dispatchCall and into the SwitchRunnable built over the handler.
                val channelCall = ChannelCall(call, result)
                val task = SwitchRunnable(handler, 12, channelCall)
                handler.dispatchCall(channelCall, task)
            }
            5 -> {
                val textView = target as TextView
                val info = payload1 as P2pInfo
                val activity = payload2 as ObrevoMainActivity
                ObrevoMainActivity.obrevo_j.renleto(textView, info, activity)
            }
            else -> {
                val sync = target as SportOriginSync
                val headData = payload1 as SportModelOriginHeadData
                // At runtime only the List type is checked, because element types are erased, so
                // the elements pass through unchecked.
                @Suppress("UNCHECKED_CAST")
                val items = payload2 as List<Nothing>
                // The head data is delivered before the item list.
                sync.sportListener.onHeadChangeListListener(headData)
                sync.sportListener.onItemChangeListListener(items)
            }
        }
    }
}
