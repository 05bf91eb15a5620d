/*
 * Places an overlay card exactly over today's card in the week list, once layout has given the
 * views their real sizes. On each global layout pass it looks up today's item root and its inner
 * card through the fragment's adapter, and while either is missing it does nothing and stays
 * registered. Once both exist, it copies the card's width and height to the overlay and shows it.
 * It then sets the overlay's top margin from the card's y and its side margin from the item's
 * decorated edge, mirrored for right-to-left locales, and unregisters itself so this runs only
 * once.
 */
package com.transsion.module.health.view

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.transsion.module.health.R
import databinding.HealthExercisePlanBinding
import java.util.Locale

/**
 * Sizes and positions the overlay card over the card of the current day in the week list.
 */
class TodayCardOverlayLayoutListener(
    private val binding: HealthExercisePlanBinding,
    private val fragment: ExercisePlanFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.planOfWeekAdapter.data.isNotEmpty()) {
            val cs = fragment.planOfWeekAdapter
                .getViewByPosition(
                    fragment.planOfWeekAdapter.getTodayPosition(),
                    R.id.cs_item
                )
            if (cs != null) {
                val cardView = fragment.planOfWeekAdapter
                    .getViewByPosition(
                        fragment.planOfWeekAdapter.getTodayPosition(),
                        R.id.cv
                    )
                if (cardView != null) {
                    val width = cardView.width
                    val height = cardView.height

                    val overlayBinding = fragment.binding
                    val layoutParams = overlayBinding.cvOverlay.layoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    overlayBinding.cvOverlay.layoutParams = layoutParams

                    val weekBinding = fragment.binding
                    val layoutManager = weekBinding.rvWeek.layoutManager
                    if (layoutManager != null) {
                        weekBinding.cvOverlay.visibility = View.VISIBLE
                        val cvLayoutParams = weekBinding.cvOverlay
                            .layoutParams as ConstraintLayout.LayoutParams

                        cvLayoutParams.topMargin = cardView.y.toInt()

                        val direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                        // In right-to-left layouts the offset is measured from the list's right
                        // edge: list width minus the item's decorated right edge, plus the list's
                        // end margin, plus half the difference between item and card widths, which
                        // centers the card.
                        if (direction == View.LAYOUT_DIRECTION_RTL) {
                            cvLayoutParams.rightMargin =
                                weekBinding.rvWeek.width - layoutManager.getDecoratedRight(
                                    cs
                                ) + weekBinding.rvWeek.marginEnd + (cs.width - cardView.width) / 2
                            // mBottomHeight receives only the item's raw offset inside the list,
                            // without the list margin or the centering term.
                            fragment.mBottomHeight =
                                weekBinding.rvWeek.width - layoutManager.getDecoratedRight(
                                    cs
                                )
                        } else {
                            // Example: decorated left 200, list start margin 16, item width 120
                            // and card width 100 give 200 + 16 + (120 - 100) / 2 = 226.
                            cvLayoutParams.leftMargin =
                                layoutManager.getDecoratedLeft(cs) + weekBinding.rvWeek.marginStart + (cs.width - cardView.width) / 2
                            fragment.mBottomHeight = layoutManager.getDecoratedLeft(cs)
                        }
                        weekBinding.cvOverlay.layoutParams =
                            cvLayoutParams
                    }
                    // Removal happens only after the card is found, so an empty adapter or an item
                    // not yet laid out leaves the listener in place for the next pass.
                    binding.rvWeek.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }

}
