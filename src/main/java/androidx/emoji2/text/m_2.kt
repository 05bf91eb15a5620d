package androidx.emoji2.text

import android.util.Log
import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import app.text.MathTextHelper
import logging.LogConfig

/**
 * Runs one fixed action chosen by caseId on target, which must have the type the case casts to.
 * Any other caseId does nothing.
 */
class m_2(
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
    }
  }
}
