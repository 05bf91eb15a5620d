/*
 * Keeps the pager in step with tab taps and animates only between neighbouring pages.
 */
package com.transsion.module.sport.view

import com.google.android.material.tabs.TabLayout
import kotlin.math.abs

class SportTabSelectedListener(
    private val fragment: SportFragment
) : TabLayout.OnTabSelectedListener {

    var lastPosition = 0

    override fun onTabUnselected(tab: TabLayout.Tab) {
        lastPosition = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) { }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val curPosition = tab.position
        // TabLayout calls onTabUnselected before onTabSelected, so lastPosition holds the previous
        // tab; 1 to 2 scrolls smoothly, while 0 to 3 jumps.
        val isSmooth = abs(curPosition - lastPosition) <= 1
        fragment.binding.viewPager.setCurrentItem(curPosition, isSmooth)
    }
}
