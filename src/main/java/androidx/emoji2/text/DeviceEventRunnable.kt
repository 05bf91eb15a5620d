package androidx.emoji2.text

import android.util.Log
import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import app.text.MathTextHelper
import logging.LogConfig
import app.device5.BloodGlucoseHandler
import app.device5.BpDetectCommand
import app.device5.EcgDetectHandler2
import app.device5.HrvOriginReader

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class DeviceEventRunnable(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      16 -> {
        val info: String = MathTextHelper.formatString((target as TranFileReceiveController).state,
            "Passive Terminate Current connection : ", "mes")
        if (LogConfig.logLevel >= 5) {
          Log.d("obrevoBLE", info)
        }
      }
      17 -> {
        // No P2P disconnect came within 10 s of the cancel, so it is reported now.
        (target as BleFileSender).p2pListener.onGroupRemoved()
      }
      21 -> {
        // One tick of the simulated blood pressure progress.
        val task = target as BpDetectCommand.ProgressTask
        task.bpDetectListener.onDataChange(task.data)
      }
      24 -> {
        val handler = target as EcgDetectHandler2
        handler.ecgListener.onEcgDetectResultChange(handler.result)
      }
      25 -> {
        // The watch refused the multiple-adjusting meal settings.
        (target as BloodGlucoseHandler).listener.onBGMultipleAdjustingSettingFailed()
      }
      27 -> {
        val reader = target as HrvOriginReader
        reader.hrvListener.onReadOriginProgress(reader.readProgress)
      }
    }
  }
}
