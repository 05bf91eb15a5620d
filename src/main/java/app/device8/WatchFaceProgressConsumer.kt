/*
 * Forwards watch-face transfer progress to the listener only for DFU_ING updates; progress is
 * clamped to 0..99, so 100 arrives as 99, and other states are dropped.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener
import io.reactivex.rxjava3.functions.Consumer

class WatchFaceProgressConsumer(
    private val listener: OnWatchFaceTransListener,
    private val host: WatchDeviceImpl
) : Consumer<FcDfuManager.DfuStatus> {

    override fun accept(state: FcDfuManager.DfuStatus) {
        if (state.state == FcDfuManager.DfuState.DFU_ING) {
            val progress = state.progress.coerceIn(0, 99)
            listener.onTransProgressChanged(progress)
        }
    }
}
