package androidx.room

import android.bluetooth.BluetoothDevice
import android.widget.TextView
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_rcsp.model.DataInfo
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerOld
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.utils.DeviceInfo
import app.ble.message.StepModel
import query.SqlQuery
import request.Request
import scheduler.SubscribeScheduler
import subscription.SubscriptionHolder
import java.io.File

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class m_2(
    val target: Any?,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * The kind fixes the types expected in target, first and second, and each cast checks them
     * when run() executes, so a mismatched payload throws ClassCastException here rather than
     * where the runnable was created.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val query = first as SqlQuery
                query.sql()
                throw NullPointerException()
            }
            1 -> {
                val manager = target as BluetoothOTAManager
                val file = first as File
                val device = second as BluetoothDevice
                BluetoothOTAManager.h(manager, file, device)
            }
            2 -> {
                val handler = target as DataHandlerOld
                val dataInfo = first as DataInfo
                val error = second as BaseError
                DataHandlerOld.b(handler, dataInfo, error)
            }
            3 -> {
                val holder = target as SubscriptionHolder
                val request = first as Request
                val scheduler = second as SubscribeScheduler
                // The subscription runs on the given scheduler. The observer is built over the
                // same holder that supplied the source, so results return to it.
                val observable = holder.source.acquire(request).subscribeOn(scheduler)
                val observer = SubscriptionHolder.SubscriptionObserver(holder)
                observable.subscribe(observer)
            }
            4 -> {
                val activity = target as ObrevoMainActivity
                val step = first as StepModel
                val textView = second as TextView
                ObrevoMainActivity.a0.renleto(activity, step, textView)
            }
            else -> {
                val textView = target as TextView
                val device = first as BluetoothDevice
                val deviceInfo = second as DeviceInfo
                ObrevoMainActivity.obrevo_p.renleto(textView, device, deviceInfo)
            }
        }
    }
}
