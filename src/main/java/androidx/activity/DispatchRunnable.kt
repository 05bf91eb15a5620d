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
import androidx.appcompat.widget.v0_2
import androidx.room.p_2
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.p2p.BleFileSender
import ble.FileReceiveController
import bridge.LocationBridge
import com.tencent.qgame.animplayer.HardDecoder
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenSingleCircleView
import com.transsion.kolun.download.SystemDownloader
import com.transsion.kolun.oxygenbus.ApiPublisherConnection
import com.transsion.widgetslib.R
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import com.transsion.widgetslib.widget.seekbar.OSSeekbar
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker
import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener
import logging.LogConfig
import constraints.Trackers
import controllers.ImageTable
import app.device5.AutoDetectCommand
import app.device5.BloodGlucoseHandler
import app.device5.EcgDetectHandler2
import app.device5.HrvOriginReader
import app.device5.SleepDataReader
import app.device5.SocialMsgCommand
import io.flutter.plugin.platform.PlatformViewsController
import java.util.concurrent.TimeUnit
import timber.log.Timber
import model.BluetoothStatusRunnable
import model.WorkSpec
import packet.Ack
import packet.Frame
import packet.Packet
import packet.ProtocolMessage
import ble.protocol.ProtocolQueue
import reporting.ErrorReporter
import scan.Scanner
import tasks.TaskRunnable
import app.text.MathTextHelper
import threading.HandlerHolder
import work.constraints.TrackingTags
import app.utils.AppUtils
import workmanager.WorkManagerImpl

/**
 * Runs one fixed action chosen by caseId on target. The target must have the type the chosen case
 * casts to, or the cast throws ClassCastException. Any caseId not listed, including negative
 * values, takes the else branch.
 */
