/*
 * Defers one of two text updates until run: kind 4 hands the activity, a StepModel and a TextView
 * to StepInfoCallback, and every other kind passes a TextView, a Bluetooth device and its
 * DeviceInfo to DeviceFoundHandler. The three untyped fields hold that branch's arguments and are
 * cast only when run executes.
 */
package androidx.room

import android.bluetooth.BluetoothDevice
import android.widget.TextView
import com.obrevo.protocol.ui.DeviceFoundHandler
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.StepInfoCallback
import com.obrevo.protocol.utils.DeviceInfo
import app.ble.message.StepModel

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class InfoTextRunnable(
    val target: Any?,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val activity = target as ObrevoMainActivity
                val step = first as StepModel
                val textView = second as TextView
                StepInfoCallback.updateStepText(activity, step, textView)
            }
            else -> {
                // Any kind other than 4 lands here, so a field of the wrong type makes these casts
                // throw.
                val textView = target as TextView
                val device = first as BluetoothDevice
                val deviceInfo = second as DeviceInfo
                DeviceFoundHandler.showDeviceText(textView, device, deviceInfo)
            }
        }
    }
}
