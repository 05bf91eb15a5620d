package androidx.room

import app.device5.CpuInfoWriteResponse
import com.evmero.protocol.model.enums.ECPUPlatform
import com.evmero.protocol.model.enums.ECpuType

/**
 * Runs one fixed action chosen by caseId on target and the two values, which must have the types
 * the case casts to. Any other caseId does nothing.
 */
class DeviceReplyRunnable(
  val target: Any,
  val caseId: Int,
  val first: Any?,
  val second: Any?
) : Runnable {
  override fun run() {
    when (caseId) {
      5 -> {
        // The watch's CPU, read after it dropped into OAD mode: by type, else by platform, else
        // unknown.
        val connector = (target as CpuInfoWriteResponse).owner
        val listener = connector.mOnFindOadDeviceListener
        val address = connector.mCurrentDeviceAddress
        when {
          first != null -> listener.findOadDevice(address, first as ECpuType)
          second != null -> listener.findOadDevice(address, second as ECPUPlatform)
          else -> listener.unKnowCpu()
        }
      }
    }
  }
}
