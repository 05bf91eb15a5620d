package androidx.appcompat.widget

import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import app.device5.OriginDataReader
import app.device5.OriginDataReader2
import app.device5.SportOriginSync
import app.device5.TemperatureHandler

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class DeviceTaskRunnable(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      13 -> {
        // The receive attempt did not reach a P2P result in time: BLE is closed and a pending P2P
        // connect is cancelled.
        val controller = target as TranFileReceiveController
        controller.closeConnection()
        if (controller.state > 2) {
          controller.p2pManager?.cancelConnect()
        }
        controller.state = 0
      }
      14 -> {
        // The first GATT connect gave no state change in time.
        (target as BleFileSender).onConnectTimeout(0)
      }
      18 -> {
        // The last day is read: progress ends at 1 before the completion callback.
        val reader = target as OriginDataReader
        reader.listener.onReadOriginProgress(1.0F)
        reader.listener.onReadOriginComplete()
      }
      19 -> {
        val reader = target as OriginDataReader2
        reader.originDataListener.onReadOriginProgress(reader.readProgress)
      }
      22 -> {
        // Every day is read: progress ends at 1 before the completion callback.
        val sync = target as SportOriginSync
        sync.listener.onReadOriginProgress(1.0F)
        sync.listener.onReadOriginComplete()
      }
      23 -> {
        // Every day is read: progress ends at 1 before the completion callback.
        val handler = target as TemperatureHandler
        handler.temperatureListener.onReadOriginProgress(1.0F)
        handler.temperatureListener.onReadOriginComplete()
      }
    }
  }
}
