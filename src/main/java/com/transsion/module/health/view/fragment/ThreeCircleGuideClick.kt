/*
 * Opens the three-rings guide page from the guide overlay, then closes the overlay, recording both
 * a guide close and that the guide was seen.
 */
package com.transsion.module.health.view.fragment

import android.view.View
import com.transsion.common.flutter.FlutterUtil

internal class ThreeCircleGuideClick(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
            with(healthFragment.mBinding) {
                FlutterUtil.openPage(
        context = healthFragment.requireContext(),
        page = "id_three_circle_guide"
    )
             healthFragment.viewModel.isLoading = true
             healthFragment.viewModel.recordGuideCloseCount()
             healthFragment.viewModel.recordIsSeenGuide()
            // These hiding steps match HideCardsAction but run after the page is opened.
            guideMask.visibility = View.GONE
            guideLayout.visibility = View.GONE
            guideTips.visibility = View.GONE
            healthFragment.viewModel.isCardEnabled.postValue(false)
        }
    }
}
