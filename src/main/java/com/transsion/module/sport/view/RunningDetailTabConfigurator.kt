package com.transsion.module.sport.view

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RunningDetailTabConfigurator(
    private val activity: SportRunningDetailActivity
) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * position indexes activity.titles, so it needs a title for every page the pager shows.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(activity.titles[position])
        tab.view.setOnLongClickListener(DetailLongClickListener())
    }
}
