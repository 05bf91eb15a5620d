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
        val b = target as TranFileReceiveController
        b.closeConnection()
        if (b.state > 2) {
          b.p2pManager?.cancelConnect()
        }
        b.state = 0
      }
      14 -> {
        // The first GATT connect gave no state change in time.
        (target as BleFileSender).onConnectTimeout(0)
      }
      18 -> {
        // The last day is read: progress ends at 1 before the completion callback.
        val b = target as OriginDataReader
        b.listener.onReadOriginProgress(1.0F)
        b.listener.onReadOriginComplete()
      }
      19 -> {
        val b = target as OriginDataReader2
        b.originDataListener.onReadOriginProgress(b.readProgress)
      }
      22 -> {
        // Every day is read: progress ends at 1 before the completion callback.
        val b = target as SportOriginSync
        b.listener.onReadOriginProgress(1.0F)
        b.listener.onReadOriginComplete()
      }
      23 -> {
        // Every day is read: progress ends at 1 before the completion callback.
        val b = target as TemperatureHandler
        b.temperatureListener.onReadOriginProgress(1.0F)
        b.temperatureListener.onReadOriginComplete()
      }
    }
  }
}
