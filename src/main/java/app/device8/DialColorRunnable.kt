/*
 * Turns the chosen colour into a dial colour index and stores it, with the params' UI number, as
 * the device's pending dial setting.
 */
package app.device8

import app.dial.result.DialColorSetting
import app.dial.result.FcDialCustomParams

class DialColorRunnable(
    private val color: Int,
    private val owner: WatchDeviceImpl,
    private val params: FcDialCustomParams
) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        // Five listed ARGB values get indices 0 to 4; any other colour falls back to 0.
        val colorIndex = when (color) {
            -16777216 -> 0
            -16711936 -> 2
            -7829368 -> 3
            -256 -> 4
            -1 -> 1
            else -> 0
        }
        owner.pendingDialBin = DialColorSetting(params.spaceBinFlag.uiNum, colorIndex)
    }
}
