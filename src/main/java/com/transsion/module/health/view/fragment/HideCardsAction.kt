/*
 * Closes the guide overlay. It marks the view model as loading, hides the mask, guide layout and
 * tips, and posts a disabled state for the cards.
 */
package com.transsion.module.health.view.fragment

import android.view.View

internal class HideCardsAction(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
        with(healthFragment.mBinding) {
              healthFragment.viewModel.isLoading = true
              guideMask.visibility = View.GONE
              guideLayout.visibility = View.GONE
              guideTips.visibility = View.GONE
              healthFragment.viewModel.isCardEnabled.postValue(false)
        }
    }
}
