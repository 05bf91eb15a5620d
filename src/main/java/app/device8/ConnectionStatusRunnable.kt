/*
 * Runs one of three success actions chosen by type. Type 0 reports 100 percent and then completion
 * to the firmware-upgrade listener. Type 1 emits a DFU_SUCCESS status with -1 to the DFU manager.
 * Any other value releases the protocol queue by clearing busy.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import ble.protocol.ProtocolQueue
import io.reactivex.rxjava3.functions.Action

class ConnectionStatusRunnable(private val device: Any, private val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> {
                val device = device as WatchDeviceImpl
                // Both calls use safe calls, so a null listener turns this mode into a no-op.
                device.firmwareUpgradeListener?.onUpgradeProgressChanged(100)
                device.firmwareUpgradeListener?.onUpgradeCompleted()
            }

            1 -> {
                val mAdapter = device as FcDfuManager
                val dfuState = FcDfuManager.DfuStatus(FcDfuManager.DfuState.DFU_SUCCESS, -1)
                mAdapter.statusSubject.onNext(dfuState)
            }

            else -> {
                val protocol = device as ProtocolQueue
                protocol.busy = false
            }
        }
    }
}
