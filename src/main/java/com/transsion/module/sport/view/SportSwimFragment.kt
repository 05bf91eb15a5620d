/*
 * Supplies the swim sport codes, empty-state icon and title read by SportBaseWatchHomeFragment.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportSwimFragment : SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() = 16



    /**
     * The icon is resolved by name, so a missing mipmap gives id 0.
     */
    override val emptyIconRes: Int
        get() = resources.getIdentifier("sport_bg_swim_emty", "mipmap", requireContext().packageName)
    override val watchSportType: Int
        get() = 7
    override val deviceName: String
        get() = getString(R.string.sport_swim)
}
