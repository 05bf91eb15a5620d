/*
 * Starts a coroutine that reshapes the activity's constraint layout as the view model's
 * searchActive state changes. True collapses the layout and first ends a search that is in
 * progress. False shows the search bar, letter selector and list again.
 */
package com.transsion.module.device.view.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.transsion.module.device.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeSearchActive(
    activity: DeviceWeatherActivity,
) {
    launch {
        activity.viewModel.searchActive.collect { active ->
            active ?: return@collect
            // The state is passed back to the view model before the layout is touched.
            activity.viewModel.updateSearchActive(active)

            if (active) {
                if (activity.binding.searchBar.isOnSearch()) {
                    applyCollapsedLayout(activity)
                    activity.binding.searchBar.endSearch()
                } else
                    applyCollapsedLayout(activity)
            } else {
                // Cloning the current layout keeps every other constraint and changes only the
                // listed visibilities and connections.
                val constraint = ConstraintSet().apply {
                    clone(activity.binding.constraintLayout)
                    setVisibility(
                        R.id.search_bar,
                        View.VISIBLE
                    )
                    setVisibility(
                        R.id.mLetterSelectorLayout,
                        View.VISIBLE
                    )
                    setVisibility(
                        R.id.allRecyclerView,
                        View.VISIBLE
                    )
                    connect(R.id.search_bar, ConstraintSet.TOP, R.id.rl_check, ConstraintSet.BOTTOM)
                    connect(R.id.toolbar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                }
                constraint.applyTo(activity.binding.constraintLayout)
                activity.runDelayedTransition(100L)
            }
        }
    }
}
