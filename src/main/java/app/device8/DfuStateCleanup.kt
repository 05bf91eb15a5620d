/*
 * Rx Action that disposes the state observer first, then releases the DFU manager's j if it is
 * non-null.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class DfuStateCleanup(
    private val stateDisposable: LambdaObserver<*>,
    private val dfuManager: FcDfuManager
) : Action {
    override fun run() {
        stateDisposable.dispose()
        dfuManager.j?.release()
    }
}
