/*
 * Click listener that, on each click, asks the device over the activity's socket session to set
 * the function number stored in the current slot of funcNum. funcString, funcNum and funcIndex are
 * shared by reference with the caller, so the slot index carries over between clicks.
 */
package app.clicks

import com.obrevo.protocol.ui.FunctionResultHandler
import android.util.Log
import android.view.View
import android.widget.TextView
import app.codec.ByteConverter
import app.device6.DeviceActionTask
import com.obrevo.protocol.ui.ObrevoMainActivity
import kotlin.jvm.internal.Ref
import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

//右耳单机蓝牙功能设置的点击监听
class FunctionSelectClickListener(
    private val activity: ObrevoMainActivity,
    private val funcString: Ref.ObjectRef<String>,
    private val funcNum: IntArray,
    private val funcIndex: Ref.IntRef,
    private val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val service = activity.socketSession
        // With no session, only status task 2 is posted, and the index does not advance.
        if (service == null) {
            activity.runOnUiThread(
                MainActivityTextTask(textView, activity, 2)
            )
            return
        }

        activity.runOnUiThread(
            DeviceActionTask(textView, 2, funcNum, funcIndex)
        )
        funcString.element = "${funcNum[funcIndex.element]}设置右耳单机蓝牙功能为 "
        val callback = FunctionResultHandler(activity, textView, funcString)
        val funcNumber = funcNum[funcIndex.element]
        if (service.isSocketConnected && BluetoothSppManager.isRunning) {
            // Numbers outside 0..12 send nothing. For 3 the mask is 1 shl 3 = 8. The payload is 4,
            // then elements 1 and 0 of intToBytes(mask, 2), then the same two elements of
            // intToBytes(2, 2).
            if (funcNumber in 0..12) {
                // 功能编号转为位掩码，与固定值 2 一起按两字节写入
                val data = 1 shl funcNumber
                // The result handler is installed before the data is queued.
                service.frameListener = callback
                service.enqueueSendData(
                    49.toByte(),
                    false,
                    byteArrayOf(
                        4.toByte(),
                        ByteConverter.intToBytes(data, 2)[1],
                        ByteConverter.intToBytes(data, 2)[0],
                        ByteConverter.intToBytes(2, 2)[1],
                        ByteConverter.intToBytes(2, 2)[0]
                    )
                )
            }
        } else {
            val message =
                "Error: mIsSocketConnected is ${service.isSocketConnected}, " +
                        "mIsMTUSet is ${BluetoothSppManager.isRunning}"
            if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", message)
        }

        // The index advances once a session exists, even if nothing was sent, and wraps from 7
        // back to 0.
        funcIndex.element = (funcIndex.element + 1) % 8
    }
}
