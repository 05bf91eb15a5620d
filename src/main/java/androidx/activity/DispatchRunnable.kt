/*
 * Each instance is a Runnable bound to one target and one case number, suited to posting on a
 * handler or view queue. run either triggers UI work, opens a Bluetooth LE GATT connection, logs
 * at debug level, or passes values already stored on the target to its listener. Fields are read
 * when run executes, not at construction.
 */
package androidx.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.util.Log
import android.view.View
import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenSingleCircleView
import com.transsion.widgetslib.R
import com.transsion.widgetslib.widget.seekbar.OSSeekbar
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker
import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener
import logging.LogConfig
import app.device5.AutoDetectCommand
import app.device5.BloodGlucoseHandler
import app.device5.EcgDetectHandler2
import app.device5.HrvOriginReader
import app.device5.SleepDataReader
import app.device5.SocialMsgCommand
import app.text.MathTextHelper

/**
 * Runs one fixed action chosen by caseId on target. The target must have the type the chosen case
 * casts to, or the cast throws ClassCastException. Any caseId not listed, including negative
 * values, does nothing.
 */
class DispatchRunnable(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      0 -> {
        (target as OnBackPressedDispatcher).onBackPressed()
      }
      12 -> {
        // The view's onDestroy holds this cancel (posted on its own queue).
        (target as OutScreenSingleCircleView).onDestroy()
      }
      16 -> {
        (target as OSSeekbar).requestLayout()
      }
      // If the wheels parent view is not found, the safe call skips the invalidate.
      17 -> {
        (target as OSDateTimePicker).findViewById<View>(R.id.os_wheels_parent)
            ?.invalidate()
      }
      18 -> {
        val b = target as TranFileReceiveController
        val bluetoothDevice: BluetoothDevice? = b.device
        var gatt: BluetoothGatt? = null
        // connectGatt uses autoConnect false and LE transport, so it makes one direct connection
        // attempt.
        if (bluetoothDevice != null) {
          gatt = bluetoothDevice.connectGatt(b.context, false,
              b.gattCallback, BluetoothDevice.TRANSPORT_LE)
        }
        // Assigned even when the device is null, so an earlier gatt reference is replaced with
        // null.
        b.gatt = gatt
      }
      19 -> {
        (target as BleFileSender).let { b ->
          val info: String = MathTextHelper.formatString(b.state, "Active Terminate Current connection : ", "mes")
          if (LogConfig.logLevel >= 5) {
            Log.d("obrevoBLE", info)
          }
        }
      }
      20 -> {
        val b = target as EcgDetectHandler2
        b.ecgListener.onEcgDetectResultChange(b.result)
      }
      21 -> {
        val callback: IBloodGlucoseChangeListener? = (target as BloodGlucoseHandler).listener
        // A null listener makes this case do nothing.
        if (callback != null) {
          callback.onBGMultipleAdjustingReadFailed()
        }
      }
      22 -> {
        val b = target as SleepDataReader
        b.sleepListener.onSleepProgress(b.progress)
      }
      23 -> {
        val b = target as SocialMsgCommand
        b.socialListener.onSocialMsgSupportDataChange2(b.socialData)
      }
      24 -> {
        val b = target as HrvOriginReader
        // Progress is reported as complete (1.0) before the completion callback, in that order.
        b.hrvListener.onReadOriginProgress(1.0F)
        b.hrvListener.onReadOriginComplete()
      }
      25 -> {
        val b = target as AutoDetectCommand
        b.autoDetectListener.onAutoDetectOriginDataChangeListener(b.list)
      }
    }
  }
}
