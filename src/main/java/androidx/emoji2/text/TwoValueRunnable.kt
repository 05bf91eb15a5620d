package androidx.emoji2.text

import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState

/**
 * Runs one fixed action chosen by caseId on target and the two values, which must have the types
 * the case casts to. Any other caseId does nothing.
 */
class TwoValueRunnable(
  val target: Any,
  val caseId: Int,
  val first: Any?,
  val second: Any?
) : Runnable {
  override fun run() {
    when (caseId) {
      8 -> {
        // Auto-callback state 1 from the watch: its sub-type (byte 3, as for the PTT state) goes
        // to the listener's only call that takes a value.
        (second as IDeviceControlPhoneModelState).knocknotify((first as IntArray)[3])
      }
    }
  }
}
