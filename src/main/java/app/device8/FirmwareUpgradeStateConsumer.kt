/*
 * Turns DFU status updates into firmware-upgrade listener callbacks. The download phase is split
 * into start, progress and complete by its progress value, preparation maps to upgrade start, and
 * DFU progress is reported capped below 100. The shared downloadStarted flag lets the start
 * callback fire only once while it stays set. All callbacks are skipped when no listener is
 * attached.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class FirmwareUpgradeStateConsumer(
    private val downloadStarted: Ref.BooleanRef,
    private val host: WatchDeviceImpl
) : Consumer<FcDfuManager.DfuStatus> {

    override fun accept(state: FcDfuManager.DfuStatus) {
        var progress = state.progress
        when (state.state) {
            FcDfuManager.DfuState.DOWNLOAD_FILE -> {
                when {
                    // Zero or negative progress counts as the start of the download.
                    progress <= 0 -> {
                        // Repeated zero-progress updates are ignored once the flag is set.
                        if (!downloadStarted.element) {
                            downloadStarted.element = true
                            host.firmwareUpgradeListener?.onFirmwareDownloadStarting()
                        }
                    }
                    progress >= 100 -> {
                        host.firmwareUpgradeListener?.onFirmwareDownloadComplete()
                    }
                    else -> {
                        host.firmwareUpgradeListener?.onFirmwareDownloadProgress(progress)
                    }
                }
            }
            FcDfuManager.DfuState.PREPARE_DFU -> {
                host.firmwareUpgradeListener?.onUpgradeProgressStarting()
            }
            FcDfuManager.DfuState.DFU_ING -> {
                // For example, 100 is reported as 99 and -5 as 0, so this branch never signals
                // completion.
                host.firmwareUpgradeListener?.onUpgradeProgressChanged(progress.coerceIn(0, 99))
            }
            else -> {}
        }
    }
}
