/*
 * Runs a stored callback as a Runnable. The type chooses the action, target is cast to the class
 * that action needs, and arg is passed as its value. Type 0 calls RcspWatch.j, 1 shows a
 * peer-discovery failure on a TextView, and 2 reports origin-data read progress. Any other type
 * notifies an INotifyResponse. A target of the wrong class throws ClassCastException.
 */
package app.dispatch

import android.widget.TextView
import com.jieli.jl_rcsp.watch.rcsp.RcspWatch
import com.evmero.protocol.listener.base.INotifyResponse
import com.evmero.protocol.listener.data.IOriginProgressListener
import app.device5.OriginDataReader
import app.utils.DateFormats

/**
 * 将回调包装成任务执行
 *
 */
class CallbackTask(
    val arg: Int, //参数[号]
    val type: Int, //类型
    val target: Any //目标
) : Runnable {
    override fun run() {
        when (type) {
            0 -> RcspWatch.j(target as RcspWatch, arg)
            1 -> (target as TextView).text = "收到事件: onDiscoverPeersFail, reasonCode: $arg"
            2 -> {
                //处理读取手表原始数据详细进度回调
                val reader = target as OriginDataReader
                val listener: IOriginProgressListener = reader.listener
                val dayStep: Int = reader.pendingDay
                val date: String? = DateFormats.getDateString(-dayStep)
                listener.onReadOriginProgressDetail(dayStep, date, arg, arg)
            }
            else -> (target as INotifyResponse).notifyState(arg)
        }
    }
}
