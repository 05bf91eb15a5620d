/*
 * Rx Action with two modes chosen by kind: kind 0 disposes a subscription and releases the DFU
 * manager's j when present, while every other kind copies a packet's payload into a fragment's
 * currentValue.
 */
package app.device8

import app.device4.SportWalkFragment
import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import ble.packet.Packet

class DfuStateRunnable(
    private val first: Any, private val kind: Int, private val second: Any
) : Action {
    override fun run() {
        // kind 0 ends the DFU session; any other kind stores the packet's value on the fragment
        when (kind) {
            0 -> {
                val disposable = first as Disposable
                val dfuManager = second as FcDfuManager
                disposable.dispose()
                dfuManager.j?.release()
            }
            else -> {
                // The casts throw ClassCastException if first and second do not match the types
                // kind implies.
                val fragment = first as SportWalkFragment
                val packet = second as Packet
                fragment.currentValue = packet.payload
            }
        }
    }
}
