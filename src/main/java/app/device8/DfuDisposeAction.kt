/*
 * Rx Action that, for kind 0, disposes the given subscription and then releases the DFU manager's
 * j when j is non-null; every other kind does nothing.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

class DfuDisposeAction(
    private val first: Any,
    private val kind: Int,
    private val second: Any
) : Action {
    override fun run() {
        // kind 0 ends the DFU session
        when (kind) {
            0 -> {
                // first and second are untyped, so a pair not matching kind 0 throws
                // ClassCastException.
                val disposable = first as Disposable
                val dfuManager = second as FcDfuManager
                disposable.dispose()
                dfuManager.j?.release()
            }
        }
    }
}
