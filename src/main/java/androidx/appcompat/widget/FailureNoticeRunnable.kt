package androidx.appcompat.widget

import android.util.Log
import app.p2p.TranFileReceiveController
import app.text.MathTextHelper
import logging.LogConfig
import app.device5.TextAlarmSyncHandler

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class FailureNoticeRunnable(
  val target: Any,
  val caseId: Int
) : Runnable {
  override fun run() {
    when (caseId) {
      16 -> {
        // Posted by TranFileTransferController right after closeConnection when the PC's BLE MAC
        // changes; it connects to the new MAC itself, so this only logs the link that ended.
        val info: String = MathTextHelper.formatString((target as TranFileReceiveController).state,
            "Passive Terminate Current connection : ", "mes")
        if (LogConfig.logLevel >= 5) {
          Log.d("obrevoBLE", info)
        }
      }
      18 -> {
        // The watch's reply did not confirm the alarms sent, so nothing was saved.
        TextAlarmSyncHandler.notifySettingFailure(target as TextAlarmSyncHandler)
      }
    }
  }
}
