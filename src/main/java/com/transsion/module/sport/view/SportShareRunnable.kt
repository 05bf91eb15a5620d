/*
 * Runs one of two share actions chosen by type. Type 0 logs a share event and opens
 * SportWatchShareActivity carrying the home fragment's latest record, if there is one. Any other
 * type shrinks a SportTrackerShareFragment's share card so it fits above the share button, then
 * scales or resizes the map to match, depending on the map vendor. The target must be the fragment
 * class that matches the type, or the cast throws.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.view.ViewGroup

import com.transsion.common.utils.shouldScaleShareCard
import com.transsion.common.view.BaseSensorFragment
import app.device7.CommonUtils
import app.maps.spi.MapFactory
import kotlin.math.min
import sport.databinding.SportShareBinding

class SportShareRunnable(
    private val target: BaseSensorFragment<*>,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as SportBaseWatchHomeFragment
                // Reports the tap, passing the watch sport type converted to a motion tag as the
                // third argument.
                sendAthenaData(
                    "other_sports_recent_share",
                    "button",
                    (fragment.watchSportType).motionTypeTag(),
                    null,
                    null
                )
                val it = fragment.requireActivity()
                val entity = fragment.viewModel.latestRecord.value
                val intent = android.content.Intent(it, SportWatchShareActivity::class.java)
                // Without a latest record the activity is started with no data extra.
                if (entity != null) {
                    intent.putExtra("data", entity)
                }
                it.startActivity(intent)
            }
            else -> {
                val fragment = target as SportTrackerShareFragment
                // A destroyed fragment is left untouched, so a late run does not reach its
                // binding.
                if (!fragment.destroyed) {
                    val shareBottomMargin = CommonUtils.dpToPx(38f)
                    val shareProfileHeight = CommonUtils.dpToPx(5f)

                    val binding = fragment.binding as SportShareBinding
                    // Space reserved below the card is the button height in px, capped at the 38dp
                    // value, plus the button's bottom margin (0 without margin params), plus 5dp;
                    // for example a 48dp button with a 16dp margin gives 38+16+5=59dp in pixels.
                    val profileHeight =
                        min(shareBottomMargin, binding.shareButton.height) + ((binding.shareButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + shareProfileHeight

                    // The reserved height is computed first, but nothing is scaled when
                    // shouldScaleShareCard is false.
                    if (!shouldScaleShareCard(fragment.requireContext())) {
                        return
                    }

                    val mapHeight = binding.root.height - profileHeight
                    // Ratio of free height to card height; for example a 2000px root, 150px
                    // reserved and a 2000px card give 0.925.
                    val scale =
                        mapHeight.toFloat() / binding.cardContainer.height.toFloat()
                    binding.cardContainer.scaleX = scale
                    binding.cardContainer.scaleY = scale

                    // With the pivot at the top and 180dp across, the card keeps its top edge in
                    // place while it shrinks.
                    binding.cardContainer.pivotY = 0f
                    binding.cardContainer.pivotX = CommonUtils.dpToPx(180f).toFloat()
                    fragment.mapViewModel
                    // Vendor id 0 makes the map scale exactly like the card; any other vendor has
                    // its layout size reduced instead.
                    val showCardIsLight = MapFactory.instance.getVendorId() == 0
                    if (showCardIsLight) {
                        binding.mapView.pivotY = 0f
                        binding.mapView.pivotX = CommonUtils.dpToPx(180f).toFloat()
                        binding.mapView.scaleX = scale
                        binding.mapView.scaleY = scale
                    } else {
                        // Height comes from the map's own measured height but width from the
                        // card's measured width, each multiplied by the scale, and requestLayout
                        // applies them.
                        val params = binding.mapView.layoutParams
                        params.height =
                            (binding.mapView.measuredHeight * scale).toInt()
                        params.width =
                            (binding.cardContainer.measuredWidth * scale).toInt()
                        binding.mapView.requestLayout()
                    }
                }
            }
        }
    }
}
