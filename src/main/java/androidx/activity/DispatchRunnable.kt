package androidx.activity

import analytics.AnalyticsReceiver
import analytics.AnalyticsTracker
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import bridge.LocationBridge
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenSingleCircleView
import com.transsion.kolun.download.SystemDownloader
import com.transsion.kolun.oxygenbus.ApiPublisherConnection
import com.transsion.widgetslib.R
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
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
import java.util.concurrent.TimeUnit
import timber.log.Timber
import packet.Ack
import packet.Frame
import packet.Packet
import packet.ProtocolMessage
import ble.protocol.ProtocolQueue
import reporting.ErrorReporter
import scan.Scanner
import app.text.MathTextHelper
import threading.HandlerHolder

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
      2 -> {
        // pendingTimeout is cleared before the null location is delivered.
        val b = target as LocationBridge.LocationListener
        b.pendingTimeout = null
        b.onLocationChanged(null as Location?)
      }
      10 -> {
        // Receive loop: runs until the queue is stopped, handling acks and data frames.
        val b = target as ProtocolQueue
        // The loop checks running only at the top of each pass, so a blocked take() or poll()
        // delays shutdown until data or a timeout arrives.
        var quitLoop = false
        while (!quitLoop) {
          if (!b.running) {
            quitLoop = true
            Timber.tag("Fc#ProtocolQueue")
            Timber.i("Terminated (%s)", b.name)
          } else {
            var receiveBuffer: ByteArray? = null
            var exception: InterruptedException? = null
            try {
              var received = false
              b.lock.lock()
              try {
                received = b.packetBuffer.isReceiving
              } finally {
                b.lock.unlock()
              }
              // When idle, the loop blocks with no timeout. In the middle of a multi-part receive
              // it waits at most 10 * 1000 = 10,000 ms for the next part.
              if (!received) {
                receiveBuffer = b.receiveQueue.take()
              } else {
                receiveBuffer =
                    b.receiveQueue.poll(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
                // On timeout the partial receive is abandoned and an ack is sent with true, the
                // same flag as result 2.
                if (receiveBuffer == null) {
                  Timber.tag("Fc#ProtocolQueue")
                  Timber.d("continue receive timeout")
                  b.lock.lock()
                  try {
                    b.packetBuffer.isReceiving = false
                  } finally {
                    b.lock.unlock()
                  }

                  b.sendAck(b.packetBuffer.sequenceId, true)
                  continue
                }
              }
            } catch (e: InterruptedException) {
              // An interrupt is only logged. receiveBuffer stays null, so nothing is processed and
              // the loop keeps running while running is true.
              exception = e
            }

            if (exception != null) {
              Timber.tag("Fc#ProtocolQueue")
              Timber.e(exception, "receiveTask Interrupted")
            }
            val msgData = receiveBuffer
            // Null and empty buffers are skipped.
            if (msgData != null && msgData.isNotEmpty()) {
              b.lock.lock()
              try {
                // Acks are tried first, so a buffer that parses as an ack never reaches
                // packetBuffer.
                val ack: Ack? = Packet.parseAck(msgData)
                if (ack != null) {
                  if (b.isSending) {
                    val sequenceId_i: Int = b.sequenceId.get()
                    val sequenceId_a: Int = ack.sequenceId
                    // An ack is accepted only while sending and only for the current sequence id.
                    // ackFailed is set before signalAll so woken senders read the result. Both
                    // happen with lock held.
                    if (sequenceId_i == sequenceId_a) {
                      b.ackFailed = !ack.isSuccess
                      b.ackCondition.signalAll()
                    } else {
                      Timber.tag("Fc#ProtocolQueue")
                      Timber.d(
                          "receive ack error:sequenceId except %d but %d", b.sequenceId.get(),
                          ack.sequenceId)
                    }
                  } else {
                    Timber.tag("Fc#ProtocolQueue")
                    Timber.d("receive ack error:not isSending")
                  }
                } else {
                  val result: Int = b.packetBuffer.append(msgData)
                  // On 1, the payload is taken before the ack with false, and each item is
                  // published as its own ProtocolMessage. Other results besides 1 and 2 send no
                  // ack.
                  if (result == 1) {
                    val responseFrame: ByteArray? = b.packetBuffer.takePayload()
                    b.sendAck(b.packetBuffer.sequenceId, false)
                    if (responseFrame != null && responseFrame.isNotEmpty()) {
                      val dataPacket: Frame? = Frame
                          .parse(responseFrame)
                      if (dataPacket != null) {
                        for (data in dataPacket.items) {
                          b.dataSubject.onNext(
                              ProtocolMessage(dataPacket.command, data.key, data.value))
                        }
                      }
                    }
                  } else if (result == 2) {
                    b.sendAck(b.packetBuffer.sequenceId, true)
                  }
                }
              } catch (e: java.lang.Exception) {
                Timber.tag("Fc#ProtocolQueue")
                Timber.e(e)
              } finally {
                b.lock.unlock()
              }
            }
          }
        }
      }
      11 -> {
        val b = target as HandlerHolder
        try {
          val hostIntent: IntentFilter = IntentFilter()
          hostIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
          hostIntent.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
          // The overload taking flags exists from API 33. Callbacks run on b.handler's thread, or
          // the main thread when it is null.
          if (Build.VERSION.SDK_INT >= 33) {
            AnalyticsTracker.context
                .registerReceiver(
                    AnalyticsReceiver(),
                    hostIntent, null, b.handler as Handler?,
                    Context.RECEIVER_NOT_EXPORTED)
          } else {
            AnalyticsTracker.context
                .registerReceiver(
                    AnalyticsReceiver(),
                    hostIntent, null, b.handler as Handler?)
          }
        } catch (e: Exception) {
          ErrorReporter.report(Log.getStackTraceString(e))
        }
      }
      12 -> {
        OutScreenSingleCircleView.cancelAnimation(target as OutScreenSingleCircleView)
      }
      13 -> {
        SystemDownloader.a(target as SystemDownloader)
      }
      14 -> {
        ApiPublisherConnection.b(target as ApiPublisherConnection)
      }
      15 -> {
        (target as OSMaterialEditText).b()
      }
      16 -> {
        (target as OSSeekbar).requestLayout()
      }
      17 -> {
        (target as OSDateTimePicker).findViewById<View>(R.id.os_wheels_parent)
            ?.invalidate()
      }
      18 -> {
        val b = target as TranFileReceiveController
        val bluetoothDevice: BluetoothDevice? = b.device
        var gatt: BluetoothGatt? = null
        // A null device still overwrites b.gatt with null. autoConnect is false, and TRANSPORT_LE
        // forces a low-energy connection.
        if (bluetoothDevice != null) {
          gatt = bluetoothDevice.connectGatt(b.context, false,
              b.gattCallback, BluetoothDevice.TRANSPORT_LE)
        }
        b.gatt = gatt
      }
      19 -> {
        (target as BleFileSender).let { b ->
          val info: String = MathTextHelper.formatString(b.currentConnection, "Active Terminate Current connection : ", "mes")
          // The message is built even when the level check suppresses logging.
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
        // A null listener means nothing is reported.
        val callback: IBloodGlucoseChangeListener? = (target as BloodGlucoseHandler).listener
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
        // Progress is reported as complete (1.0) before the completion callback.
        b.hrvListener.onReadOriginProgress(1.0F)
        b.hrvListener.onReadOriginComplete()
      }
      25 -> {
        val b = target as AutoDetectCommand
        b.autoDetectListener.onAutoDetectOriginDataChangeListener(b.data)
      }
      26 -> {
        (target as Scanner.ScanHandler).stopScan()
      }
    }
  }
}
