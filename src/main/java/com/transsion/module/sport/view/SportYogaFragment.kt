/*
 * Supplies the yoga sport codes, empty-state icon and title read by SportBaseWatchHomeFragment.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportYogaFragment : SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() = 512

    /**
     * Looked up by name at runtime; getIdentifier yields 0 if absent.
     */
    override val emptyIconRes: Int
        get() = resources.getIdentifier("sport_bg_yoga_empty", "mipmap", requireContext().packageName)
    override val watchSportType: Int
        get() = 12
    override val deviceName: String
        get() = getString(R.string.sport_yoga)
}
