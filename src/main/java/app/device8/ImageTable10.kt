/*
 * Completes a watch-face transfer on its listener for type 0. For any other type, it cancels a
 * pending Bluetooth bonding.
 */
package app.device8

import android.bluetooth.BluetoothDevice
import timber.log.Timber
import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener
import io.reactivex.rxjava3.functions.Action

class ImageTable10(private val device: Any, private val type: Int) : Action {

  override fun run() {
    when (type) {
      0 -> {
        val listener = device as OnWatchFaceTransListener
        listener.onTransProgressChanged(100)
        listener.onTransCompleted()
        listener.onInstallStateChange(true)
      }
      else -> {
        val device = device as BluetoothDevice
        try {
          // cancelBondProcess is a hidden BluetoothDevice method, so it is looked up by
          // reflection. Any failure, including a missing method, is only logged with the device
          // address.
          val m = BluetoothDevice::class.java.getMethod("cancelBondProcess")
          m.invoke(device) as Boolean
        } catch (e: Exception) {
          Timber.e(e, "cancelBondProcess %s error", device.address)
        }
      }
    }
  }
}
