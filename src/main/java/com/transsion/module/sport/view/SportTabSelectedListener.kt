package com.transsion.module.sport.view

import com.google.android.material.tabs.TabLayout
import kotlin.math.abs

class SportTabSelectedListener(
    private val fragment: SportFragment
) : TabLayout.d_2 {

    var lastPosition = 0

    override fun c(tab: TabLayout.Tab) {
        lastPosition = tab.d
    }

    override fun a(tab: TabLayout.Tab) { }

    override fun b(tab: TabLayout.Tab) {
        val curPosition = tab.d
        // Smooth scroll only for neighbouring tabs. A jump of two or more, such as 0 to 3,
        // switches instantly.
        val isSmooth = abs(curPosition - lastPosition) <= 1
        SportFragment.getBinding(fragment).viewPager.setCurrentItem(curPosition, isSmooth)
    }
}
