package com.transsion.module.health.view.fragment

import android.view.View

private class HideCardsAction(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
        with(healthFragment.binding) {
              // Marks loading first, then hides the chart backgrounds and disables the cards.
              healthFragment.viewModel.isLoading = true
              shadowView.visibility = View.GONE
              ivLineChartBg.visibility = View.GONE
              ivLineBg.visibility = View.GONE
              healthFragment.viewModel.isCardEnabled.postValue(false)
        }
    }
}
