/*
 * Handles a tap on the activity-rings card. In a lifecycle coroutine it reads two stored guide
 * values, logs them, sends a tracking event tagged "rings", marks an active click, and opens a
 * Flutter page chosen from those values.
 */
package com.transsion.module.health.view.fragment

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.text.TextLogHelper
import athena.AthenaConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.AthenaActiveUtil
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.launch

internal class GuideCountAction(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
            healthFragment.apply {
                lifecycleScope.launch {
                // Keys that were never written fall back to zero closes and not seen.
                val guideCloseCount: Int = DataStoreUtil.output(
                    viewModel.getApplication<Application>(),
                    "close_three_circle_guide_count",
                    0
                )
                val isSeenGuide: Boolean = DataStoreUtil.output(
                    viewModel.getApplication<Application>(),
                    "has_seen_three_circle_guide",
                    false
                )
                LogUtil.debug("${TAG},getGuideCloseCount=$guideCloseCount")
                LogUtil.debug("${TAG},isSeenGuide=$isSeenGuide")
                val bundle = Bundle().apply {
                    putString("type", "rings")
                }
                BaseLibConfig.logger.log("cards_on_the_front_page_cl" + "sendAthenaData:")
                val appId = AthenaConfig.appId
                // Skipped when no app id is set.
                if (appId != null) {
                    TextLogHelper.sendBundleMessage("cards_on_the_front_page_cl", appId.toInt(), bundle)
                }
                AthenaActiveUtil.markActiveClick()
                // The guide opens only after at least two closes while it is still unseen. For
                // example, count 2 with seen false opens the guide and records it as seen, so the
                // next tap goes to id_step. Count 1, or seen true, opens id_step.
                val routerName = if (guideCloseCount >= 2 && !isSeenGuide) {
                    // 跳转「引导页」
                    viewModel.recordIsSeenGuide()
                    "id_three_circle_guide"
                } else {
                    // 跳转「活动与训练」
                    "id_step"
                }
                // Runs inside the coroutine after both reads, so the chosen page reflects the
                // stored values.
                FlutterUtil.openPage(
                    context = healthFragment.requireContext(),
                    page = routerName
                )
            }
        }
    }
}