class DispatchRunnable(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      0 -> {
        (target as OnBackPressedDispatcher).b()
      }
      1 -> {
        (target as v0_2).a()
        throw NullPointerException()
      }
      2 -> {
        // pendingTimeout is cleared before the null location is delivered.
        val b = target as LocationBridge.LocationListener
        b.pendingTimeout = null
        b.onLocationChanged(null as Location?)
      }
      3 -> {
        val b = target as androidx.room.k_2
        b.b.c(b.e)
      }
      4 -> {
        val it = target as p_2
        throw NullPointerException()
      }
      5 -> {
        val it = target as ConstraintTrackingWorker
        // When h.a is already an AbstractFuture.b_2, the whole delegation is skipped and nothing
        // is set on h.
        if (it.h.a !is AbstractFuture.b_2) {
          val className: String? = it.b.b
              .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
          val log: androidx.work.k_2 = androidx.work.k_2.d()
          // A missing and an empty class name are treated alike and fall through to the failure
          // result below.
          if (className == null || className.isEmpty()) {
            log.b(TrackingTags.TAG, "No worker to delegate to.")
          } else {
            val constraintTrackingWorker: ConstraintTrackingWorker = it
            it.i = constraintTrackingWorker.b.e.a(it
                .a, className, it.e)
            val delegate: androidx.work.j_2? =
                constraintTrackingWorker.i
            if (delegate == null) {
              log.a(TrackingTags.TAG, "No worker to delegate to.")
            } else {
              val workManagerImpl: WorkManagerImpl =
                  WorkManagerImpl.getInstance(constraintTrackingWorker.a)
              val workSpecDao: BluetoothStatusRunnable = workManagerImpl.workDatabase.workSpecDao()
              val workSpecId: String = constraintTrackingWorker
                  .b
                  .a
                  .toString()
              val workSpec: WorkSpec? =
                  workSpecDao.getWorkSpec(workSpecId)
              // Returning here is the only way to avoid the failure result. A null workSpec falls
              // through to it.
              if (workSpec != null) {
                val trackers: Trackers = workManagerImpl.trackers
                val constraintsTracker: ImageTable = ImageTable(trackers, constraintTrackingWorker)
                constraintsTracker.addAll(AppUtils.singletonListOf(workSpec))
                val workSpecId1: String = constraintTrackingWorker
                    .b
                    .a
                    .toString()
                // Unmet constraints give the retry result (b_2), not failure (a_3).
                if (!constraintsTracker.areConstraintsMet(workSpecId1)) {
                  log.a(TrackingTags.TAG,
                      "Constraints not met for delegate " + className + ". Requesting retry.")
                  constraintTrackingWorker.h.i(androidx.work.j_2.a_2.b_2())
                } else {
                  log.a(TrackingTags.TAG, "Constraints met for delegate " + className)
                  try {
                    val future = constraintTrackingWorker.i!!
                        .c()
                    val begin: TaskRunnable =
                        TaskRunnable(constraintTrackingWorker, 7, future)
                    // TaskRunnable case 7 runs on executor b.c once the delegate's future
                    // completes.
                    future.a(begin, constraintTrackingWorker.b.c)
                  } catch (throwable: Throwable) {
                    val tag: String = TrackingTags.TAG
                    val tMessage: String = MathTextHelper.concatThree("Delegated worker ", className,
                        " threw exception in startWork.")
                    // 3 is Log.DEBUG, so the stack trace is logged only when the configured level
                    // is debug or lower.
                    if ((log as androidx.work.k_2.a_2).c <= 3) {
                      Log.d(tag, tMessage, throwable)
                    }
                    // g is read under lock f. When g is true the worker retries instead of
                    // failing.
                    synchronized(constraintTrackingWorker.f) {
                      if (!constraintTrackingWorker.g) {
                        constraintTrackingWorker.h.i(androidx.work.j_2.a_2.a_3())
                      } else {
                        log.a(tag, "Constraints were unmet, Retrying.")
                        constraintTrackingWorker.h.i(androidx.work.j_2.a_2.b_2())
                      }
                    }
                  }
                }
                return
              }
            }
          }
          // Every path that did not hand off to the delegate ends in failure.
          it.h.i(androidx.work.j_2.a_2.a_3())
        }
      }
      7 -> {
        (target as com.google.android.material.timepicker.c_2).i()
      }
      8 -> {
        val b = target as com.journeyapps.barcodescanner.a_2
        Log.d("a", "Finishing due to inactivity")
        b.a.finish()
      }
      // Plugins are destroyed and b.b is released and cleared before onVideoDestroy. Threads are
      // torn down only when player.m is set.
      9 -> {
        val b = target as HardDecoder
        b.b?.h()
        val player = b.a
        for (plugin in player.s.b) {
          plugin.onDestroy()
        }
        b.b?.b()
        b.b = null
        b.onVideoDestroy()
        if (player.m) {
          val audioPlayThread =
              b.c
          // Pending callbacks are removed before quitSafely so queued messages are dropped rather
          // than run. The fields are cleared afterwards.
          audioPlayThread.b?.removeCallbacksAndMessages(null)
          val videoPlayThread =
              b.d
          videoPlayThread.b?.removeCallbacksAndMessages(null)
          audioPlayThread.a?.quitSafely()
          audioPlayThread.a = null
          videoPlayThread.a?.quitSafely()
          videoPlayThread.a = null
          audioPlayThread.b = null
          videoPlayThread.b = null
        }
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
        val b = target as FileReceiveController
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
        b.listener.onEcgDetectResultChange(b.result)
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
        b.listener.onSleepProgress(b.progress)
      }
      23 -> {
        val b = target as SocialMsgCommand
        b.listener.onSocialMsgSupportDataChange2(b.data)
      }
      24 -> {
        val b = target as HrvOriginReader
        // Progress is reported as complete (1.0) before the completion callback.
        b.listener.onReadOriginProgress(1.0F)
        b.listener.onReadOriginComplete()
      }
      25 -> {
        val b = target as AutoDetectCommand
        b.listener.onAutoDetectOriginDataChangeListener(b.data)
      }
      26 -> {
        (target as Scanner.ScanHandler).stopScan()
      }
      27 -> {
        PlatformViewsController.a(target as PlatformViewsController)
      }
      else -> {
        val b = target as io.grpc.internal.v0_2.c_2
        val outer: io.grpc.internal.v0_2 = b.`this$0`
        (outer.b as io.grpc.internal.i_2).a(outer.a_2())
      }
    }
  }
}
