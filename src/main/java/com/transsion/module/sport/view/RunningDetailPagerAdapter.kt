/*
 * Feeds ViewPager2 with pages taken from the activity's fragmentClasses list, whose size sets the
 * page count.
 */
package com.transsion.module.sport.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RunningDetailPagerAdapter(
    private val activity: SportRunningDetailActivity
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Reflective creation needs each listed class to have a public no-argument constructor.
        return activity.fragmentClasses[position].newInstance()
    }

    override fun getItemCount(): Int {
        return activity.fragmentClasses.size
    }
}
