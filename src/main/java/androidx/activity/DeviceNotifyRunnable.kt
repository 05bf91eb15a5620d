package androidx.activity

import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import app.device5.EcgDetectHandler
import app.device5.SportOriginSync

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class DeviceNotifyRunnable(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      14 -> {
        // No P2P disconnect came within 10 s of the cancel, so it is reported now.
        (target as TranFileReceiveController).p2pCallback.onGroupRemoved()
      }
      15 -> {
        // The P2P connect started with the peer's credentials did not finish in time.
        (target as BleFileSender).onConnectTimeout(1)
      }
      21 -> {
        val handler = target as EcgDetectHandler
        handler.detectListener.onEcgDetectResultChange(handler.detectResult)
      }
      24 -> {
        val sync = target as SportOriginSync
        sync.listener.onReadOriginProgress(sync.progress)
      }
    }
  }
}
