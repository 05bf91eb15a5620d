/*
 * Runs one of two deferred UI adjustments chosen by kind. Kind 0 installs a per-kilometre pace
 * adapter on a SportDetailChartFragment's chart, and any other kind re-anchors the user detail
 * text beside the avatar on a SportTrackerShareFragment. The target and value are cast to the
 * types that match the kind, so a mismatched pair throws ClassCastException. It reads measured
 * sizes, which are only meaningful once the views have been laid out.
 */
package com.transsion.module.sport.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.view.adapter.SportRecordAdapter
import com.transsion.module.sport.view.adapter.OneKmRecordItem
import sport.databinding.RunDetailChartBinding
import sport.databinding.SportShareBinding

class SportChartAndShareRunnable(
    private val target: BaseSensorFragment<*>,
    private val value: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as SportDetailChartFragment).run {
                    // value must be a Triple whose first element is the item list and whose third
                    // is a Number of start seconds; the second element is not read.
                    val data = (value as Triple<*, *, *>)
                    // Does nothing once the fragment reports destroyed, so a late run never
                    // touches its binding.
                    if (!destroyed) {
                        val binding = this.binding as RunDetailChartBinding
                        @Suppress("UNCHECKED_CAST")
                        val items = data.first as MutableList<OneKmRecordItem>
                        // Any Number type works; for example a Long 3600 becomes Int 3600, and a
                        // fractional value is truncated.
                        val intialSec = (data.third as Number).toInt()
                        // The adapter receives the recycler's measured width, which is 0 if it has
                        // not been measured yet.
                        binding.rvPace.adapter = SportRecordAdapter(
                            items,
                            intialSec,
                            binding.rvPace.measuredWidth
                        )
                    }
                }
            }

            else -> {
                (target as SportTrackerShareFragment).run {
                    val shareBinding = value as SportShareBinding
                    shareBinding.userDetailText.apply {
                        // Only an explicit false moves the text; a null or true value leaves the
                        // original constraints.
                        if (sportActivityShareViewModel.isWatchData.value == false) {
                            val params =
                                (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    topToTop = R.id.iv_avator
                                    bottomToBottom = R.id.iv_avator
                                    startToEnd = R.id.iv_avator
                                }
                            // Reassigning layoutParams is what makes the view apply the edited
                            // constraints.
                            layoutParams = params
                        }
                    }
                }
            }
        }
    }
}
