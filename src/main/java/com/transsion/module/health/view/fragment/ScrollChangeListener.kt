/*
 * Fades the duration arrow's background and switches the header frame's background colour as the
 * page scrolls. Only scrollY is read, and the horizontal and old offsets are ignored.
 */
package com.transsion.module.health.view.fragment

import android.view.View
import com.transsion.module.health.R
import health.databinding.HealthMainBindingBase

class ScrollChangeListener(
    val fragment: HealthFragment
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        if (fragment.destroyed) return

        // At or above the top (scrollY <= 0), alpha is 255 and the header is transparent. Past 80
        // px, alpha is 0 and the header takes the window background at full opacity.
        val alpha = if (scrollY <= 0) {
            (fragment.binding as HealthMainBindingBase).headerFrame.setBackgroundColor(
                fragment.requireContext().getColor(R.color.color_transparent)
            )
            255
        } else if (scrollY <= 80) {
            // fade out over the first 80 px of scrolling
            val rate: Float = scrollY.toFloat() / 80
            (fragment.binding as HealthMainBindingBase).durationArrow.background.setAlpha(
                (255 * (1f - rate)).toInt()
            )
            // Here scrollY lies in 1..80, so rate is at most 1 and this check always holds. The
            // header therefore stays transparent during the fade.
            if ((1f - rate) >= 0f) {
                (fragment.binding as HealthMainBindingBase).headerFrame.setBackgroundColor(
                    fragment.requireContext().getColor(R.color.color_transparent)
                )
            }
            // Returns early because the arrow alpha was already set from rate. For example,
            // scrollY 20 gives rate 0.25 and alpha 191.
            return
        } else {
            (fragment.binding as HealthMainBindingBase).headerFrame.setBackgroundColor(
                fragment.requireContext().getColor(R.color.bg_window)
            )
            (fragment.binding as HealthMainBindingBase).headerFrame.alpha = 1f
            0
        }
        (fragment.binding as HealthMainBindingBase).durationArrow.background.setAlpha(alpha)
    }
}
