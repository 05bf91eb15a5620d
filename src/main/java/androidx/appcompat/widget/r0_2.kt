package androidx.appcompat.widget

import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class r0_2(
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
    }
  }
}
