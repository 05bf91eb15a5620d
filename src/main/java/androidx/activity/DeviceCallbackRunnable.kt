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
        val controller = target as TranFileReceiveController
        controller.pendingWrite = null
        controller.closeConnection()
      }
      18 -> {
        // The offer's reliable write was not committed within 6 s.
        val sender = target as BleFileSender
        sender.pendingPayload = null
        sender.closeConnection()
      }
      21 -> {
        // The last day is read: progress ends at 1 before the completion callback.
        val reader = target as OriginDataReader2
        reader.originDataListener.onReadOriginProgress(1.0F)
        reader.originDataListener.onReadOriginComplete()
      }
      23 -> {
        val handler = target as EcgDetectHandler
        handler.detectListener.onEcgDetectResultChange(handler.detectResult)
      }
      25 -> {
        // The first reply's apps; the second reply reports through onSocialMsgSupportDataChange2.
        val command = target as SocialMsgCommand
        command.socialListener.onSocialMsgSupportDataChange(command.socialData)
      }
      26 -> {
        // The last blood-oxygen day is read, as case 21.
        val reader = target as Spo2hOriginReader
        reader.originDataListener.onReadOriginProgress(1.0F)
        reader.originDataListener.onReadOriginComplete()
      }
      28 -> {
        // The watch ended the sport.
        (target as ISportModelStateListener).onSportStopped()
      }
    }
  }
}
