/*
 * Runs one of three actions chosen by type. Type 0 tells the device's firmware-upgrade listener
 * that the upgrade was aborted. Type 1 pushes a NONE status with -1 into the DFU manager's status
 * subject. Any other value clears the protocol queue's busy flag.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import ble.protocol.ProtocolQueue
import io.reactivex.rxjava3.functions.Action

class ClientProfileCallback(private val device: Any, private val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> {
                val device = device as WatchDeviceImpl
                device.firmwareUpgradeListener?.onUpgradeAborted()
            }

            1 -> {
                val mAdapter = device as FcDfuManager
                val dfuState = FcDfuManager.DfuStatus(FcDfuManager.DfuState.NONE, -1)
                mAdapter.statusSubject.onNext(dfuState)
            }

            else -> {
                val protocol = device as ProtocolQueue
                protocol.busy = false
            }
        }
    }
}
