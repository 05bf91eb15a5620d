/*
 * Backs a ViewPager2 inside SportFragment with one page per class in tabFragments, managed through
 * that fragment's child fragment manager and lifecycle.
 */
package com.transsion.module.sport.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SportFragmentPagerAdapter(
    fragment: SportFragment,
    private val tabFragments: List<Class<out Fragment>>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Each class needs a public no-argument constructor for newInstance.
        return tabFragments[position].newInstance()
    }

    override fun getItemCount(): Int {
        return tabFragments.size
    }
}
