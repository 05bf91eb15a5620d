/*
 * Finishes the pull-to-refresh header 2.5 seconds after it starts. If the header is not being
 * dragged, it resets the header; otherwise it stops the spinner and shows the finished text. Then,
 * when the tip is still open and the app is not exempt from battery optimization, it reads and
 * logs the system type property.
 */
package com.transsion.module.health.view.fragment

import app.text.TextLogHelper
import com.transsion.common.utils.BatteryOptimizationUtils
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties
import com.transsion.widgetslib.R
import kotlinx.coroutines.delay

internal class DampingRefreshCoroutine(private val healthFragment: HealthFragment) {
    suspend fun run() {
                // The delay suspends rather than blocks. If the scope is cancelled during it,
                // everything below is skipped.
                delay(2500)
                val dampingView = healthFragment.mBinding.dampingLayout.headerHelper
                if (dampingView.mCurrentDragPercent == 0f) {
                    dampingView.refreshFinished = false
                    if (dampingView.needReset) {
                        dampingView.restore(dampingView.originalState)
                    }
                } else {
                    dampingView.refreshFinished = true
                    dampingView.loadingView.stop()
                    dampingView.refreshText.setText(R.string.os_dampingl_refresh_finish)
                }
                if (!healthFragment.bgProcessTipsClosed && !BatteryOptimizationUtils.isIgnoringBatteryOptimizations()) {
                    val systemType: String = TranSystemProperties.get("ro.tranos.type").toString()
                    TextLogHelper.logConcat("ToolsUtil, isTranOsType() systemType: ", systemType, LogUtil)
                    val osTypes = arrayOf("hios", "xos", "itel")
                    for (osType in osTypes) {
                        systemType.contains(osType, false)
                    }
                }
            }
}
