/*
 * Supplies ViewPager2 pages by creating a new instance of the fragment class at each position, so
 * every class needs a public no-argument constructor; the page count is the array length.
 */
package com.transsion.module.sport.view

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.transsion.common.view.BaseSensorFragment

class TabFragmentAdapter(
    activity: SportRunShareActivity,
    val tabFragments: Array<Class<out BaseSensorFragment<out ViewDataBinding>>>
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return tabFragments[position].newInstance()
    }

    override fun getItemCount(): Int {
        return tabFragments.size
    }
}
