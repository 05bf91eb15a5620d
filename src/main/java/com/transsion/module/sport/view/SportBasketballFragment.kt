/*
 * Supplies the basketball sport codes, empty-state icon and title read by
 * SportBaseWatchHomeFragment.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportBasketballFragment : SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() = 4

    /**
     * The icon is looked up by name, so a missing mipmap gives id 0.
     */
    override val emptyIconRes: Int
        get() = resources.getIdentifier("sport_bg_bask_empty", "mipmap", requireContext().packageName)
    override val watchSportType: Int
        get() = 5
    override val deviceName: String
        get() = getString(R.string.sport_baskedball)
}
