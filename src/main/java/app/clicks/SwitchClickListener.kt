/*
 * Click listener that flips a shared on/off flag and sends command 52 with a single byte to the
 * device. switchState is a Ref shared with the caller, so it keeps the state between clicks.
 */
package app.clicks

import android.util.Log
import android.view.View
import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity
import kotlin.jvm.internal.Ref
import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

//点击按钮的监听
class SwitchClickListener (
    private val activity: ObrevoMainActivity,
    private val switchState: Ref.BooleanRef,
    private val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val service = activity.socketSession
        if (service == null) {
            // With no session, status task 5 is posted and the flag is left unchanged.
            activity.runOnUiThread(ActivityStatusTask(textView, activity, 5))
        } else {
            val state = if (switchState.element) 1 else 0
            if (service.isSocketConnected && BluetoothSppManager.isRunning) {
                service.enqueueSendData(
                    52.toByte(),
                    false,
                    byteArrayOf((state xor 1).toByte())
                )
            } else {
                val message =
                    "Error: mIsSocketConnected is ${service.isSocketConnected}, " +
                            "mIsMTUSet is ${BluetoothSppManager.isRunning}"
                if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", message)
            }
            // The flag flips whether or not the send happened; only the error log records a
            // skipped send.
            switchState.element = !switchState.element
        }
    }
}
