package androidx.activity

import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class b_2(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      17 -> {
        // The receive side's reliable write got no completion in time: the link is given up.
        val b = target as TranFileReceiveController
        b.pendingWrite = null
        b.closeConnection()
      }
      18 -> {
        // The offer's reliable write was not committed within 6 s.
        val b = target as BleFileSender
        b.pendingPayload = null
        b.closeConnection()
      }
    }
  }
}
