package androidx.activity

import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import app.device5.EcgDetectHandler
import app.device5.OriginDataReader2
import app.device5.SocialMsgCommand
import app.device5.Spo2hOriginReader
import com.evmero.protocol.listener.data.ISportModelStateListener

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class DeviceCallbackRunnable(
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
      21 -> {
        // The last day is read: progress ends at 1 before the completion callback.
        val b = target as OriginDataReader2
        b.originDataListener.onReadOriginProgress(1.0F)
        b.originDataListener.onReadOriginComplete()
      }
      23 -> {
        val b = target as EcgDetectHandler
        b.detectListener.onEcgDetectResultChange(b.detectResult)
      }
      25 -> {
        // The first reply's apps; the second reply reports through onSocialMsgSupportDataChange2.
        val b = target as SocialMsgCommand
        b.socialListener.onSocialMsgSupportDataChange(b.socialData)
      }
      26 -> {
        // The last blood-oxygen day is read, as case 21.
        val b = target as Spo2hOriginReader
        b.originDataListener.onReadOriginProgress(1.0F)
        b.originDataListener.onReadOriginComplete()
      }
      28 -> {
        // The watch ended the sport.
        (target as ISportModelStateListener).onSportStopped()
      }
    }
  }
}
